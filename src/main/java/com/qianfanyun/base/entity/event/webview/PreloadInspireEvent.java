package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when a page asks to load a reward video ahead (type: the reward kind). tag is the page the event is meant for (the screen ignores others).
 */
public class PreloadInspireEvent {

    private String tag;
    private int type;
    private String jsCallbackName;

    public PreloadInspireEvent(String tag, int type, String jsCallbackName) {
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
