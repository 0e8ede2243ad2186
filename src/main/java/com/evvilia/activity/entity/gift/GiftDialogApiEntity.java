package com.evvilia.activity.entity.gift;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * The gift panel's answer: the gifts and the user's gold.
 */
public class GiftDialogApiEntity extends BaseEntity<GiftDialogApiEntity.Data> {

    public static class Data {
        public List<GiftDialogEntity> gifts;
        public String gold;

        public List<GiftDialogEntity> getGifts() {
            return gifts;
        }

        public String getGold() {
            return gold;
        }
    }
}
