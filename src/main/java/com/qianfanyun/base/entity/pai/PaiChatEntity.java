package com.qianfanyun.base.entity.pai;

/**
 * The server's reply to a greeting.
 */
public class PaiChatEntity {

    /**
     * The greeting as sent: to whom (uid, username, avatar) and the message text, empty when
     * no chat message is to be sent.
     */
    public static class PaiChatData {
        private int uid;
        private String message;
        public String username;
        public String avatar;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
