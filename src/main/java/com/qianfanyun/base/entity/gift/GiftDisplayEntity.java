package com.qianfanyun.base.entity.gift;

/**
 * A gift as shown after sending it: its name and how many were sent.
 */
public class GiftDisplayEntity {
    private String giftName;
    private int giftCount;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }
}
