package jsbridge;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import webview.WebviewInterface;

/**
 * Runs scripts in a page and answers the page's calls: a callback is the page's function called
 * as name(state, data), state 1 success, 0 failure, 2 cancelled or refused.
 */
public class JsCallUtil {

    public static void evaluateJs(WebviewInterface webview, String js) {
        evaluateJsWithCallback(webview, js, null, null);
    }

    /**
     * Runs js; its result goes to whichever callback is given (the system one or the X5 one).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void evaluateJsWithCallback(WebviewInterface webview, String js, ValueCallback callback,
            com.tencent.smtt.sdk.ValueCallback x5Callback) {
        if (webview == null || TextUtils.isEmpty(js)) {
            return;
        }
        ValueCallback<String> result = callback != null ? callback : x5Callback;
        if (webview.getX5WebView() != null) {
            webview.getX5WebView().evaluateJavascript(js, result);
        } else if (webview.getWebView() != null) {
            webview.getWebView().evaluateJavascript(js, result);
        }
    }

    public static void callJs(WebviewInterface webview, String js) {
        evaluateJs(webview, js);
    }

    /**
     * Calls the page's function name(state, data); data is JSON text, left out when empty.
     */
    public static void callback(WebviewInterface webview, int state, String data, String functionName) {
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        evaluateJs(webview, functionName + "(" + state + (TextUtils.isEmpty(data) ? "" : "," + data) + ")");
    }

    public static void callbackToJs(WebviewInterface webview, int state, String data, String functionName) {
        callback(webview, state, data, functionName);
    }
}
