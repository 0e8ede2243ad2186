package com.evvilia.activity.entity.chat;

/**
 * A chat group (POST chatgroup/info).
 */
public class GroupDetailEntity {
    /**
     * The group and the user's place in it.
     */
    public static class GroupDetailData {
        public int gid;
        public String im_group_id;
        public String name;
        public String cover;
        public String desc;
        public String notice;
        public int member_num;
        public int is_owner;
        public int is_member;
        public int ignore;
        public int searchable;
        public int is_show;
    }
}
