package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when a page hides (hideOut 1) or shows (0) its "open in browser" button.
 * tag is the page the event is meant for (the screen ignores others).
 */
public class QfH5_SetOutOpenEvent {

    private String tag;
    private int hideOut;

    public QfH5_SetOutOpenEvent(String tag, int hideOut) {
        this.tag = tag;
        this.hideOut = hideOut;
    }

    public String getTag() {
        return tag;
    }

    public int getHideOut() {
        return hideOut;
    }
}
