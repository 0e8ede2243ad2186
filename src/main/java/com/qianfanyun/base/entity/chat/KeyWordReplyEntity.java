package com.qianfanyun.base.entity.chat;

/**
 * One suggested keyword in a service account's keyword reply; choosing it sends its content.
 */
public class KeyWordReplyEntity {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
