package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when a page asks to play a reward video (type: the reward kind); the result
 * goes to jsCallbackName. tag is the page the event is meant for (the screen ignores others).
 */
public class InspireVideoEvent {

    private String tag;
    private int type;
    private String jsCallbackName;

    public InspireVideoEvent(String tag, int type, String jsCallbackName) {
        this.tag = tag;
        this.type = type;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
