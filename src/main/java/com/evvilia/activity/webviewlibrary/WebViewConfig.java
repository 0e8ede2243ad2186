package com.evvilia.activity.webviewlibrary;

import settings.AppSettings;

/**
 * Which web view the app's pages use: the system one unless the site's settings switch X5 on.
 */
public class WebViewConfig {

    public static final WebViewConfig INSTANCE = new WebViewConfig();

    public boolean useSystemWebView() {
        return !AppSettings.getInstance().isX5Enabled();
    }
}
