/*
 * Hides or shows a bar by animating its translationY as the content's vertical nested scrolls go
 * by. from() attaches the behavior and records the view to move, and the setters chain its
 * settings. onNestedPreScroll keeps a running total in one direction, and slide() flips the hidden
 * state and resets that total. If the view never went through from(), child stays null and slide
 * updates state without animating anything.
 */
package com.evvilia.activity.wedgit.behavior;

import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * Slides a bar of a CoordinatorLayout out of sight while the content scrolls on (by more than the
 * scroll threshold) and back when it scrolls back; a bottom bar (Gravity.BOTTOM) leaves downwards,
 * any other upwards.
 */
public class CommonBehavior extends CoordinatorLayout.Behavior<View> {
    private View child;
    private int gravity = Gravity.TOP;
    private boolean inChannel;
    private int scrollThreshold;
    private long duration;
    private Interpolator interpolator;
    private int scrolled;
    private boolean hidden;

    /**
     * The behavior of the view (set on it when it has none yet).
     */
    public static CommonBehavior from(View view) {
        // Throws IllegalArgumentException for a view outside a CoordinatorLayout. A behavior of
        // another type is replaced, while an existing CommonBehavior is reused with its settings
        // kept.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
        if (!(coordinatorParams.getBehavior() instanceof CommonBehavior)) {
            coordinatorParams.setBehavior(new CommonBehavior());
        }
        CommonBehavior behavior = (CommonBehavior) coordinatorParams.getBehavior();
        behavior.child = view;
        return behavior;
    }

    public CommonBehavior setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Whether the bar's page is a column inside a channel. */
    public CommonBehavior setInChannel(boolean inChannel) {
        this.inChannel = inChannel;
        return this;
    }

    public CommonBehavior setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
        return this;
    }

    public CommonBehavior setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public CommonBehavior setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int axes, int type) {
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed, int type) {
        // A change of direction discards the old total. Example with a threshold of 20: dy 8, 8, 8
        // sums to 24 and hides the bar, but a dy of -5 partway through restarts the total at -5.
        scrolled = (dy > 0) == (scrolled > 0) ? scrolled + dy : dy;
        if (scrolled > scrollThreshold && !hidden) {
            slide(true);
        } else if (scrolled < -scrollThreshold && hidden) {
            slide(false);
        }
    }

    /**
     * Forces the visible state even when already shown, and also resets the running total.
     */
    public void show() {
        slide(false);
    }

    private void slide(boolean hide) {
        hidden = hide;
        scrolled = 0;
        if (child == null) {
            return;
        }
        // Example: a bottom bar 120 px tall moves to translationY 120, below its place, while any
        // other gravity moves it to -120. Showing always animates back to 0.
        int distance = gravity == Gravity.BOTTOM ? child.getHeight() : -child.getHeight();
        child.animate().translationY(hide ? distance : 0).setDuration(duration).setInterpolator(interpolator).start();
    }
}
