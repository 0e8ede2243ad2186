/*
 * A shared singleton wrapping one Handler bound to the main looper, so runnables posted from any
 * thread run on the UI thread. The runOnUiThread methods are aliases of post and postDelayed.
 */
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class HandlerUtil {

    private static final HandlerUtil INSTANCE = new HandlerUtil();

    /**
     * Bound to the main looper whichever thread first loads the class.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HandlerUtil getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void runOnUiThread(Runnable runnable) {
        post(runnable);
    }

    public void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }
}
