/*
 * Wraps MyRewardBalanceData, which holds one reward record. The record points at the giver through
 * the nested RewardUser and at the rewarded item through sourcetype, sourceid and sourcelink.
 * Every field is a plain value that its getter and setter read and write with no checks.
 */
package com.evvilia.activity.entity.my;

/**
 * One page of the rewards the user got (GET wallet/reward-records): who gave how much for what.
 */
public class MyRewardBalanceEntity {

    public static class MyRewardBalanceData {
        /** 打赏人 */
        private RewardUser user;
        private String date;
        private String desc;
        /**
         * amount is a String as received, and nothing here parses it or sums it.
         */
        private String amount;
        /** 来源类型：1 帖子，2 动态，3 链接 */
        private int sourcetype;
        /**
         * sourceid and sourcetype default to 0 when unset, and 0 is none of the source types
         * listed above.
         */
        private int sourceid;
        private String sourcelink;

        public RewardUser getUser() {
            return user;
        }

        public void setUser(RewardUser user) {
            this.user = user;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getSourcetype() {
            return sourcetype;
        }

        public void setSourcetype(int sourcetype) {
            this.sourcetype = sourcetype;
        }

        public int getSourceid() {
            return sourceid;
        }

        public void setSourceid(int sourceid) {
            this.sourceid = sourceid;
        }

        public String getSourcelink() {
            return sourcelink;
        }

        public void setSourcelink(String sourcelink) {
            this.sourcelink = sourcelink;
        }

        /**
         * RewardUser is a static nested class, so it can be built without a MyRewardBalanceData
         * instance.
         */
        public static class RewardUser {
            private String username;
            private String avatar;
            /** 1 会员 */
            private int is_vip;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }
        }
    }
}
