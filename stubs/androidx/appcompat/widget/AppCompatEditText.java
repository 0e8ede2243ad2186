/*
 * Constructors pass their arguments unchanged to the Support Library's AppCompatEditText.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for androidx's AppCompatEditText: the Support Library's AppCompatEditText does the work.
 */
public class AppCompatEditText extends android.support.v7.widget.AppCompatEditText {

    public AppCompatEditText(Context context) {
        super(context);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
