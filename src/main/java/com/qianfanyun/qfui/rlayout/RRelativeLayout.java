package com.qianfanyun.qfui.rlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose look (rounded background) comes from its layout's background drawable.
 */
public class RRelativeLayout extends RelativeLayout {

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
