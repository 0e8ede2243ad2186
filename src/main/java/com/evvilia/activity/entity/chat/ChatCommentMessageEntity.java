package com.evvilia.activity.entity.chat;

/**
 * Replies to the user's posts (GET message/reply-notice-list).
 */
public class ChatCommentMessageEntity {
    /**
     * One reply notice.
     */
    public static class ChatCommentMessageData {
        public int id;
        public UserEntity user;
        public String text;
        public int tid;
        public String time;
    }
}
