package com.evvilia.activity.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evvilia.activity.activity.login.OneClickRegisterActivity;
import com.evvilia.activity.activity.login.RegistIdentifyPhoneActivity;
import com.evvilia.activity.activity.login.RegistUserInfoActivity;
import com.evvilia.activity.base.retrofit.HostManager;
import com.qianfanyun.base.util.FeatureSwitchUtil;

import settings.AppSettings;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.activity.Forum.Forum_AllActivity;
import com.evvilia.activity.activity.Forum.SidePostActivity;
import com.evvilia.activity.activity.Forum.SystemPostActivity;
import com.evvilia.activity.activity.Forum.X5PostActivity;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.webviewlibrary.SystemWebviewActivity;

/**
 * Opens the app's screens from places that only have a link or a context.
 */
public class ActivityNavigator {

    /**
     * Opens url (a web page or an app link, see JumpUtils.jump) with bundle's extras; an empty
     * link or one that leads nowhere opens nothing.
     */
    public static void jumpToUrl(Context context, String url, Bundle bundle) {
        Intent intent = JumpUtils.jump(context, url, bundle);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openLink(Context context, String url, Bundle bundle) {
        jumpToUrl(context, url, bundle);
    }

    /**
     * Opens the login screen from context (the application's when there is none at hand).
     */
    public static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void toLogin() {
        toLogin(MyApplication.mContext);
    }

    public static void jumpToLogin(Context context) {
        toLogin(context);
    }

    public static void openLogin(Context context) {
        toLogin(context);
    }

    public static void startLogin() {
        toLogin();
    }

    public static void toRegister(Context context) {
        openRegister(context);
    }

    /**
     * The all-forums screen, titled title.
     */
    public static Intent getAllForumIntent(String title) {
        return new Intent(MyApplication.mContext, Forum_AllActivity.class).putExtra("pagettitle", title);
    }

    /**
     * The in-app web page of a "webview" link's url parameter.
     */
    public static Intent getWebViewIntent(Uri uri) {
        return new Intent(MyApplication.mContext, SystemWebviewActivity.class).putExtra("url", uri.getQueryParameter("url"));
    }

    /**
     * The post screen of the thread tid at the reply replyId (X5PostActivity when the site turns X5
     * on, else SystemPostActivity); toComment "1" or "true" opens it at the comments.
     */
    public static Intent buildThreadIntent(String tid, String replyId, String toComment) {
        Class<?> screen = AppSettings.getInstance().isX5Enabled() ? X5PostActivity.class : SystemPostActivity.class;
        return new Intent(MyApplication.mContext, screen).putExtra("tid", tid).putExtra("reply_id", replyId)
                .putExtra("toComment", "1".equals(toComment) || "true".equals(toComment));
    }

    /**
     * The classified-info post screen of sid (see SidePostActivity).
     */
    public static Intent buildPostIntent(String sid, String replyId, String scenario, boolean isFromChat, String title,
                                         String toComment) {
        return new Intent(MyApplication.mContext, SidePostActivity.class).putExtra("sid", sid).putExtra("reply_id", replyId)
                .putExtra("scenario", scenario).putExtra("isFromChat", isFromChat).putExtra("pagettitle", title)
                .putExtra("toComment", toComment);
    }

    /**
     * The text a publish link brings along (its content parameter), or null.
     */
    public static String getContent(Uri uri) {
        return uri.getQueryParameter("content");
    }

    public static String parseContent(Uri uri) {
        return getContent(uri);
    }

    /**
     * The site's privacy policy page.
     */
    public static void openPrivacyPolicy(Context context) {
        jumpToUrl(context, HostManager.HOST + "wap/agreement/privacy", null);
    }

    /**
     * The site's user (service) agreement page.
     */
    public static void openServiceAgreement(Context context) {
        jumpToUrl(context, HostManager.HOST + "wap/agreement/service", null);
    }

    /**
     * Registration: register modes 1 and 2 start by verifying a phone, others with the user name form.
     */
    public static void openRegister(Context context) {
        int mode = AppSettings.getInstance().getRegisterMode();
        Intent intent;
        if (mode == 1 || mode == 2) {
            intent = new Intent(context, FeatureSwitchUtil.isOneClickAvailable(context) ? OneClickRegisterActivity.class : RegistIdentifyPhoneActivity.class);
        } else {
            intent = new Intent(context, RegistUserInfoActivity.class).putExtra("canStPrivacy", true);
        }
        context.startActivity(intent);
    }
}
