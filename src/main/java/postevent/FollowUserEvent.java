package postevent;

/**
 * Posted on the app bus when a post page follows (followState 0) or unfollows (1) the author; the
 * page is told through callbackName. tag is the page the event is meant for (the screen ignores others).
 */
public class FollowUserEvent {

    private String tag;
    private int followState;
    private String callbackName;

    public FollowUserEvent(String tag, int followState, String callbackName) {
        this.tag = tag;
        this.followState = followState;
        this.callbackName = callbackName;
    }

    public String getTag() {
        return tag;
    }

    public int getFollowState() {
        return followState;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
