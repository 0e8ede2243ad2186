// Stand-in for Tencent X5 SDK's ValueCallback (not served): the platform's ValueCallback under X5's name.
package com.tencent.smtt.sdk;

/**
 * Receives a value later (a script's result, chosen files, ...). It is an android.webkit.ValueCallback,
 * so the system WebView under the X5 stand-in can take it.
 */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
