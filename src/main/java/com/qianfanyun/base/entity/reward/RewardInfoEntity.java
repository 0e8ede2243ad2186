package com.qianfanyun.base.entity.reward;

/**
 * A user as rewards show them (GET reward/user-info), with the gold given where it is a ranking row.
 */
public class RewardInfoEntity {
    public int user_id;
    public String username;
    public String avatar;
    public String gold;
}
