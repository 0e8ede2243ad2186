package com.wangjing.utilslibrary;

import android.os.SystemClock;

/**
 * Guards against double taps: a click that comes within MIN_INTERVAL of the previous one is fast.
 */
public class ClickUtils {

    public static final long MIN_INTERVAL = 500;

    private static long lastClickTime = -MIN_INTERVAL;

    /**
     * Whether this click follows the last one too closely; the click is recorded either way. A clock set back
     * (as a new test run does) makes no click fast.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now >= lastClickTime && now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
