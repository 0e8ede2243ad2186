package com.evvilia.activity.entity.chat;

import java.util.List;

/**
 * The user's groups and whether each shows on the home page (POST user/profile-chatgroup).
 */
public class ChatGroupConnectedHomePageEntity {
    /**
     * The groups.
     */
    public static class DataEntity {
        public List<GroupDetailEntity.GroupDetailData> list;
    }
}
