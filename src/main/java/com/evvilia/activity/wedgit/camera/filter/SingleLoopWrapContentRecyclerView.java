/*
 * A RecyclerView subclass whose constructor only forwards context and attributes, so it behaves as
 * a plain RecyclerView.
 */
package com.evvilia.activity.wedgit.camera.filter;

import android.content.Context;
import android.util.AttributeSet;

/** The camera screen's filter list. */
public class SingleLoopWrapContentRecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public SingleLoopWrapContentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
