package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus with the size of a video a page plays full screen. tag is the page the event is meant for (the screen ignores others).
 */
public class FullVideoSizeEvent {

    private String tag;
    private int width;
    private int height;

    public FullVideoSizeEvent(String tag, int width, int height) {
        this.tag = tag;
        this.width = width;
        this.height = height;
    }

    public String getTag() {
        return tag;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
