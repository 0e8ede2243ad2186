package com.evvilia.activity.wedgit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's on/off switch.
 */
public class ToggleButton extends android.widget.ToggleButton {

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
