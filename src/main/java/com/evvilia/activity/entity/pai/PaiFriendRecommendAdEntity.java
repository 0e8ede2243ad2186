package com.evvilia.activity.entity.pai;

/**
 * The server's reply for the ads shown among recommended friends.
 */
public class PaiFriendRecommendAdEntity {

    /**
     * One ad.
     */
    public static class DataBean {
    }
}
