package com.qianfanyun.base.entity.my;

/**
 * A label of a make-friends profile: its text (name) and, set by the page that shows it, its text
 * colour and background (resource ids).
 */
public class TagsData {
    private String name;
    private int textColor;
    private int background;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}
