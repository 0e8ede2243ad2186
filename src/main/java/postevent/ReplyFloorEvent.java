package postevent;

/**
 * Posted on the app bus when a post page asks to reply to a floor: its pid, user name and label
 * ("楼主" for the author) and the quoted text. tag is the page the event is meant for (the screen ignores others).
 */
public class ReplyFloorEvent {

    private String tag;
    private String pid;
    private String userName;
    private String userLabel;
    private String quoteContent;

    public ReplyFloorEvent(String tag, String pid, String userName, String userLabel, String quoteContent) {
        this.tag = tag;
        this.pid = pid;
        this.userName = userName;
        this.userLabel = userLabel;
        this.quoteContent = quoteContent;
    }

    public String getTag() {
        return tag;
    }

    public String getPid() {
        return pid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public String getQuoteContent() {
        return quoteContent;
    }
}
