package postevent;

/**
 * Posted on the app bus when a post page asks for the manage panel of a reply (its user and pid).
 * tag is the page the event is meant for (the screen ignores others).
 */
public class PostManageEvent {

    private String tag;
    private String uid;
    private String pid;

    public PostManageEvent(String tag, String uid, String pid) {
        this.tag = tag;
        this.uid = uid;
        this.pid = pid;
    }

    public String getTag() {
        return tag;
    }

    public String getUid() {
        return uid;
    }

    public String getPid() {
        return pid;
    }
}
