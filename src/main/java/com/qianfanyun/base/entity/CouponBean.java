package com.qianfanyun.base.entity;

/**
 * A coupon as the user holds it: id (the user's coupon), name, remark and usage text (desc), image (icon),
 * the store (name, icon, description, link), the QR key a store scans, expiry (seconds) and user_get_status
 * (0 not received, 1 unused, 2 used, 3 deleted, 4 expired).
 */
public class CouponBean {
    public int id;
    public String name;
    public String remark;
    public String desc;
    public String icon;
    public String store_name;
    public String store_icon;
    public String store_desc;
    public String store_direct;
    public String qr_key;
    public long expire_at;
    public int user_get_status;
}
