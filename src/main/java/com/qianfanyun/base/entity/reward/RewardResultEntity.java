package com.qianfanyun.base.entity.reward;

/**
 * The outcome of a reward (POST reward/reward): the giver's gold left.
 */
public class RewardResultEntity {
    public String gold;
}
