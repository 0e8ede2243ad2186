package floatview;

import android.content.Context;

/**
 * The floating window kept over the app's pages (a minimised live or audio room). MyApplication
 * asks for it on every resumed page; the app has no such room to show yet, so show only records
 * that the window is wanted.
 */
public final class FloatViewManager {

    public static final FloatViewManager INSTANCE = new FloatViewManager();

    private volatile boolean shown;

    private FloatViewManager() {
    }

    public void show(Context context) {
        shown = true;
    }
}
