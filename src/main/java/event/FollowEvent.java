package event;

/**
 * Posted on the app bus when the current user followed (follow 1) or unfollowed (0) user uid;
 * fromOtherPage marks a change made on another page than the one that shows uid.
 */
public class FollowEvent {
    private final String uid;
    private final int follow;
    private final boolean fromOtherPage;

    public FollowEvent(String uid, int follow, boolean fromOtherPage) {
        this.uid = uid;
        this.follow = follow;
        this.fromOtherPage = fromOtherPage;
    }

    public String getUid() {
        return uid;
    }

    public int getFollow() {
        return follow;
    }

    public boolean isFromOtherPage() {
        return fromOtherPage;
    }
}
