package com.qianfanyun.base.entity.event.gift;

import com.qianfanyun.base.entity.gift.GiftDisplayEntity;

/**
 * Posted on the app bus when a gift was sent (isSuccess 1) or could not be sent (0).
 */
public class GiftResultEvent {
    private final int isSuccess;

    public GiftResultEvent(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    /**
     * For a gift sent from a web page: the page (tag), the order, the gift sent and the page function
     * told of the result.
     */
    private String tag;
    private int orderId;
    private GiftDisplayEntity displayEntity;
    private String jsCallbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public GiftDisplayEntity getDisplayEntity() {
        return displayEntity;
    }

    public void setDisplayEntity(GiftDisplayEntity displayEntity) {
        this.displayEntity = displayEntity;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }
}
