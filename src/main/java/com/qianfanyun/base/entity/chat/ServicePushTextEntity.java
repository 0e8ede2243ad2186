package com.qianfanyun.base.entity.chat;

/**
 * A service account's text push: its text.
 */
public class ServicePushTextEntity {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
