// Stand-in for Tencent X5 SDK's WebChromeClient (not served): hands on to android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * X5's chrome client. It is an android.webkit.WebChromeClient, so a system WebView can take it;
 * the platform's callbacks for an X5 WebView are passed on to the X5-typed ones below.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
        if (view instanceof WebView) {
            return onJsAlert((WebView) view, url, message, wrap(result));
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                              android.webkit.JsPromptResult result) {
        if (view instanceof WebView) {
            return onJsPrompt((WebView) view, url, message, defaultValue, wrap(result));
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        if (view instanceof WebView) {
            onProgressChanged((WebView) view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    private static JsResult wrap(final android.webkit.JsResult result) {
        return new JsResult() {
            @Override
            public void cancel() {
                result.cancel();
            }

            @Override
            public void confirm() {
                result.confirm();
            }
        };
    }

    private static JsPromptResult wrap(final android.webkit.JsPromptResult result) {
        return new JsPromptResult() {
            @Override
            public void confirm(String value) {
                result.confirm(value);
            }

            @Override
            public void cancel() {
                result.cancel();
            }

            @Override
            public void confirm() {
                result.confirm();
            }
        };
    }

    /**
     * The platform's onCreateWindow, onJsConfirm, onJsBeforeUnload and onReceivedTitle are not
     * passed on here, and openFileChooser is never called, so overrides of these X5-typed methods
     * never run in this stub; X5 calls them for its WebView.
     */
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
        return false;
    }

    public void onShowCustomView(android.view.View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void openFileChooser(ValueCallback<android.net.Uri> callback, String acceptType, String capture) {
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<android.net.Uri[]> callback, FileChooserParams params) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onShowCustomView(android.view.View view, final CustomViewCallback callback) {
        onShowCustomView(view, (IX5WebChromeClient.CustomViewCallback) callback::onCustomViewHidden);
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<android.net.Uri[]> callback,
                                     FileChooserParams params) {
        if (view instanceof WebView) {
            return onShowFileChooser((WebView) view, (ValueCallback<android.net.Uri[]>) callback::onReceiveValue, params);
        }
        return super.onShowFileChooser(view, callback, params);
    }
}
