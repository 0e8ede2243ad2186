package syswebview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Decides about a link the page opens (system WebView): true when the app handled it and the web
 * view must not load it.
 */
public interface SysUrlLoader {

    boolean shouldOverrideUrlLoading(WebView webView, String url);

    boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request);
}
