package com.evvilia.activity.wedgit.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text shown in two lines until expanded. A tap asks the listener to expand or collapse; when
 * the text expands in place the view also changes itself.
 */
public class ExpandTextView extends TextView {
    private static final int COLLAPSED_LINES = 2;
    private boolean expanded;
    private boolean expandInPlace;
    private ExpandListener expandListener;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            boolean expand = !expanded;
            if (expandInPlace) {
                show(expand);
            }
            if (expandListener != null) {
                if (expand) {
                    expandListener.onExpand(this);
                } else {
                    expandListener.onCollapse(this);
                }
            }
        });
    }

    /** maxWidth in pixels; expanded the state to show. */
    public void setContent(CharSequence text, int maxWidth, boolean expanded, boolean expandInPlace) {
        this.expandInPlace = expandInPlace;
        setMaxWidth(maxWidth);
        setText(text);
        show(expanded);
    }

    private void show(boolean expanded) {
        this.expanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }

    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }

    public interface ExpandListener {
        void onExpand(ExpandTextView view);

        void onCollapse(ExpandTextView view);
    }
}
