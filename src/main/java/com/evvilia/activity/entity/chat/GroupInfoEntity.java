package com.evvilia.activity.entity.chat;

/**
 * A group as shown to someone applying to join (POST chatgroup/info-for-apply).
 */
public class GroupInfoEntity {
    /**
     * The group.
     */
    public static class DataEntity {
        public int gid;
        public String name;
        public String cover;
        public String desc;
        public int member_num;
        public int is_member;
    }
}
