package event;

/**
 * Posted on the app bus when a post page asks to reply to the post (its author). tag is the page the event is meant for (the screen ignores others).
 */
public class ReplyEvent {

    private String tag;

    public ReplyEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
