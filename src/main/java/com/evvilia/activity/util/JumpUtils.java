package com.evvilia.activity.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evvilia.activity.activity.Forum.ForumPlateActivity;

import com.wangjing.utilslibrary.LoginStateUtil;

import app.router.UrlRouter;
import user.UserSession;

/**
 * Opens links through app.router.UrlRouter: an http(s) link opens the app's web page screen, a link
 * of the app's own scheme (e.g. "appname://thread/?tid=1") what its handler opens or does.
 */
public class JumpUtils {

    /**
     * The intent that opens url (UrlRouter.route), with bundle's extras added; null for an empty
     * url, a link that leads nowhere, or one whose handler opened its screen or did its action
     * itself. The caller starts it.
     */
    public static Intent jump(Context context, String url, Bundle bundle) {
        reportInfo = url;
        // Callers build the url as "" + value, so a missing value arrives as "null".
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            return null;
        }
        Intent intent = UrlRouter.INSTANCE.route(context, url, bundle);
        if (intent != null && bundle != null) {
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

    public static void jumpTo(Context context, String url, boolean newTask) {
        jump(context, url, newTask);
    }

    public static void openLink(Context context, String url, boolean newTask) {
        jump(context, url, newTask);
    }

    /**
     * Opens url; returns 1 when it started the screen the link's intent names, 0 when it started none (an
     * empty link, one that leads nowhere, or one whose handler opened its screen or did its action itself).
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
     * Opens the forum (board) fid.
     */
    public static void openForum(Context context, int fid) {
        start(context, new Intent(context, ForumPlateActivity.class).putExtra("fid", "" + fid), false, -1);
    }

    /**
     * Opens a mini program from its direct link (a "gominiprogram" app link).
     */
    public static void openMiniProgram(Context context, String direct, boolean newTask) {
        jump(context, direct, newTask);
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
