package com.qianfanyun.base.wedgit.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import listener.OnDoubleClickListener;

/**
 * A RelativeLayout that reports a double tap on itself (e.g. a title bar: double tap to scroll the
 * page back to the top). Taps on clickable children still go to the children.
 */
public class DoubleTapRelativeLayout extends RelativeLayout {

    public OnDoubleClickListener onDoubleTapListener;

    public GestureDetector gestureDetector;

    public DoubleTapRelativeLayout(Context context) {
        this(context, null);
    }

    public DoubleTapRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(OnDoubleClickListener listener) {
        onDoubleTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }
}
