package com.evvilia.activity.entity.chat;

/**
 * The site's service accounts (GET user/service-account-list).
 */
public class EnterServiceListEntity {
    /**
     * A service account.
     */
    public static class DataEntity {
        public int user_id;
        public String username;
        public String avatar;
    }
}
