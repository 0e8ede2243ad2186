package com.evvilia.activity.util;

/**
 * Checks of phone numbers by calling code ("+86" or "86").
 */
public class PhoneNumberUtils {

    /**
     * China's calling code, the default.
     */
    public static final String DEFAULT_PREFIX = "+86";

    /**
     * The longest number for the calling code: 11 digits in China (or without a code), 15 elsewhere.
     */
    public static int getMaxLength(String prefix) {
        String code = prefix == null ? "" : prefix.replace("+", "").trim();
        return code.isEmpty() || code.equals("86") ? 11 : 15;
    }

    /**
     * Whether number is a phone number under the calling code: "1" and ten digits in China, 5 to
     * 15 digits elsewhere.
     */
    public static boolean isValid(String prefix, String number) {
        if (number == null || !number.matches("\\d+")) {
            return false;
        }
        return getMaxLength(prefix) == 11 ? number.matches("1\\d{10}") : number.length() >= 5 && number.length() <= 15;
    }
}
