/*
 * A plain View whose one constructor forwards context and attributes; it adds no drawing or touch
 * code of its own.
 */
package com.evvilia.activity.wedgit.camera.switchwheel;

import android.content.Context;
import android.util.AttributeSet;

/** The camera screen's photo/video mode wheel. */
public class TextSwitchWheelView extends android.view.View {

    public TextSwitchWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
