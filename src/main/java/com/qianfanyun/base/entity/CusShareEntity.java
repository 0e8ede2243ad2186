package com.qianfanyun.base.entity;

/**
 * An entry a page adds to its share panel: title and icon, and the page function called when it is
 * chosen.
 */
public class CusShareEntity {

    public String title;
    public String icon;
    public String callbackName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
