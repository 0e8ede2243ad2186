package blacklist;

/**
 * Posted on the app bus when user uid was added to (state 1) or removed from (0) the current
 * user's blacklist.
 */
public class BlacklistChangeEvent {
    private final int uid;
    private final int state;

    public BlacklistChangeEvent(int uid, int state) {
        this.uid = uid;
        this.state = state;
    }

    public int getUid() {
        return uid;
    }

    public int getState() {
        return state;
    }
}
