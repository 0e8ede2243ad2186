package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus with the address the user chose for a page (its id); the page is told
 * through functionName. tag is the page the event is meant for (the screen ignores others).
 */
public class QfH5_AddressEvent {

    private String tag;
    private int id;
    private String functionName;

    public QfH5_AddressEvent(String tag, int id, String functionName) {
        this.tag = tag;
        this.id = id;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public int getId() {
        return id;
    }

    public String getFunctionName() {
        return functionName;
    }
}
