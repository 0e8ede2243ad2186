package com.evvilia.activity.entity.login;

/**
 * A country picked on the country list: its name and calling code (e.g. "+86").
 */
public class CountryDetailEntity {
    private String country;
    private String mobile_prefix;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMobile_prefix() {
        return mobile_prefix;
    }

    public void setMobile_prefix(String mobile_prefix) {
        this.mobile_prefix = mobile_prefix;
    }
}
