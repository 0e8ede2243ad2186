package jsbridge;

import webview.WebviewInterface;

/**
 * Runs a script in the page (see JsCallUtil.evaluateJs).
 */
public class JsBridge {

    public static void evaluate(WebviewInterface webview, String js) {
        JsCallUtil.evaluateJs(webview, js);
    }
}
