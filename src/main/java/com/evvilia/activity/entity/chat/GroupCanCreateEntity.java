package com.evvilia.activity.entity.chat;

/**
 * Whether the user may create another group (POST chatgroup/can-create).
 */
public class GroupCanCreateEntity {
    /**
     * limit 1 when no more may be made; max allowed, now owned.
     */
    public static class GroupCanCreateData {
        public int limit;
        public int max;
        public int now;
    }
}
