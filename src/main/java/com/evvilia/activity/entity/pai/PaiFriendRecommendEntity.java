package com.evvilia.activity.entity.pai;

import com.evvilia.activity.entity.home.DatingHomeHeaderEntity;

/**
 * The server's reply for recommended friends.
 */
public class PaiFriendRecommendEntity {

    /**
     * One recommended friend: a dating profile's header.
     */
    public static class PaiFriendRecommendData extends DatingHomeHeaderEntity {
    }
}
