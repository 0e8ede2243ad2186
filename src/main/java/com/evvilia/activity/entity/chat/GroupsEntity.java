package com.evvilia.activity.entity.chat;

import java.util.List;

/**
 * Groups found (GET chatgroup/list, chatgroup/search).
 */
public class GroupsEntity {
    /**
     * The groups.
     */
    public static class GroupsList {
        public List<GroupDetailEntity.GroupDetailData> list;
    }
}
