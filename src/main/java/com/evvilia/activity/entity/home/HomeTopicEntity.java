package com.evvilia.activity.entity.home;

/**
 * The older topic page format, once kept in the page cache.
 */
public class HomeTopicEntity {
    public static class DataEntity {
    }
}
