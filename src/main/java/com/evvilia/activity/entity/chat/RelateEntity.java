package com.evvilia.activity.entity.chat;

/**
 * Whether a group shows on the user's home page (POST user/profile-chatgroup-switch).
 */
public class RelateEntity {
    /**
     * is_show 1 when it does.
     */
    public static class DataBean {
        public int is_show;
    }
}
