/*
 * A plain View: its single constructor forwards context and XML attributes, with no drawing of its
 * own.
 */
package com.evvilia.activity.wedgit.camera.progress;

import android.content.Context;
import android.util.AttributeSet;

/** The camera screen's recorded-sections bar. */
public class SectionProgressBar extends android.view.View {

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
