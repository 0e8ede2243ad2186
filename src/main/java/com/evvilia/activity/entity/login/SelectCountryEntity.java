package com.evvilia.activity.entity.login;

/**
 * The countries whose phone numbers can sign in (GET user/national-mobile).
 */
public class SelectCountryEntity {
    /**
     * A country: its name and calling code (e.g. "+86").
     */
    public static class CountryDataEntity {
        public String name;
        public String code;
    }
}
