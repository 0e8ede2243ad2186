package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when a page asks to be loaded again. tag is the page the event is meant for (the screen ignores others).
 */
public class QfH5_RefreshEvent {

    private String tag;

    public QfH5_RefreshEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
