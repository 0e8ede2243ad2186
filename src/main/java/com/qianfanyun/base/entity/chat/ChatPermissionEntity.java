package com.qianfanyun.base.entity.chat;

/**
 * Whether the user may chat in a group or with a user (POST chatgroup/is-forbid): is_forbid 1 when not, text why.
 */
public class ChatPermissionEntity {
    public int is_forbid;
    public String text;
}
