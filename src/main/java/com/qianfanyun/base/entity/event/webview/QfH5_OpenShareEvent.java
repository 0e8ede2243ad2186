package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when a page asks to share straight to a platform (1 WeChat, 2 moments,
 * 3 QQ, 4 Qzone, 5 Weibo, 6 poster). tag is the page the event is meant for (the screen ignores others).
 */
public class QfH5_OpenShareEvent {

    private String tag;
    private int platform;

    public QfH5_OpenShareEvent(String tag, int platform) {
        this.tag = tag;
        this.platform = platform;
    }

    public String getTag() {
        return tag;
    }

    public int getPlatform() {
        return platform;
    }
}
