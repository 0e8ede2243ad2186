package com.evvilia.activity.entity.gift;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * The answer of sending a gift: is_pay 1 when paid with gold, else order_id is to be paid.
 */
public class GiftSendApiEntity extends BaseEntity<GiftSendApiEntity.Data> {

    public static class Data {
        public int is_pay;
        public int order_id;

        public int getIs_pay() {
            return is_pay;
        }

        public int getOrder_id() {
            return order_id;
        }
    }
}
