package com.qianfanyun.base.entity.forum;

/**
 * The forum publish screen's initial data.
 */
public class ForumInitEntity {
    /**
     * The init data proper.
     */
    public static class DataEntity {
    }
}
