package com.qianfanyun.base.entity.gold;

/**
 * An affair (pop-up task) pushed by the server in an "affair" command message; text is what is
 * shown.
 */
public class AffairEntity {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
