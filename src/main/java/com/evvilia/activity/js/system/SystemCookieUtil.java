package com.evvilia.activity.js.system;

import android.content.Context;

import com.evvilia.activity.js.CookieUtil;
import com.wangjing.utilslibrary.LoginStateUtil;

/**
 * The web view cookies of the system WebView pages (see CookieUtil).
 */
public class SystemCookieUtil {

    /**
     * Removes every cookie, so no web page stays logged in as the previous account.
     */
    public static void removeCookie() {
        CookieUtil.removeCookie(LoginStateUtil.getContext());
    }

    /**
     * Puts the app's cookies (login, device, tokens) for url's domain, when it is one of the
     * site's allowed domains (see CookieUtil.syncBBSCookie).
     */
    public static void syncBBSCookie(Context context, String url) {
        CookieUtil.syncBBSCookie(context, url, null);
    }

    /**
     * True while the site's allowed domains are not known yet.
     */
    public static boolean getAllowdomainsIsEmpty() {
        return CookieUtil.getAllowdomainsIsEmpty();
    }
}
