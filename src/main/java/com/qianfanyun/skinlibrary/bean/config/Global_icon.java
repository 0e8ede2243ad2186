package com.qianfanyun.skinlibrary.bean.config;

/**
 * App-wide icon switches; chat holds the chat entries' switches.
 */
public class Global_icon {
    private Chat chat;

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }
}
