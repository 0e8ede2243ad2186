package com.evvilia.activity.entity.chat;

/**
 * The user's notices of one type (GET message/list).
 */
public class ChatMessageEntity {
    /**
     * One notice.
     */
    public static class ChatMessageData {
        public int id;
        public int type;
        public UserEntity user;
        public String text;
        public int tid;
        public String time;
    }
}
