package com.evvilia.activity.util;

import android.webkit.WebSettings;

/**
 * Settings every page of the app's web views gets.
 */
public class WebSettingsUtil {

    /**
     * UTF-8 pages at the page's own text size.
     */
    public static void applyCommonSettings(WebSettings settings) {
        settings.setDefaultTextEncodingName("utf-8");
        settings.setTextZoom(100);
    }
}
