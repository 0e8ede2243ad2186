/*
 * A static logging front over android.util.Log, gated by the enabled flag. Only d, e and print
 * write, at debug, error and info level; every other method forwards to one of them, with TAG as
 * the default tag. Messages pass through String.valueOf, so a null message logs as "null" and does
 * not throw.
 */
package com.wangjing.utilslibrary;

import android.util.Log;

/**
 * 日志工具: writes to logcat once init() has switched logging on (the app does so when its log
 * switch is on); before that every call is dropped.
 */
public class LogUtil {

    public static final String TAG = "LogUtil";

    /**
     * Public and mutable, so any caller can switch logging off or on directly; init only ever sets
     * it to true.
     */
    public static boolean enabled;

    public static void init() {
        enabled = true;
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        if (enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        if (enabled) {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static void error(String message) {
        e(TAG, message);
    }

    public static void log(String message) {
        d(TAG, message);
    }

    public static void print(String tag, String message) {
        if (enabled) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void debug(String message) {
        d(TAG, message);
    }

    public static void info(String message) {
        print(TAG, message);
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }

    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void info(String tag, String message) {
        print(tag, message);
    }

    public static void print(String message) {
        print(TAG, message);
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }
}
