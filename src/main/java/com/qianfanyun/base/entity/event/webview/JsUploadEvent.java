package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when pictures a page asked to upload are done: state 1 success, jsonUrls
 * their addresses as a JSON array; the page is told through functionName. tag is the page the event is meant for (the screen ignores others).
 */
public class JsUploadEvent {

    private String tag;
    private String functionName;
    private int state;
    private String jsonUrls;

    public JsUploadEvent(String tag, String functionName, int state, String jsonUrls) {
        this.tag = tag;
        this.functionName = functionName;
        this.state = state;
        this.jsonUrls = jsonUrls;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getState() {
        return state;
    }

    public String getJsonUrls() {
        return jsonUrls;
    }
}
