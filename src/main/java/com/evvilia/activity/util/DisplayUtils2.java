package com.evvilia.activity.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Pair;

/** The whole screen's size in pixels, system bars included. */
public final class DisplayUtils2 {

    private DisplayUtils2() {
    }

    /** (width, height). */
    public static Pair<Integer, Integer> getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
