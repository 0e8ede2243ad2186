/*
 * The outer class has no fields of its own; only its nested Data type carries values, the
 * account-cancellation agreement's text and the link to it, both plain strings with a getter and
 * setter each and null until set.
 */
package com.qianfanyun.base.entity.my;

/**
 * The account's privacy facts (user/private-status); Data holds the account-cancellation agreement.
 */
public class PrivateStatusEntity {

    public static class Data {
        private String delete_user_agreement;
        private String delete_user_agreement_link;

        public String getDelete_user_agreement() {
            return delete_user_agreement;
        }

        public void setDelete_user_agreement(String delete_user_agreement) {
            this.delete_user_agreement = delete_user_agreement;
        }

        public String getDelete_user_agreement_link() {
            return delete_user_agreement_link;
        }

        public void setDelete_user_agreement_link(String delete_user_agreement_link) {
            this.delete_user_agreement_link = delete_user_agreement_link;
        }
    }
}
