package com.qianfanyun.base.entity.event.my;

/**
 * Posted on the app bus when a red packet a page asked to open was opened: open is the state told
 * to the page (1 opened), object the packet's data, err the reason it failed; the page is told
 * through functionName.
 */
public class JsOpenRedPacketEvent {
    public Object object;
    public int open;
    public String err;
    private String functionName;

    public JsOpenRedPacketEvent(Object object, int open, String err, String functionName) {
        this.object = object;
        this.open = open;
        this.err = err;
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }
}
