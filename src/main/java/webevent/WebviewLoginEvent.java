package webevent;

/**
 * Posted on the app bus when a login the page asked for has ended; the page is then told the
 * result through jsCallbackName. tag is the page the event is meant for (the screen ignores others).
 */
public class WebviewLoginEvent {

    private String tag;
    private String jsCallbackName;

    public WebviewLoginEvent(String tag, String jsCallbackName) {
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
