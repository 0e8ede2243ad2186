/*
 * Wraps a GestureDetector and reports only flings that are faster sideways than vertically. The
 * owning view must pass every touch event to onTouchEvent so the detector sees each gesture from
 * its down event.
 */
package com.evvilia.activity.wedgit.camera.filter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** Tells a horizontal fling on the preview: 1 for a swipe to the left (next filter), -1 to the right. */
public class FilterGestureDetector {
    private final GestureDetector detector;
    private FilterGestureListener listener;

    public FilterGestureDetector(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener != null && Math.abs(velocityX) > Math.abs(velocityY)) {
                    // Example: velocityX -1200 with velocityY 300 gives 1, velocityX 1200 gives
                    // -1, and velocityX 200 with velocityY 900 reports nothing.
                    listener.onFilterSwipe(velocityX < 0 ? 1 : -1);
                }
                return true;
            }
        });
    }

    public void setGestureListener(FilterGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public interface FilterGestureListener {
        void onFilterSwipe(int direction);
    }
}
