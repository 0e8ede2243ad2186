/*
 * Writes the app's session and account cookies into the WebView cookie store for one URL, checks a
 * URL against the server-supplied list of allowed domains, and clears all cookies. syncBBSCookie
 * takes the host from the URL and stops unless isInWhiteList accepts it. It also stops when a
 * non-empty third_app_token cookie already exists for that host. Otherwise it writes one set of
 * cookies for a logged-in user and a smaller set for a guest, then syncs. All three methods read
 * shared state from AccountManager and SessionManager.
 */
package com.evvilia.activity.js;

import android.content.Context;
import android.text.TextUtils;

import com.evvilia.activity.MyApplication;
import config.AppConfig;
import com.evvilia.activity.util.AccountManager;
import com.evvilia.activity.util.AppUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.evvilia.activity.util.SessionManager;
import com.wangjing.utilslibrary.StringUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

/**
 * cookie工具类
 */

public class CookieUtil {


    /**
     * 将cookie同步到WebView
     */
    public static void syncBBSCookie(Context context, String url, WebView view) {


        LogUtil.d("cokkiess", "开始设置cookies ");

        // The host is parsed before the allow-list check. If the URL is malformed, domain stays
        // "", but isInWhiteList rejects the same URL, so the method returns before domain is used.
        URL mURL;
        String domain = "";
        try {
            mURL = new URL(url);
            domain = mURL.getHost();
            LogUtil.d("域名==》", "" + domain);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        //只有白名单中的url才设置cookie
        if (!isInWhiteList(url)) {
            return;
        }


        // createInstance must come before any CookieSyncManager.getInstance().sync() call further
        // down.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();

        //首先判断当前cookiemanager中是否包含有效cookie
        //如果有的话就不再设置了，没有的话再设置
        if (TextUtils.isEmpty(cookieManager.getCookie(domain)) || !cookieManager.getCookie(domain).contains("third_app_token") || cookieManager.getCookie(domain).contains("third_app_token=;")) {
            //走下面的逻辑，说明cookie中没有我们自己设置的cookie
        } else {
            // Reached only when the host's cookie string contains third_app_token with a value,
            // for example "third_app_token=abc; wap_token=x". A string with "third_app_token=;"
            // counts as missing and falls through, so the cookies are written again.
            LogUtil.d("SystemCookieUtil", "cookie已经存在--》" + domain);
            return;
        }
        String cookie;
        // Logged-in path: account cookies are added on top of the session cookies that guests also
        // get.
        if (AccountManager.getInstance().getLoginInfo() != null) {
            try {
                // Adding "" makes both strings non-null before they are split below.
                cookie = AccountManager.getInstance().getCookieKey() + "";
                String value = AccountManager.getInstance().getCookieValue() + "";
                // Splits on the literal two characters "/t". For example, key "a/tb" and value
                // "x/ty/tz" give split = [a, b] and split2 = [x, y, z].
                String[] split = cookie.split("/t");
                String[] split2 = value.split("/t");
                String cookie_key;
                String cookie_value;
                String cookie_value1;
                // The paired form needs exactly two key parts and at least two value parts. Any
                // other shape uses the single-cookie branch below.
                if (split.length == 2 && split2.length >= 2) {
                    cookie_key = split[0];
                    cookie_value = split2[0];

                    cookie_value1 = split2[1];
                    // Value parts after the second are joined back with "/t", so from the example
                    // above cookie_value1 becomes "y/tz" and the second key "b" gets that whole
                    // remainder.
                    if (split2.length > 2) {
                        for (int i = 2; i < split2.length; i++) {
                            cookie_value1 = cookie_value1 + "/t" + split2[i];
                        }
                    }
                    String cookie_str = cookie_key + "=" + cookie_value + ";domain=" + domain + ";Path=/";
                    String two_cookie_key = split[1];
                    String two_cookie_str = null;
                    try {
                        // Only the second value is URL-encoded, so a "/t" or a space in it cannot
                        // break the Set-Cookie string. The first value is written raw.
                        two_cookie_str = two_cookie_key + "=" + URLEncoder.encode(cookie_value1, "UTF-8") + ";domain=" + domain + ";Path=/";
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    //设置当前硬件设备id
                    String three_cookie_str = "qianfan_deviceid" + "=" + AppUtils.getDeviceId(context) + ";domain=" + domain + ";Path=/";
                    LogUtil.d("Cookie", "cookieStr------>" + cookie_key);
                    LogUtil.d("Cookie", "two_cookies_str------>" + two_cookie_key);
                    LogUtil.d("Cookie", "three_cookie_str------>" + three_cookie_str);
                    // Accepting cookies is switched on before any setCookie call so the writes are
                    // stored.
                    cookieManager.setAcceptThirdPartyCookies(view, true);
                    cookieManager.setAcceptCookie(true);
                    // Every cookie is scoped to the parsed host with Path=/, so all pages on that
                    // host receive it.
                    cookieManager.setCookie(domain, three_cookie_str);
                    cookieManager.setCookie(domain, two_cookie_str);
                    cookieManager.setCookie(domain, cookie_str);
                    cookieManager.setCookie(domain, "third_app_token" + "=" + SessionManager.getInstance().getThirdAppToken() + ";domain=" + domain + ";Path=/");
                    cookieManager.setCookie(domain, "wap_token" + "=" + SessionManager.getInstance().getWapToken() + ";domain=" + domain + ";Path=/");
                    cookieManager.setCookie(domain, "qianfan_appversion" + "=" + AppConfig.APP_VERSION + ";domain=" + domain + ";Path=/");
                    cookieManager.setCookie(domain, "qianfan_appcode" + "=3.2.0;domain=" + domain + ";Path=/");
                    // Flushes the cookies written above, so the WebView can send them on its next
                    // request.
                    CookieSyncManager.getInstance().sync();//同步设置
                    LogUtil.d("Cookie", "" + "cookie ------>" + domain);
                } else {
                    //设置cookie
                    cookieManager.setAcceptThirdPartyCookies(view, true);
                    // Fallback for keys or values that don't fit the paired form: the whole key is
                    // used with the whole value URL-encoded. For example, key "k" and value "v w"
                    // give "k=v+w".
                    cookieManager.setAcceptCookie(true);
                    String two_cookie_str1;
                    try {
                        two_cookie_str1 = cookie + "=" + URLEncoder.encode(value, "UTF-8") +
                                ";domain=" + domain + ";Path=/";
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        two_cookie_str1 = "";
                    }
                    cookieManager.setCookie(domain, two_cookie_str1);
                    //设置当前硬件设备id
                    String three_cookie_str = "qianfan_deviceid" + "=" + AppUtils.getDeviceId(context) + ";domain=" + domain + ";Path=/";
                    cookieManager.setCookie(domain, three_cookie_str);
                    cookieManager.setCookie(domain, "third_app_token" + "=" + SessionManager.getInstance().getThirdAppToken() + ";domain=" + domain + ";Path=/");
                    cookieManager.setCookie(domain, "wap_token" + "=" + SessionManager.getInstance().getWapToken() + ";domain=" + domain + ";Path=/");
                    cookieManager.setCookie(domain, "qianfan_appversion" + "=" + AppConfig.APP_VERSION + ";domain=" + domain + ";Path=/");
                    cookieManager.setCookie(domain, "qianfan_appcode" + "=3.2.0;domain=" + domain + ";Path=/");
                    CookieSyncManager.getInstance().sync();
                    LogUtil.d("Cookie", "" + "cookie2 ------>" + domain);

                }
            } catch (Exception e) {
                // An exception here skips the remaining setCookie calls and the sync. Cookies
                // written before the failure stay in the manager.
                e.printStackTrace();
            }
        } else {
            //未登录
            try {
                // Guest path: only the device-id, session-token and app-version cookies are
                // written, with no account cookie.
                String three_cookie_str = "qianfan_deviceid" + "=" + AppUtils.getDeviceId(context) + ";domain=" + domain + ";Path=/";
                cookieManager.setAcceptThirdPartyCookies(view, true);
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(domain, "third_app_token" + "=" + SessionManager.getInstance().getThirdAppToken() + ";domain=" + domain + ";Path=/");
                cookieManager.setCookie(domain, "wap_token" + "=" + SessionManager.getInstance().getWapToken() + ";domain=" + domain + ";Path=/");
                cookieManager.setCookie(domain, "qianfan_appversion" + "=" + AppConfig.APP_VERSION + ";domain=" + domain + ";Path=/");
                cookieManager.setCookie(domain, "qianfan_appcode" + "=3.2.0;domain=" + domain + ";Path=/");
                cookieManager.setCookie(domain, three_cookie_str);
                CookieSyncManager.getInstance().sync();
                LogUtil.d("Cookie", "" + "没有登录==》" + domain);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断当前url在不在白名单中
     */
    public static boolean isInWhiteList(String currentUrl) {

        // An allow list that is null or empty, or an empty URL, rejects every URL.
        if (getAllowdomainsIsEmpty() || StringUtil.isEmpty(currentUrl)) {
            //还没有获取到白名单信息或者当前url为空
            LogUtil.d("isInWhiteList", "当前白名单列表为空，或者url为空==》" + currentUrl);
            return false;
        }
        String host;
        try {
            host = new URL(currentUrl).getHost();
        } catch (MalformedURLException e) {
            LogUtil.d("isInWhiteList", "当前url不在白名单==》" + currentUrl);
            return false;
        }
        if (StringUtil.isEmpty(host)) {
            LogUtil.d("isInWhiteList", "当前url不在白名单==》" + currentUrl);
            return false;
        }
        // The host and each list entry are lower-cased with Locale.US, so matching ignores case
        // and the device locale.
        host = host.toLowerCase(Locale.US);
        for (int i = 0; i < SessionManager.getInstance().getAllowDomains().size(); i++) {

            String source = SessionManager.getInstance().getAllowDomains().get(i);
            if (source == null) {
                continue;
            }
            String destin = source;//去掉通配符后用于匹配
            // Wildcards are removed wherever they appear, and leading dots are then stripped. For
            // example, "*.Example.com" becomes "example.com".
            destin = destin.contains("*") ? destin.replace("*", "") : destin;
            destin = destin.trim().toLowerCase(Locale.US);
            while (destin.startsWith(".")) {
                destin = destin.substring(1);
            }
            // A host matches when it equals the entry or ends with "." plus the entry. For
            // "example.com", the hosts "example.com" and "m.example.com" match but
            // "badexample.com" does not. An entry made only of wildcards, dots or spaces becomes
            // empty and matches every host.
            if (destin.isEmpty() || host.equals(destin) || host.endsWith("." + destin)) {
                return true;
            }
        }
        LogUtil.d("isInWhiteList", "当前url不在白名单==》" + currentUrl);
        return false;
    }

    /**
     * 判断当前白名单是否有数据
     */
    public static boolean getAllowdomainsIsEmpty() {
        // The same null or empty check is used by isInWhiteList before it reads the list.
        List<String> allowDomains = SessionManager.getInstance().getAllowDomains();
        return allowDomains == null || allowDomains.isEmpty();
    }

    /**
     * 清除所有Cookie
     */
    public static void removeCookie(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes both persistent and session cookies, and the sync below flushes the removal.
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }

}
