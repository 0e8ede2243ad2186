package jsbridge;

import webcore.WebViewUtil;
import webview.WebviewInterface;

/**
 * Whether a web view is the X5 one (see WebViewUtil.isX5Core).
 */
public class X5Util {

    public static boolean isX5(WebviewInterface webview) {
        return WebViewUtil.isX5Core(webview);
    }
}
