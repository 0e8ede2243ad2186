package com.evvilia.activity.entity.reward;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.reward.RewardInfoEntity;

import java.util.List;

/**
 * A page of a target's rewards (GET reward/list): the cash ones and the gold ones, each a user with its amount.
 */
public class RewardListEntity extends BaseEntity<RewardListEntity.Data> {

    public static class Data {
        public List<RewardInfoEntity> cash;
        public List<RewardInfoEntity> gold;

        public List<RewardInfoEntity> getCash() {
            return cash;
        }

        public List<RewardInfoEntity> getGold() {
            return gold;
        }
    }
}
