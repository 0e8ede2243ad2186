package com.evvilia.activity.entity.chat;

/**
 * The user's chat groups.
 */
public class MyGroupEntity {
    /**
     * A list of groups.
     */
    public static class MyGroupList {
        /**
         * One group.
         */
        public static class MyGroupData {
        }
    }
}
