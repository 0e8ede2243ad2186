/*
 * Listens to each global layout of the activity's decor view, takes the part of the root view
 * below the visible window frame as the keyboard, and reports only changes between open and
 * closed. The constructor registers the listener; release removes it.
 */
package com.evvilia.activity.wedgit;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens (with its height) or closes over an activity, from the
 * visible part of its window.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Callback {
        void onKeyboardClosed();

        void onKeyboardShown(int keyboardHeight);
    }

    private final View root;
    private Callback callback;
    private boolean shown;

    public KeyboardHelper(Activity activity) {
        root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void release() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        callback = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int hidden = root.getRootView().getHeight() - visible.bottom;
        // The cutoff is a quarter of the root height: root 2000 and visible bottom 1200 give 800 >
        // 500, so shown with height 800.
        boolean nowShown = hidden > root.getRootView().getHeight() / 4;
        if (nowShown != shown && callback != null) {
            if (nowShown) {
                callback.onKeyboardShown(hidden);
            } else {
                callback.onKeyboardClosed();
            }
        }
        // Kept even with no callback, so a callback set later hears only the next change.
        shown = nowShown;
    }
}
