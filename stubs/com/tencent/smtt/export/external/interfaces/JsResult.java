// Stand-in for Tencent X5 SDK's JsResult (not served): the answer to a page's JS dialog.
package com.tencent.smtt.export.external.interfaces;

/**
 * The user's answer to a JavaScript alert/confirm; X5's interface, backed by android.webkit.JsResult
 * in com.tencent.smtt.sdk.WebChromeClient.
 */
public interface JsResult {

    void cancel();

    void confirm();
}
