/*
 * Keeps an end-side clear icon in step with the text by re-running showClearIcon on construction
 * and on each text change, and catches taps on it in onTouchEvent before normal editing handles
 * them.
 */
package com.evvilia.activity.wedgit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An edit text with a clear icon at its end while it holds text. A tap on the icon runs the
 * OnClearClickListener, or without one clears the text.
 */
public class ClearableEditText extends EditText {

    public interface OnClearClickListener {
        void onClick();
    }

    private OnClearClickListener listener;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        showClearIcon();
    }

    public void setOnClickClearListener(OnClearClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        showClearIcon();
    }

    private void showClearIcon() {
        // The icon exists only while length() is above 0, and the touch check tests for exactly
        // that icon.
        Drawable icon = length() > 0 ? getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel) : null;
        setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable icon = getCompoundDrawables()[2];
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
            if (listener != null) {
                listener.onClick();
            } else {
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
