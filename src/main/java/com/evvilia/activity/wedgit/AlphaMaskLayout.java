package com.evvilia.activity.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A container that can dim its content with a translucent black mask, e.g. while a popup is open
 * over it. The mask is the top child and takes the touches while shown.
 */
public class AlphaMaskLayout extends FrameLayout {

    public View maskView;

    public AlphaMaskLayout(Context context) {
        this(context, null);
    }

    public AlphaMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showMask() {
        if (maskView == null) {
            maskView = new View(getContext());
            maskView.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
            maskView.setClickable(true);
        }
        if (maskView.getParent() == null) {
            addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        maskView.bringToFront();
        maskView.setVisibility(VISIBLE);
    }

    public void hideMask() {
        if (maskView != null) {
            maskView.setVisibility(GONE);
        }
    }
}
