/*
 * An AppCompatEditText that attaches one SpanTextWatcher in each constructor. The constructors
 * don't call one another, so no instance gets the watcher twice.
 */
package com.evvilia.activity.wedgit.EditText;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import watcher.SpanTextWatcher;

public class SpanEditText extends AppCompatEditText {
    public SpanEditText(Context context) {
        super(context);
        addSpanWatcher();
    }

    public final void addSpanWatcher() {
        addTextChangedListener(new SpanTextWatcher());
    }

    public SpanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSpanWatcher();
    }

    public SpanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addSpanWatcher();
    }

}
