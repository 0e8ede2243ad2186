package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when a page sets its share word (a code people paste to open it); the page
 * is told through jsCallbackName. tag is the page the event is meant for (the screen ignores others).
 */
public class QfH5_SetShareWordEvent {

    private String tag;
    private String word;
    private String jsCallbackName;

    public QfH5_SetShareWordEvent(String tag, String word, String jsCallbackName) {
        this.tag = tag;
        this.word = word;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getWord() {
        return word;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
