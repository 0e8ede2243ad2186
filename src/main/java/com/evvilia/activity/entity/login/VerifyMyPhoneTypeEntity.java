package com.evvilia.activity.entity.login;

/**
 * How the logged-in user's phone can be verified (GET user/verify-my-phone-type).
 */
public class VerifyMyPhoneTypeEntity {
    /**
     * type 1 when a phone is bound, phone that number masked.
     */
    public static class VerifyMyPhoneTypeData {
        public int type;
        public String phone;
    }
}
