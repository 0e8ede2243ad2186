package postevent;

/**
 * Posted on the app bus when a post page asks for the reward list of the post. tag is the page the event is meant for (the screen ignores others).
 */
public class RewardListEvent {

    private String tag;
    private int index;
    private String tid;
    private String typeHeader;

    public RewardListEvent(String tag, int index, String tid, String typeHeader) {
        this.tag = tag;
        this.index = index;
        this.tid = tid;
        this.typeHeader = typeHeader;
    }

    public String getTag() {
        return tag;
    }

    public int getIndex() {
        return index;
    }

    public String getTid() {
        return tid;
    }

    public String getTypeHeader() {
        return typeHeader;
    }
}
