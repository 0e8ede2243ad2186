package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when a page sets its title. tag is the page the event is meant for (the screen ignores others).
 */
public class QfH5_SetTitleEvent {

    private String tag;
    private String title;

    public QfH5_SetTitleEvent(String tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
