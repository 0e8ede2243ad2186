package com.qianfanyun.base.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evvilia.activity.R;
import com.evvilia.activity.util.ActivityNavigator;

/**
 * Which optional account features this build offers.
 */
public class FeatureSwitchUtil {

    /**
     * Whether a phone can be verified with the carrier's one-click check. That needs the carrier
     * sign-in SDK, which is only a stand-in here, so it is never available and the screens use the
     * SMS code pages instead.
     */
    public static boolean isOneClickVerifyEnabled(Context context) {
        return false;
    }

    public static boolean isOneClickLoginEnabled(Context context) {
        return isOneClickVerifyEnabled(context);
    }

    public static boolean isOneClickAvailable(Context context) {
        return isOneClickVerifyEnabled(context);
    }

    /**
     * Whether the site has a find-password page (R.string.find_password_url).
     */
    public static boolean isForgetPasswordEnabled(Context context) {
        return !TextUtils.isEmpty(context.getString(R.string.find_password_url));
    }

    public static boolean canResetPassword(Context context) {
        return isForgetPasswordEnabled(context);
    }

    public static boolean isFindPasswordEnabled(Context context) {
        return isForgetPasswordEnabled(context);
    }

    /**
     * Opens the site's find-password page.
     */
    public static void openForgetPassword(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("type_find_password", true);
        ActivityNavigator.jumpToUrl(context, context.getString(R.string.find_password_url), bundle);
    }

    public static void openResetPassword(Context context) {
        openForgetPassword(context);
    }

    public static void openFindPassword(Context context) {
        openForgetPassword(context);
    }
}
