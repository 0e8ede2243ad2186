package com.evvilia.activity.entity.chat;

/**
 * Dating greetings the user got (GET message/jiaoyou-message-list).
 */
public class ChatFriendEntity {
    /**
     * One greeting.
     */
    public static class ChatFriendData {
        public int id;
        public UserEntity user;
        public String text;
        public String time;
    }
}
