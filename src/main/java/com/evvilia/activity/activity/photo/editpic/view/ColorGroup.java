/*
 * Builds a horizontal radio row of fixed pen colours, each button a filled circle whose grey ring
 * gets thicker when checked. Each button carries its colour as its tag, and getCheckColor reads
 * that tag back from the checked button's id.
 */
package com.evvilia.activity.activity.photo.editpic.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A row of round colour buttons for the doodle pen, one of them checked (white at first).
 * getCheckColor is the checked one's colour.
 */
public class ColorGroup extends RadioGroup {

    /**
     * Index 0 is the button checked at start, so the pen begins white.
     */
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFF44336, 0xFFFFEB3B, 0xFF4CAF50,
            0xFF2196F3, 0xFF9C27B0};

    public ColorGroup(Context context) {
        this(context, null);
    }

    public ColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = Math.round(26 * getResources().getDisplayMetrics().density);
        for (int color : COLORS) {
            RadioButton button = new RadioButton(context);
            button.setId(generateViewId());
            button.setTag(color);
            // With the radio circle removed, the state-list background is all that is drawn.
            button.setButtonDrawable(null);
            StateListDrawable background = new StateListDrawable();
            // The checked state must be added before the empty catch-all, which matches every
            // state. At 26dp and density 3, size is 78 px, so the ring is 9 px when checked and 4
            // px otherwise.
            background.addState(new int[]{android.R.attr.state_checked}, dot(color, size / 8));
            background.addState(new int[0], dot(color, size / 16));
            button.setBackground(background);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 3, 0, size / 3, 0);
            addView(button, params);
        }
        check(getChildAt(0).getId());
    }

    private static GradientDrawable dot(int color, int ring) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        // Keeps the ring visible where size/16 rounds down to 0, which happens when size is under
        // 16 px.
        drawable.setStroke(Math.max(1, ring), Color.LTGRAY);
        return drawable;
    }

    public int getCheckColor() {
        RadioButton checked = findViewById(getCheckedRadioButtonId());
        // With no button checked the lookup yields null and white is returned.
        return checked == null ? Color.WHITE : (Integer) checked.getTag();
    }
}
