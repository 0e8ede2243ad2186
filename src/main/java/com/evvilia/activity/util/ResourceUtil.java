/*
 * Passes screen width and height requests straight to DensityUtil, so every caller reads the same
 * pixel sizes.
 */
package com.evvilia.activity.util;

import android.content.Context;

import com.wangjing.utilslibrary.DensityUtil;

/**
 * Screen sizes in pixels.
 */
public final class ResourceUtil {

    public static int getScreenWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil.getScreenHeight(context);
    }
}
