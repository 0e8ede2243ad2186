// Stand-in for Tencent X5 SDK's IX5WebChromeClient (not served): holds the full-screen view callback type.
package com.tencent.smtt.export.external.interfaces;

/**
 * X5's chrome client interface; only its CustomViewCallback is used here.
 */
public interface IX5WebChromeClient {

    /**
     * Told when the page's full-screen (video) view is closed; a platform CustomViewCallback.
     */
    interface CustomViewCallback extends android.webkit.WebChromeClient.CustomViewCallback {
    }
}
