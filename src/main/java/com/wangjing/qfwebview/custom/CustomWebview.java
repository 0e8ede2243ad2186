/*
 * Adapts the system android.webkit.WebView to WebviewInterface. The view itself answers getIView
 * and getWebView, while getX5WebView gives null, so callers can tell the engine by which getter is
 * non-null. Every other method forwards to the matching WebView, settings or CookieManager call.
 */
package com.wangjing.qfwebview.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import webview.WebviewInterface;
import webviewcore.WebviewBuilder;

/**
 * The system WebView as a WebviewInterface.
 */
public class CustomWebview extends WebView implements WebviewInterface {

    public CustomWebview(Context context) {
        super(context);
    }

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getIView() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return this;
    }

    @Override
    public com.tencent.smtt.sdk.WebView getX5WebView() {
        return null;
    }

    @Override
    public void setWebviewBuilderWithBuild(WebviewBuilder builder) {
        builder.apply(this);
    }

    @Override
    public void executeJs(String js) {
        // The script runs asynchronously and its result is dropped, because no callback is passed.
        evaluateJavascript(js, null);
    }

    @Override
    public int getScrollY2() {
        return getScrollY();
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        // Third-party cookie acceptance is set for this one WebView through the process-wide
        // system CookieManager.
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
     * Both hit-test getters return the same system result here.
     */
    @Override
    public HitTestResult getHitTestResult2X5() {
        return getHitTestResult();
    }
}
