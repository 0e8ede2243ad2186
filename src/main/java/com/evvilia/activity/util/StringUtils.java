package com.evvilia.activity.util;

/**
 * Text checks of the older screens.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return com.wangjing.utilslibrary.StringUtil.isEmpty(text);
    }
}
