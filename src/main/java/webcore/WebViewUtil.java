package webcore;

import webview.WebviewInterface;

/**
 * Which core a web view runs on.
 */
public class WebViewUtil {

    /**
     * True for the X5 web view (it has an X5 WebView), false for the system one.
     */
    public static boolean isX5Core(WebviewInterface webview) {
        return webview != null && webview.getX5WebView() != null;
    }
}
