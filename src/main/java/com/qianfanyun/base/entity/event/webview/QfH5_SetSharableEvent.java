package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when a page hides (hide 1) or shows (0) its share button. tag is the page the event is meant for (the screen ignores others).
 */
public class QfH5_SetSharableEvent {

    private String tag;
    private int hide;

    public QfH5_SetSharableEvent(String tag, int hide) {
        this.tag = tag;
        this.hide = hide;
    }

    public String getTag() {
        return tag;
    }

    public int getHide() {
        return hide;
    }
}
