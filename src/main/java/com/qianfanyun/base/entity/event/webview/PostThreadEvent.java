package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when a page names the function to be told when a forum post it started is
 * published (functionName). tag is the page the event is meant for (the screen ignores others).
 */
public class PostThreadEvent {

    private String tag;
    private String functionName;

    public PostThreadEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
