package postevent;

/**
 * Posted on the app bus when a post page asks to close; type 1 opens the main screen after. tag is the page the event is meant for (the screen ignores others).
 */
public class ClosePageEvent {

    private String tag;
    private int type;

    public ClosePageEvent(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
