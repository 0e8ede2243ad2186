package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when the reply reward task of a page has changed. tag is the page the event is meant for (the screen ignores others).
 */
public class UpdateInsipreTask {

    private String tag;

    public UpdateInsipreTask(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
