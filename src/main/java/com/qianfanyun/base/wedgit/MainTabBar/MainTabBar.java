package com.qianfanyun.base.wedgit.MainTabBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.qianfanyun.base.wedgit.doubleclick.DoubleTapRelativeLayout;
import com.qianfanyun.skinlibrary.bean.config.Module;

import listener.OnDoubleClickListener;

/**
 * The title bar of a main tab: it shows the tab module's name, and a double tap on it is reported
 * (the page then refreshes or scrolls to the top).
 */
public class MainTabBar extends DoubleTapRelativeLayout {

    public TextView titleView;

    public Module module;

    public MainTabBar(Context context) {
        this(context, null);
    }

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()));
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(titleView, params);
    }

    public void setModule(Module module) {
        this.module = module;
        refresh();
    }

    /**
     * Shows the current module again (its name may have changed with a new config).
     */
    public void refresh() {
        titleView.setText(module == null || module.getTab_name() == null ? "" : module.getTab_name());
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        setOnDoubleTapListener(listener);
    }
}
