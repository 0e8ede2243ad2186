package com.evvilia.activity.entity.forum;

/**
 * A forum thread list.
 */
public class ForumListActivityEntity {
    /**
     * The list data.
     */
    public static class DataEntity {
        /**
         * One thread (also kept for threads whose upload failed).
         */
        public static class ThreadEntity {
        }
    }
}
