package com.qianfanyun.base.entity.event.pai;

/**
 * Posted on the app bus when a red packet a page asked for was added (order and packet ids); the
 * page is told through funcationName.
 */
public class JsAddRedPacketEvent {

    private int order_id;
    private int package_id;
    private String funcationName;

    public JsAddRedPacketEvent(int order_id, int package_id, String funcationName) {
        this.order_id = order_id;
        this.package_id = package_id;
        this.funcationName = funcationName;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getPackage_id() {
        return package_id;
    }

    public String getFuncationName() {
        return funcationName;
    }
}
