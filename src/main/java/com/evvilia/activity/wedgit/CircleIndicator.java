/*
 * Draws page dots for a ViewPager: setViewPager stores the pager, hooks a page-selected listener
 * and draws once, and each later page selection rebuilds the whole row from the adapter's count
 * and current item. drawDots reads viewPager, so setViewPager has to run before any draw.
 */
package com.evvilia.activity.wedgit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots under a ViewPager, one a page, the current one dark.
 */
public class CircleIndicator extends LinearLayout {

    private ViewPager viewPager;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                drawDots();
            }
        });
        drawDots();
    }

    private void drawDots() {
        removeAllViews();
        // With no adapter the count is 0 and the row is left empty.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Dots are 6dp; at density 2 that is 12px, with a 6px margin on each side, so 12px between
        // neighbours.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == viewPager.getCurrentItem() ? 0xFF666666 : 0xFFCCCCCC);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
    }
}
