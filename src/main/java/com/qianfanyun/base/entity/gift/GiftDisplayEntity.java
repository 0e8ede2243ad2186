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

    /**
     * The sender (avatar, name) and the gift's picture.
     */
    private String avatar;
    private String userName;
    private String giftCover;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftCover() {
        return giftCover;
    }

    public void setGiftCover(String giftCover) {
        this.giftCover = giftCover;
    }
}
