package com.evvilia.activity.event.gift;

import com.qianfanyun.base.entity.gift.GiftDisplayEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;

/**
 * The gift panel closed: status 1 a gift was sent (order, what was shown, to whom), 0 closed
 * without sending; bizId/bizType name what the panel was opened for.
 */
public class GiftSendEvent {

    public String bizType;
    public String bizId;
    public int status;
    public int orderId;
    public GiftDisplayEntity displayEntity;
    public GiftSourceEntity source;

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setDisplayEntity(GiftDisplayEntity displayEntity) {
        this.displayEntity = displayEntity;
    }

    public void setSource(GiftSourceEntity source) {
        this.source = source;
    }
}
