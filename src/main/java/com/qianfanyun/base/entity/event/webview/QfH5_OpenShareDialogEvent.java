package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when a page asks for its share panel. tag is the page the event is meant for (the screen ignores others).
 */
public class QfH5_OpenShareDialogEvent {

    private String tag;

    public QfH5_OpenShareDialogEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
