package com.qianfanyun.base.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.app.AppCompatDelegate;
import android.webkit.WebView;

import com.tencent.mmkv.MMKV;

/**
 * The app's night mode, kept in MMKV under "night_mode" with AppCompatDelegate's values: -1
 * follow the system (the default), 1 light, 2 dark. init applies the stored mode.
 */
public class ThemeUtil {

    public static final String KEY_NIGHT_MODE = "night_mode";

    public static void init() {
        AppCompatDelegate.setDefaultNightMode(getNightMode());
    }

    /** The stored night mode: -1 follow the system, 1 light, 2 dark. */
    public static int getNightMode() {
        return MMKV.defaultMMKV().decodeInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Stores the night mode and applies it. */
    public static void setNightMode(int mode) {
        MMKV.defaultMMKV().encode(KEY_NIGHT_MODE, mode);
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /**
     * Whether the app shows dark: its night mode, or the system's when it follows the system.
     */
    public static boolean isDarkMode() {
        int mode = AppCompatDelegate.getDefaultNightMode();
        if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            return true;
        }
        if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
            return false;
        }
        int ui = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return ui == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Gives an X5 web view the app's light or dark background.
     */
    public static void applyX5Style(com.tencent.smtt.sdk.WebView webView) {
        applyStyle(webView);
    }

    /**
     * Gives a system web view the app's light or dark background.
     */
    public static void applySysStyle(WebView webView) {
        applyStyle(webView);
    }

    private static void applyStyle(WebView webView) {
        if (webView != null) {
            webView.setBackgroundColor(isDarkMode() ? Color.BLACK : Color.WHITE);
        }
    }
}
