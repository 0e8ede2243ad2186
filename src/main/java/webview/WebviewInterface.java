package webview;

import android.view.View;

import webviewcore.WebviewBuilder;

/**
 * A web view the screens drive without caring whether it is the system WebView or the X5 one
 * (com.wangjing.qfwebview.custom.CustomWebview / customx5.CustomWebviewX5).
 */
public interface WebviewInterface {

    /**
     * The view to add to a layout.
     */
    View getIView();

    /**
     * The system WebView, or null when this is the X5 one.
     */
    android.webkit.WebView getWebView();

    /**
     * The X5 WebView, or null when this is the system one.
     */
    com.tencent.smtt.sdk.WebView getX5WebView();

    /**
     * Applies the builder's settings, bridges and handlers to this web view.
     */
    void setWebviewBuilderWithBuild(WebviewBuilder builder);

    void loadUrl(String url);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    /**
     * Runs a script in the page ("javascript:" in front is allowed).
     */
    void executeJs(String js);

    void scrollTo(int x, int y);

    /**
     * How far the page is scrolled down, in pixels.
     */
    int getScrollY2();

    void setAcceptThirdPartyCookies(boolean accept);

    String getUserAgentString();

    android.webkit.WebView.HitTestResult getHitTestResult2();

    com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult2X5();

    void destroy();
}
