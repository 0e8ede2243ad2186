package com.qianfanyun.skinlibrary.bean.config;

/**
 * The login pages' look: style "1" plain white pages, other styles a background image (background).
 */
public class Login {
    private String style;
    private String background;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
