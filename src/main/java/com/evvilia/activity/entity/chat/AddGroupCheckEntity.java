package com.evvilia.activity.entity.chat;

/**
 * A request to join a group (POST chatgroup/apply-info).
 */
public class AddGroupCheckEntity {
    /**
     * The request: who, why, to which group, status 0 waiting, 1 agreed, 2 refused.
     */
    public static class DataEntity {
        public int apply_id;
        public int gid;
        public String name;
        public UserEntity user;
        public String reason;
        public int status;
    }
}
