package com.evvilia.activity.entity.home;

/**
 * One recommended item of the daily recommend list.
 */
public class HomeHotEntity {
    public int tid;
    public String title;
    public String author;
    public int reply_num;
    public String direct;
}
