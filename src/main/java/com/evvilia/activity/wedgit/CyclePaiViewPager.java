package com.evvilia.activity.wedgit;

import android.content.Context;
import android.util.AttributeSet;

/** The weather screen's ad pager (in the original it cycled its pages). */
public class CyclePaiViewPager extends androidx.viewpager.widget.ViewPager {

    public CyclePaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
