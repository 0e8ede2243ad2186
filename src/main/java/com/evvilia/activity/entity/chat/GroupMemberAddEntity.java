package com.evvilia.activity.entity.chat;

/**
 * The outcome of inviting users into a group (POST chatgroup/invite-user).
 */
public class GroupMemberAddEntity {
    /**
     * How many joined.
     */
    public static class DataEntity {
        public int num;
    }
}
