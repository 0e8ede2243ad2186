/*
 * Pairs a list of red packets with the name of the page's JS function that receives them; both are
 * fixed at construction, and the list is kept as given, not copied.
 */
package com.evvilia.activity.event.pay;

import com.evvilia.activity.entity.RedPacketJsEntity;

import java.util.List;

/**
 * The red packets to hand to the page's JS function callbackName.
 */
public class RedPacketListEvent {

    private final List<RedPacketJsEntity> list;
    private final String callbackName;

    public RedPacketListEvent(List<RedPacketJsEntity> list, String callbackName) {
        this.list = list;
        this.callbackName = callbackName;
    }

    public List<RedPacketJsEntity> getList() {
        return list;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
