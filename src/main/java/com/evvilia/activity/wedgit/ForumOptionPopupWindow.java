package com.evvilia.activity.wedgit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import java.util.List;

/**
 * A full-width drop-down list of options for a forum plate (its theme types, its sort orders).
 * The picked option is drawn in the main color. A touch outside closes it.
 */
public abstract class ForumOptionPopupWindow extends PopupWindow {

    public final Activity activity;
    public final LinearLayout optionLayout;

    public ForumOptionPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        optionLayout = new LinearLayout(activity);
        optionLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(optionLayout);
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Called when the option at index is clicked.
     */
    public abstract void onOptionClick(int index);

    /**
     * Shows names as the options, the one at selected drawn as picked (-1: none).
     */
    public void setOptions(List<String> names, int selected) {
        optionLayout.removeAllViews();
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            TextView item = new TextView(activity);
            item.setText(names.get(i));
            item.setTextSize(15);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(i == selected ? ConfigHelper.getColorMainInt(activity) : Color.parseColor("#333333"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionClick(index);
                }
            });
            optionLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void showBelow(View anchor) {
        showAsDropDown(anchor);
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
