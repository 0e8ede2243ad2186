package webevent;

/**
 * Posted on the app bus with the result of a scan the page asked for (result "qianfan##1024":
 * the scan was cancelled); the page is told through jsCallbackName. tag is the page the event is meant for (the screen ignores others).
 */
public class CaptureEvent {

    private String tag;
    private String result;
    private String jsCallbackName;

    public CaptureEvent(String tag, String result, String jsCallbackName) {
        this.tag = tag;
        this.result = result;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getResult() {
        return result;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
