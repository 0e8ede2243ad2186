/*
 * Wraps the nested MyAssetBalanceData, which stands for one record of a page. It is a plain bean
 * whose fields are read and written directly through getters and setters.
 */
package com.evvilia.activity.entity.my;

/**
 * One page of an asset's records (GET wallet/asset-records): what came in or went out, and the
 * balance after it.
 */
public class MyAssetBalanceEntity {

    /**
     * The amount and balance values are kept as Strings, exactly as received, so nothing here
     * parses, adds or checks them against each other.
     */
    public static class MyAssetBalanceData {
        /** 记录ID；大于 0 时可查看详情 */
        private int id;
        private String title;
        /** 变动数额，支出带 "-" */
        private String amount;
        /**
         * date and tips are stored and returned as given, with no formatting.
         */
        private String date;
        /** 变动后的余额 */
        private String balance;
        private String tips;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
