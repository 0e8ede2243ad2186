/*
 * Every entry point ends in applyImmersiveWindow, which sets all the decor view's system UI flags
 * in one call.
 */
package com.evvilia.activity.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/** Full-screen (immersive) windows: the system bars are hidden and come back briefly on a swipe. */
public final class WindowUtils {

    private WindowUtils() {
    }

    public static void applyImmersive(Activity activity) {
        applyImmersiveWindow(activity.getWindow());
    }

    public static void applyImmersiveDialog(Dialog dialog) {
        // When the dialog has no window, nothing is changed.
        if (dialog.getWindow() != null) {
            applyImmersiveWindow(dialog.getWindow());
        }
    }

    public static void applyImmersiveWindow(Window window) {
        // These flags replace any the decor view had. The LAYOUT_ flags lay content out as if the
        // bars were gone, so it does not jump when they return.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
