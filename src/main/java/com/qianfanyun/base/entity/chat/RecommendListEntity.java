package com.qianfanyun.base.entity.chat;

/**
 * A service account's keywords (GET service/recommend-list).
 */
public class RecommendListEntity {
    /**
     * A keyword the account answers.
     */
    public static class KeyWordEntity {
        public String keyword;
        public String reply;
    }
}
