package com.evvilia.activity.util;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * What the hand-written view bindings share: the views with clickIds send their (debounced) clicks
 * to onClick, and unbind clears the target once (a second unbind throws, as ButterKnife's do).
 */
public abstract class ClickViewBinding implements Unbinder {

    private Object target;

    protected ClickViewBinding(Object target, View source, final View.OnClickListener onClick, int... clickIds) {
        this.target = target;
        View.OnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onClick.onClick(v);
            }
        };
        for (int id : clickIds) {
            Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(click);
        }
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
