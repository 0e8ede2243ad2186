package com.qianfanyun.base.entity.my;

/**
 * The chat notice settings: one SettingEMChatData a kind of notice.
 */
public class SettingEMChatEntity {

    /** One kind of chat notice (item), its name and whether its notices are ignored. */
    public static class SettingEMChatData {
        private int item;
        private String item_name;
        private boolean ignore_notice;

        public int getItem() {
            return item;
        }

        public void setItem(int item) {
            this.item = item;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public boolean isIgnore_notice() {
            return ignore_notice;
        }

        public void setIgnore_notice(boolean ignore_notice) {
            this.ignore_notice = ignore_notice;
        }
    }
}
