/*
 * A ViewGroup that builds one TextView per tag in setLabels and places them left to right. It
 * wraps to a new line when the next label would pass the content width. onMeasure and onLayout run
 * the same wrapping walk over the children, so the measured size matches the positions laid out.
 * spacing separates labels within a line and also separates the lines.
 */
package com.evvilia.activity.wedgit.labelLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qianfanyun.base.entity.my.TagsData;

import java.util.List;

/**
 * Shows labels (TagsData: text, text colour, background) in lines, starting a new line when a
 * label no longer fits.
 */
public class LabelLayout extends ViewGroup {

    /**
     * Space between labels, px.
     */
    private final int spacing;

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the shown labels; selectable lets a tap toggle a label's selected state.
     */
    public void setLabels(List<TagsData> labels, final boolean selectable) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        // Half the spacing: at density 2 (spacing 16 px) labels get 24 px padding left and right
        // and 8 px top and bottom.
        int padding = spacing / 2;
        for (TagsData tag : labels) {
            TextView label = new TextView(getContext());
            label.setText(tag.getName());
            label.setTextSize(12);
            label.setPadding(padding * 3, padding, padding * 3, padding);
            // Zero means no value was given, and the TextView keeps its default colour and
            // background. Non-zero values are used as resource ids.
            if (tag.getTextColor() != 0) {
                label.setTextColor(getResources().getColor(tag.getTextColor()));
            }
            if (tag.getBackground() != 0) {
                label.setBackgroundResource(tag.getBackground());
            }
            if (selectable) {
                label.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(!v.isSelected());
                    }
                });
            }
            addView(label);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Wraps only when the line already holds a label (x > 0). A label wider than maxWidth
            // therefore sits alone on its line instead of leaving an empty line above it.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // x carries a trailing spacing after each label, which usedWidth removes. For labels
            // 100 and 60 px wide with 16 px spacing, x ends at 192 and the used width is 176.
            x += child.getMeasuredWidth() + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Height is the last line's y plus that line's tallest label; resolveSize then fits both
        // sizes to the parent's specs.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually given in layout, which can differ from the width spec seen in
        // onMeasure.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            if (x > 0 && x + width > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + width,
                    getPaddingTop() + y + child.getMeasuredHeight());
            x += width + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
