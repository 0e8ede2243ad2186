package com.qianfanyun.base.entity.chat;

/**
 * A service recommended in the chat list (GET message/service-recommend).
 */
public class ChatInsertBean {
    public int user_id;
    public String username;
    public String avatar;
    public String desc;
}
