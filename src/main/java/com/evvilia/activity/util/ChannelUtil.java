package com.evvilia.activity.util;

/**
 * The distribution channel this build is made for. The app ships through one channel, its own
 * site, so name and id are fixed.
 */
public class ChannelUtil {

    public static final String CHANNEL_NAME = "official";

    public static final int CHANNEL_ID = 0;

    public static String getChannelName() {
        return CHANNEL_NAME;
    }

    public static int getChannelId() {
        return CHANNEL_ID;
    }
}
