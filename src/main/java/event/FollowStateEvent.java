package event;

/**
 * Posted on the app bus after the follow state of user uid changed: follow 1 followed, 0 not.
 */
public class FollowStateEvent {
    private final int uid;
    private final int follow;

    public FollowStateEvent(int uid, int follow) {
        this.uid = uid;
        this.follow = follow;
    }

    public int getUid() {
        return uid;
    }

    public int getFollow() {
        return follow;
    }
}
