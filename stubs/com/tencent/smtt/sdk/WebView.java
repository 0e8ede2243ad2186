// Stand-in for Tencent X5 SDK's WebView (not served): the system WebView does the work.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

/**
 * X5's WebView, here the platform android.webkit.WebView under X5's name.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The X5 core's extension; without the X5 core there is none (null).
     */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    /**
     * The view that shows the page (X5 wraps its own; here the WebView itself).
     */
    public android.view.View getView() {
        return this;
    }

    public int getWebScrollY() {
        return getScrollY();
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        loaded(url);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        loaded(baseUrl);
    }

    /**
     * Tells the clients progress 100 and page finished, as X5 does once a page has loaded (a script
     * url loads no page); the system view under the host runs no page and tells them nothing.
     */
    private void loaded(String url) {
        if (url == null || !url.startsWith("javascript:")) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (getWebChromeClient() != null) getWebChromeClient().onProgressChanged(this, 100);
                if (getWebViewClient() != null) getWebViewClient().onPageFinished(this, url);
            });
        }
    }
}
