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
}
