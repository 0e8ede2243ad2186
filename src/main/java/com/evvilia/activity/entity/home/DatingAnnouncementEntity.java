package com.evvilia.activity.entity.home;

/**
 * The announcement on top of the dating feed (module type 2108); show_close 1 lets the user close it.
 */
public class DatingAnnouncementEntity {
    private String icon;
    private String content;
    private Integer show_close;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getShow_close() {
        return show_close;
    }

    public void setShow_close(Integer show_close) {
        this.show_close = show_close;
    }
}
