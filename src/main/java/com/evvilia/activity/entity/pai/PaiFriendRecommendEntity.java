package com.evvilia.activity.entity.pai;

/**
 * The server's reply for recommended friends.
 */
public class PaiFriendRecommendEntity {

    /**
     * One recommended friend.
     */
    public static class PaiFriendRecommendData {
    }
}
