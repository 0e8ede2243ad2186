package com.evvilia.activity.entity.pai;

/**
 * The greetings a user may send to another user.
 */
public class PaiHiEntity {

    /**
     * One greeting: its id (sent as notifytext_id) and text.
     */
    public static class PaiHiData {
        private int id;
        private String text;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
