/*
 * Shows a full-width list of rows set by setMode in one vertical LinearLayout; tapping a row hands
 * its label and number to onPick.
 */
package com.evvilia.activity.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The filter drop-down of 我的邂逅: one row a choice; a tap hands the choice's text and value to
 * onPick. Mode 3 lists like times (value: days back, 0 all).
 */
public class MeetDropdownPopup extends PopupWindow {

    public final LinearLayout listView;
    public final Function2<String, Integer, Unit> onPick;
    public int mode;
    /**
     * The list type of the page being filtered.
     */
    public int type;

    public MeetDropdownPopup(Context context, Function2<String, Integer, Unit> onPick) {
        super(context);
        this.onPick = onPick;
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        listView.setBackgroundColor(Color.WHITE);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch lets a tap outside dismiss the popup; a row tap does not
        // dismiss it, so closing after a pick is up to onPick's code.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Rows are cleared first, so calling setMode again replaces rather than duplicates them; a
        // mode other than 3 leaves the list empty.
        listView.removeAllViews();
        if (mode == 3) {
            addChoice("全部", 0);
            addChoice("近7天", 7);
            addChoice("近30天", 30);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    private void addChoice(final String text, final int value) {
        TextView row = new TextView(listView.getContext());
        row.setText(text);
        row.setTextSize(14);
        int padding = (int) (12 * listView.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPick is a Kotlin function type, so from Java it is called with invoke and its
                // Unit result is ignored; e.g. the 近7天 row passes ("近7天", 7).
                onPick.invoke(text, value);
            }
        });
        listView.addView(row);
    }
}
