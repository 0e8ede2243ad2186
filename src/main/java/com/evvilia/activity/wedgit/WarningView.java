/*
 * Shows a text line that hides itself. Each showWarning sets the text, makes the view visible and
 * reschedules a single hide Runnable on the view's message queue.
 */
package com.evvilia.activity.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A form's warning line: showWarning shows the text for two seconds.
 */
public class WarningView extends TextView {

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void showWarning(String text) {
        setText(text);
        setVisibility(VISIBLE);
        // Dropping the pending hide first gives a second warning within two seconds its own full
        // two seconds.
        removeCallbacks(hide);
        postDelayed(hide, 2000);
    }
}
