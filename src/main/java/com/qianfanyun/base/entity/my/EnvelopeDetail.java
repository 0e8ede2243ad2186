/*
 * Carries an opened red packet's display data as private fields with plain getters and setters and
 * no logic. The packet's state, cover, brand block and story block come first. Then comes the
 * award, which is either text fields (award_name with its unit and subtexts) or, for a coupon, the
 * nested AwardCoupon. The class and both nested types implement Serializable, so the whole object,
 * including story_items and award_coupon, can go through Java serialization as one graph.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;
import java.util.List;

/**
 * An opened red packet: what was won (money, a coupon or nothing), the sender's brand and the
 * story pictures shown above it. Handed to RewardRedPackDetailActivity as the "data" extra.
 */
public class EnvelopeDetail implements Serializable {

    /** 红包状态；7 已过期 */
    private int status;
    /** 红包名称 */
    private String packetName;
    /** 封面图 */
    private String cover;
    /** 1 自定义封面 */
    private int custom_cover;
    /**
     * The brand block is three independent strings, and nothing here requires them to be set
     * together.
     */
    private String brand_name;
    private String brand_logo;
    private String brand_desc;
    /** 故事样式：1 横幅，2 铺满 */
    private int story_type;
    /**
     * The title and description of the story block whose layout story_type picks.
     */
    private String story_title;
    private String story_desc;
    /** 故事图片 */
    private List<MyImage> story_items;
    /** 奖励数额，如 "8.88" */
    private String award_name;
    /** 奖励单位，如 "元" */
    private String award_name_unit;
    /**
     * award_name_middle, award_sub_name and award_desc are extra award texts kept as given, and no
     * code here combines them with award_name.
     */
    private String award_name_middle;
    private String award_sub_name;
    private String award_desc;
    /** 没抢到时的提示 */
    private String award_empty_notice;
    /** 奖励的券；不是券时为空 */
    private AwardCoupon award_coupon;
    /**
     * Stored as given, and no format is checked for this or for link.
     */
    private String foot;
    /** 红包记录等链接 */
    private String link;

    /**
     * Returns the raw code; no method here maps it to a state, and only 7 is documented above.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Returns the raw flag, of which only 1 is documented. cover is a separate field that holds
     * its image whatever this flag says.
     */
    public int getCustom_cover() {
        return custom_cover;
    }

    public void setCustom_cover(int custom_cover) {
        this.custom_cover = custom_cover;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getBrand_desc() {
        return brand_desc;
    }

    public void setBrand_desc(String brand_desc) {
        this.brand_desc = brand_desc;
    }

    public int getStory_type() {
        return story_type;
    }

    public void setStory_type(int story_type) {
        this.story_type = story_type;
    }

    public String getStory_title() {
        return story_title;
    }

    public void setStory_title(String story_title) {
        this.story_title = story_title;
    }

    public String getStory_desc() {
        return story_desc;
    }

    public void setStory_desc(String story_desc) {
        this.story_desc = story_desc;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object; the result is null when never set.
     */
    public List<MyImage> getStory_items() {
        return story_items;
    }

    public void setStory_items(List<MyImage> story_items) {
        this.story_items = story_items;
    }

    /**
     * The amount stays a String, so it is never parsed or rounded here: "8.88" comes back as
     * "8.88".
     */
    public String getAward_name() {
        return award_name;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    public String getAward_name_unit() {
        return award_name_unit;
    }

    public void setAward_name_unit(String award_name_unit) {
        this.award_name_unit = award_name_unit;
    }

    public String getAward_name_middle() {
        return award_name_middle;
    }

    public void setAward_name_middle(String award_name_middle) {
        this.award_name_middle = award_name_middle;
    }

    public String getAward_sub_name() {
        return award_sub_name;
    }

    public void setAward_sub_name(String award_sub_name) {
        this.award_sub_name = award_sub_name;
    }

    public String getAward_desc() {
        return award_desc;
    }

    public void setAward_desc(String award_desc) {
        this.award_desc = award_desc;
    }

    public String getAward_empty_notice() {
        return award_empty_notice;
    }

    public void setAward_empty_notice(String award_empty_notice) {
        this.award_empty_notice = award_empty_notice;
    }

    /**
     * Returns null when never set, so callers must check before reading the coupon's fields.
     */
    public AwardCoupon getAward_coupon() {
        return award_coupon;
    }

    public void setAward_coupon(AwardCoupon award_coupon) {
        this.award_coupon = award_coupon;
    }

    public String getFoot() {
        return foot;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * One story picture.
     */
    public static class MyImage implements Serializable {
        /**
         * A public field with no accessors, unlike the outer class. It is Serializable so that
         * story_items can be serialized with the packet.
         */
        public String url;
    }

    /**
     * A coupon won from the packet.
     */
    public static class AwardCoupon implements Serializable {
        /** 用户券ID */
        private int user_coupon_id;
        /** 1 实物核销券，2 现金核销券，3 福利券，4 商城券 */
        private int type;
        /**
         * name and cash are kept as strings, and cash is not parsed, so "10" and "10.00" stay
         * distinct.
         */
        private String name;
        /** 面值 */
        private String cash;
        private String remark;
        /**
         * A ready-made text rather than a timestamp, so no date handling happens here.
         */
        private String expire_text;
        private String store_icon;

        public int getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setUser_coupon_id(int user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }

        /**
         * Returns the raw code from the 1 to 4 listed on the field, and nothing here checks the
         * range.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getExpire_text() {
            return expire_text;
        }

        public void setExpire_text(String expire_text) {
            this.expire_text = expire_text;
        }

        public String getStore_icon() {
            return store_icon;
        }

        public void setStore_icon(String store_icon) {
            this.store_icon = store_icon;
        }
    }
}
