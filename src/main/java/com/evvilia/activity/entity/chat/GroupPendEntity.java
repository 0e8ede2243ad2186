package com.evvilia.activity.entity.chat;

/**
 * A group as its owner made it (POST chatgroup/create-info).
 */
public class GroupPendEntity {
    /**
     * The group.
     */
    public static class GroupPendData {
        public int gid;
        public String name;
        public String cover;
        public String desc;
    }
}
