package jsbridge;

import webcore.WebViewUtil;
import webview.WebviewInterface;

/**
 * Whether a web view is the X5 one (see WebViewUtil.isX5Core).
 */
public class WebviewTypeUtil {

    public static boolean isX5Webview(WebviewInterface webview) {
        return WebViewUtil.isX5Core(webview);
    }
}
