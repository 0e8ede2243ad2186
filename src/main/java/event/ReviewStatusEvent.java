package event;

/**
 * Posted on the app bus with the review state of the current user's dating profile (0 pending,
 * 1 passed, 2 rejected), as a profile page learned it.
 */
public class ReviewStatusEvent {
    private final int status;

    public ReviewStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
