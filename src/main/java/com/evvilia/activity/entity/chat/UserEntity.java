package com.evvilia.activity.entity.chat;

/**
 * A user as chat lists show them.
 */
public class UserEntity {
    public int user_id;
    public String username;
    public String avatar;
    public int is_owner;
}
