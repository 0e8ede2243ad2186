package com.evvilia.activity.entity.forum;

import com.qianfanyun.base.entity.reward.RewardInfoEntity;
import java.util.List;

/**
 * A page of a reward ranking (GET reward/reward-list): who gave how much.
 */
public class RankInfoEntity {
    public List<RewardInfoEntity> list;
}
