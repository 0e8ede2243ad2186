package com.evvilia.activity.event.webview;

/**
 * The page (tag) asks for the reply id id to be given to its JS function callbackName.
 */
public class ReplyIdEvent {

    private final String tag;
    private final String id;
    private final String callbackName;

    public ReplyIdEvent(String tag, String id, String callbackName) {
        this.tag = tag;
        this.id = id;
        this.callbackName = callbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getId() {
        return id;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
