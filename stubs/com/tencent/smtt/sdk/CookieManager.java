// Stand-in for Tencent X5 SDK's CookieManager (not served): hands on to android.webkit.CookieManager.
package com.tencent.smtt.sdk;

/**
 * X5's cookie store, here the platform CookieManager that the system WebView reads.
 */
public class CookieManager {

    private final android.webkit.CookieManager system;

    private CookieManager(android.webkit.CookieManager system) {
        this.system = system;
    }

    /** A view of the platform's store as it is now (the host may replace that store between runs). */
    public static CookieManager getInstance() {
        return new CookieManager(android.webkit.CookieManager.getInstance());
    }

    public void setAcceptCookie(boolean accept) {
        system.setAcceptCookie(accept);
    }

    /**
     * Third-party cookies are set per web view; without one (null) there is nothing to set.
     */
    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        if (webView != null) {
            system.setAcceptThirdPartyCookies(webView, accept);
        }
    }

    public void setCookie(String url, String value) {
        system.setCookie(url, value);
    }

    public String getCookie(String url) {
        return system.getCookie(url);
    }

    public void removeAllCookie() {
        system.removeAllCookies(null);
    }

    public void removeSessionCookie() {
        system.removeSessionCookies(null);
    }
}
