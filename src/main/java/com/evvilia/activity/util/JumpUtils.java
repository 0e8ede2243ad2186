package com.evvilia.activity.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evvilia.activity.webviewlibrary.SystemWebviewActivity;

import com.wangjing.utilslibrary.LoginStateUtil;

import user.UserSession;

/**
 * Opens app links. An http(s) link opens in the app's web page screen; any other link (the app's
 * own scheme, e.g. "appname://thread/?tid=1") is a VIEW intent kept inside this app, which the
 * screens registered for that link answer.
 */
public class JumpUtils {

    /**
     * The intent that opens url, with bundle's extras added; null for an empty url or a link no
     * screen of this app answers. The caller starts it.
     */
    public static Intent jump(Context context, String url, Bundle bundle) {
        reportInfo = url;
        // Callers build the url as "" + value, so a missing value arrives as "null".
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            return null;
        }
        url = url.trim();
        Uri uri = Uri.parse(url);
        Intent intent;
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            intent = new Intent(context, SystemWebviewActivity.class);
            intent.putExtra("url", url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(context.getPackageName());
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                return null;
            }
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Opens url. newTask starts it in a new task, as for a link that comes from outside the app;
     * a context that is no activity always does.
     */
    public static void jump(Context context, String url, boolean newTask) {
        start(context, jump(context, url, (Bundle) null), newTask, -1);
    }

    public static void openLink(Context context, String url, boolean newTask) {
        jump(context, url, newTask);
    }

    /**
     * Opens url; returns 1 when a screen was opened, 0 when the link leads nowhere.
     */
    public static int jumpByUrl(Context context, String url, Boolean newTask) {
        return start(context, jump(context, url, (Bundle) null), Boolean.TRUE.equals(newTask), -1) ? 1 : 0;
    }

    /**
     * Opens url for a result with request code code (from an activity); extra is handed to the
     * opened screen as the int extra "extra".
     */
    public static void jumpWithCode(Context context, String url, int code, int extra) {
        Intent intent = jump(context, url, (Bundle) null);
        if (intent != null) {
            intent.putExtra("extra", extra);
        }
        start(context, intent, false, code);
    }

    /**
     * Opens the page the link content names, handing it title, type, extra, flag and source as
     * extras.
     */
    public static void openPage(Context context, int type, String title, String content, String extra, int flag,
                                String source) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putString("extra", extra);
        bundle.putInt("flag", flag);
        bundle.putString("source", source);
        start(context, jump(context, content, bundle), false, -1);
    }

    /**
     * The last link opened through jump, told to the server as where a view came from.
     */
    public static String reportInfo = "";

    public static String getReportInfo() {
        return reportInfo;
    }

    public static void jumpByScheme(Context context, String url, boolean newTask) {
        jump(context, url, newTask);
    }

    public static void openUrl(Context context, String url, boolean newTask) {
        jump(context, url, newTask);
    }

    /**
     * This device's id (AppUtils.getDeviceId).
     */
    public static String getDeviceId() {
        return AppUtils.getDeviceId(LoginStateUtil.getContext());
    }

    /**
     * The logged-in user's uid; 0 when nobody is logged in.
     */
    public static int getLoginUid() {
        return UserSession.getInstance().isLogin() ? UserSession.getInstance().getUid() : 0;
    }

    /**
     * Starts intent (nothing for null); a request code of 0 or more starts it for a result when
     * context is an activity. Returns whether it was started.
     */
    private static boolean start(Context context, Intent intent, boolean newTask, int requestCode) {
        if (intent == null) {
            return false;
        }
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        return true;
    }
}
