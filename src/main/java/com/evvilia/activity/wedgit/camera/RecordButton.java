/*
 * A plain View whose constructor only passes context and attributes up, adding no drawing or touch
 * code.
 */
package com.evvilia.activity.wedgit.camera;

import android.content.Context;
import android.util.AttributeSet;

/** The camera screen's record button. */
public class RecordButton extends android.view.View {

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
