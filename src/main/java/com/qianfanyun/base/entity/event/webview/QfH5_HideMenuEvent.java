package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when a page hides (hideMenu 1) or shows (0) a menu of its screen; type 2 is
 * the share and collect buttons. tag is the page the event is meant for (the screen ignores others).
 */
public class QfH5_HideMenuEvent {

    private String tag;
    private int type;
    private int hideMenu;

    public QfH5_HideMenuEvent(String tag, int type, int hideMenu) {
        this.tag = tag;
        this.type = type;
        this.hideMenu = hideMenu;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public int getHideMenu() {
        return hideMenu;
    }
}
