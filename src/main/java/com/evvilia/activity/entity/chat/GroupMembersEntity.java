package com.evvilia.activity.entity.chat;

import java.util.List;

/**
 * A group's members (GET chatgroup/group-user-list, chatgroup/search-user).
 */
public class GroupMembersEntity {
    /**
     * The members; the owner has is_owner 1.
     */
    public static class GroupMembersData {
        public List<UserEntity> list;
    }
}
