package com.qianfanyun.base.entity.chat.service;

import java.util.List;

/**
 * A service account and its messages (GET user/service-account-info).
 */
public class ServiceDetailEntity {
    /**
     * The account and a page of its messages.
     */
    public static class DataEntity {
        public int user_id;
        public String username;
        public String avatar;
        public List<String> messages;
    }
}
