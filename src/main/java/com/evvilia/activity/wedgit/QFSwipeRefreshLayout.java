/*
 * Decides, gesture by gesture, whether the refresh parent may take the touch stream from its
 * child. Each ACTION_DOWN records the start point and clears the horizontal flag. Each move then
 * measures how far the finger has gone on both axes. Once the drag passes the touch slop sideways
 * and goes more sideways than down, every later move of that gesture is left to the child. All
 * other events go to SwipeRefreshLayout's own check.
 */
package com.evvilia.activity.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh that leaves horizontal drags to its content (pagers, horizontal lists): a
 * gesture that moves more sideways than down is not taken as a pull.
 */
public class QFSwipeRefreshLayout extends SwipeRefreshLayout {

    public final int touchSlop;
    public float startX;
    public float startY;
    public boolean horizontalDrag;

    public QFSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public QFSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Example: with a slop of 16 px, a move of dx 30 and dy 10 marks the drag
                // horizontal, while dx 30 and dy 40 falls through to the pull check.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
