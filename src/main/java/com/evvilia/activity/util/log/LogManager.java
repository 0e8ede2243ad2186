package com.evvilia.activity.util.log;

import android.util.Log;

/**
 * The app's event log (IM connection events, request failures, ...): each entry is a content and a
 * short title, written to the Android log under the tag "LogManager".
 */
public class LogManager {

    public static final LogManager INSTANCE = new LogManager();

    private static final String TAG = "LogManager";

    private LogManager() {
    }

    /**
     * Writes one entry: the title on the first line, the content below it.
     */
    public void log(String content, String title) {
        Log.i(TAG, title + "\n" + content);
    }
}
