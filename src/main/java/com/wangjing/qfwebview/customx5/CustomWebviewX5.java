/*
 * Adapts the Tencent X5 WebView to WebviewInterface, with the roles of the system-WebView adapter
 * swapped: getIView and getX5WebView give this view and getWebView gives null. The other methods
 * forward to the X5 view, its settings or the X5 CookieManager.
 */
package com.wangjing.qfwebview.customx5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import webview.WebviewInterface;
import webviewcore.WebviewBuilder;

/**
 * The X5 WebView as a WebviewInterface; getWebView() gives null, getX5WebView() this view.
 */
public class CustomWebviewX5 extends WebView implements WebviewInterface {

    public CustomWebviewX5(Context context) {
        super(context);
    }

    public CustomWebviewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getIView() {
        return this;
    }

    @Override
    public android.webkit.WebView getWebView() {
        return null;
    }

    @Override
    public WebView getX5WebView() {
        return this;
    }

    @Override
    public void setWebviewBuilderWithBuild(WebviewBuilder builder) {
        builder.apply(this);
    }

    @Override
    public void executeJs(String js) {
        // The script's result is discarded, because no callback is given.
        evaluateJavascript(js, null);
    }

    @Override
    public int getScrollY2() {
        return getScrollY();
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        // This uses the com.tencent.smtt.sdk CookieManager, not the android.webkit one, so the
        // setting applies to X5's cookie handling.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, accept);
    }

    @Override
    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    @Override
    public HitTestResult getHitTestResult2() {
        return getHitTestResult();
    }

    /**
     * Both hit-test getters give the X5 view's own HitTestResult type, not the system one.
     */
    @Override
    public HitTestResult getHitTestResult2X5() {
        return getHitTestResult();
    }
}
