package com.evvilia.activity.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A page's title text (in the original it scrolled the page up on a double tap). */
public class DoubleTapTextView extends TextView {

    public DoubleTapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
