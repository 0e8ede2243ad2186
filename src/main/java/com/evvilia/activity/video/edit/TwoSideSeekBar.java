package com.evvilia.activity.video.edit;

import android.content.Context;
import android.util.AttributeSet;

/** The video editor's trim bar (a start and an end handle). */
public class TwoSideSeekBar extends android.view.View {

    public TwoSideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
