package event;

/**
 * Posted on the app bus when a post page names the function to be told about its replies
 * (jsCallbackName). tag is the page the event is meant for (the screen ignores others).
 */
public class ReplyCallbackEvent {

    private String tag;
    private String jsCallbackName;

    public ReplyCallbackEvent(String tag, String jsCallbackName) {
        this.tag = tag;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
