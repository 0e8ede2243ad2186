package jsbridge;

import android.text.TextUtils;

import webview.WebviewInterface;

/**
 * Answers the page's calls (see JsCallUtil.callback); callbackParams passes the data alone.
 */
public class JsCallbackUtil {

    public static void callback(WebviewInterface webview, int state, String data, String functionName) {
        JsCallUtil.callback(webview, state, data, functionName);
    }

    /**
     * Calls the page's function name(data).
     */
    public static void callbackParams(WebviewInterface webview, String data, String functionName) {
        if (!TextUtils.isEmpty(functionName)) {
            JsCallUtil.evaluateJs(webview, functionName + "(" + data + ")");
        }
    }
}
