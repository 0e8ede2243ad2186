package reply;

/**
 * Posted on the app bus when a page opens the reply box itself: where the reply is sent
 * (requestUrl, additionalParams), the quote, and jsCallbackName told of the result. tag is the page the event is meant for (the screen ignores others).
 */
public class JsReplyEvent {

    private String tag;
    private String additionalParams;
    private String requestUrl;
    private String jsCallbackName;
    private String replyQuote;

    public JsReplyEvent(String tag, String additionalParams, String requestUrl, String jsCallbackName, String replyQuote) {
        this.tag = tag;
        this.additionalParams = additionalParams;
        this.requestUrl = requestUrl;
        this.jsCallbackName = jsCallbackName;
        this.replyQuote = replyQuote;
    }

    public String getTag() {
        return tag;
    }

    public String getAdditionalParams() {
        return additionalParams;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public String getReplyQuote() {
        return replyQuote;
    }
}
