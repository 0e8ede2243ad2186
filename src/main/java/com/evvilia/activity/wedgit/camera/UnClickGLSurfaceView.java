package com.evvilia.activity.wedgit.camera;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/** The video preview surface: it takes touches (filter swipes) but is not clickable. */
public class UnClickGLSurfaceView extends GLSurfaceView {

    public UnClickGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
    }
}
