package com.evvilia.activity.util;

import android.content.Context;

import com.wangjing.utilslibrary.ClickUtils;

import user.UserSession;

/**
 * Screen sizes and checks before an action.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int getScreenHeight(Context context) {
        return com.wangjing.utilslibrary.DensityUtil.getScreenHeight(context);
    }

    /**
     * Whether the user may do action (e.g. 5, open a red packet): a logged-in user may.
     */
    public static boolean checkPermission(Context context, int action) {
        return UserSession.getInstance().isLogin();
    }

    public static boolean isFastDoubleClick() {
        return ClickUtils.isFastClick();
    }

    public static int dp2px(android.content.Context context, float dp) {
        return com.wangjing.utilslibrary.DensityUtil.dp2px(context, dp);
    }

    public static int getScreenWidth(android.content.Context context) {
        return com.wangjing.utilslibrary.DensityUtil.getScreenWidth(context);
    }

    /**
     * The string resource resId read as a switch ("true").
     */
    public static boolean getBoolean(int resId) {
        return com.wangjing.utilslibrary.FeatureFlagUtil.getBoolean(resId);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return AppUtils.isAppInstalled(context, packageName);
    }

    /**
     * Makes the folder at path (and its parents) if it is not there.
     */
    public static void prepareDir(String path) {
        files.FileUtils.createDirectory(path);
    }
}
