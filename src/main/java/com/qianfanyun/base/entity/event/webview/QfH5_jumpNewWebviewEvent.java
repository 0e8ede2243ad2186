package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when a page has opened a new web page; the page it came from (fromTag) is
 * told through functionName.
 */
public class QfH5_jumpNewWebviewEvent {

    private String fromTag;
    private String functionName;

    public QfH5_jumpNewWebviewEvent(String fromTag, String functionName) {
        this.fromTag = fromTag;
        this.functionName = functionName;
    }

    public String getFromTag() {
        return fromTag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
