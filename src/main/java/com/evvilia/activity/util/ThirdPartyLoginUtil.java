/*
 * Each method builds a fresh LoginPresenter for one platform and calls login() at once; no
 * presenter is kept, so each call starts a separate attempt.
 */
package com.evvilia.activity.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Starts a third-party sign-in from the login screen (see LoginPresenter).
 */
public class ThirdPartyLoginUtil {

    public static void loginByQq(Context context, Activity activity, boolean webAuth) {
        new LoginPresenter(SHARE_MEDIA.QQ, context, webAuth, activity).login();
    }

    public static void loginByWeibo(Context context, Activity activity, boolean webAuth) {
        // Weibo is named SHARE_MEDIA.SINA here.
        new LoginPresenter(SHARE_MEDIA.SINA, context, webAuth, activity).login();
    }

    public static void loginByWechat(Context context, Activity activity, boolean webAuth) {
        new LoginPresenter(SHARE_MEDIA.WEIXIN, context, webAuth, activity).login();
    }
}
