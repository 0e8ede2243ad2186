package com.evvilia.activity.entity.home;

/**
 * One line of a dating profile's basic info (e.g. "28岁").
 */
public class BaseJiaoyouEntity {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
