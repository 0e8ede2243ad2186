package webview;

/**
 * Keeps the web view a screen made, so it is created once and handed out after.
 */
public class WebviewHolder {

    private final WebviewInterface webview;

    public WebviewHolder(WebviewInterface webview) {
        this.webview = webview;
    }

    public WebviewInterface getWebview() {
        return webview;
    }
}
