package com.qianfanyun.base.entity.emoji;

/**
 * One emoji of the expression panel: its name, its picture's resource id and its group type.
 */
public class Emojicon {
    private String emojiStr;
    private int icon;
    private int type;

    public String getEmojiStr() {
        return emojiStr;
    }

    public void setEmojiStr(String emojiStr) {
        this.emojiStr = emojiStr;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
