package com.evvilia.activity.event.webview;

/**
 * A notice from the page (tag).
 */
public class NoticeEvent {

    private final String tag;

    public NoticeEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
