package com.qianfanyun.base.entity.event.forum;

/**
 * Posted on the app bus when a reply made from a page's own reply box was sent: the page's
 * callbackParams (JSON) go back to it with the anonymous flag. tag is the page the event is meant for (the screen ignores others).
 */
public class CustomForumReplyEvent {

    private String tag;
    private String callbackParams;
    private int anonymous;
    private String callbackName;

    public CustomForumReplyEvent(String tag, String callbackParams, int anonymous, String callbackName) {
        this.tag = tag;
        this.callbackParams = callbackParams;
        this.anonymous = anonymous;
        this.callbackName = callbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getCallbackParams() {
        return callbackParams;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
