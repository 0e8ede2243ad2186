package com.qianfanyun.base.entity;

import java.util.List;

/**
 * A page of the user's coupons and the orders the list can be sorted by.
 */
public class CouponEntity {
    public List<Order> order;
    public List<CouponBean> list;

    /**
     * A sort order: its type (sent back as order) and name.
     */
    public static class Order {
        public int type;
        public String name;
    }
}
