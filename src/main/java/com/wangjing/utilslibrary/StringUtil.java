package com.wangjing.utilslibrary;

/**
 * 字符串工具.
 */
public class StringUtil {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * 6 to 16 characters.
     */
    public static boolean isPasswordLengthValid(String password) {
        return password.length() >= 6 && password.length() <= 16;
    }

    /**
     * The password rule: 6 to 16 characters, not only digits and not only letters.
     */
    public static boolean matchesPasswordRule(String password) {
        return isPasswordLengthValid(password) && !password.matches("[0-9]*") && !password.matches("[a-zA-Z]+");
    }
}
