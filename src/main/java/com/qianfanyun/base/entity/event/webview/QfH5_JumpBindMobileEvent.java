package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when the phone binding a page asked for has ended (bindSuccess); the page
 * is told through functionName. tag is the page the event is meant for (the screen ignores others).
 */
public class QfH5_JumpBindMobileEvent {

    private String tag;
    private boolean bindSuccess;
    private String functionName;

    public QfH5_JumpBindMobileEvent(String tag, boolean bindSuccess, String functionName) {
        this.tag = tag;
        this.bindSuccess = bindSuccess;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public boolean isBindSuccess() {
        return bindSuccess;
    }

    public String getFunctionName() {
        return functionName;
    }
}
