/*
 * Draws one dot per real page of an AutoViewPager and animates the dot of the selected page.
 * setViewPager reads the adapter's start position and real page count, rebuilds the dots and
 * registers this view as the pager's page-change listener. onPageSelected then reduces the pager
 * position modulo the real count to pick a dot. Two shared Animator instances are retargeted on
 * each change: the selected one plays on the new dot and the unselected one on the old dot. Size,
 * margin, drawables and animators come from XML attributes, and initAnimators fills in defaults,
 * so it must run after readAttributes.
 */
package com.evvilia.activity.wedgit.autoviewpager;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.evvilia.activity.R;

public class AutoCircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * -1 marks "not set"; initAnimators replaces any negative width, height or margin with 5dp.
     */
    private int indicatorMargin = -1;
    private int indicatorWidth = -1;
    private int indicatorHeight = -1;
    private int selectedAnimatorRes = R.animator.scale_with_alpha;
    /**
     * Zero means no separate animator, and initAnimators then plays the selected animator in
     * reverse.
     */
    private int unselectedAnimatorRes = 0;
    private int selectedDrawableRes = R.drawable.white_radius;
    private int unselectedDrawableRes = R.drawable.white_radius;

    private Animator selectedAnimator;
    private Animator unselectedAnimator;

    private AutoViewPager viewPager;
    /**
     * Index of the highlighted dot, within 0 to real count - 1 once onPageSelected has run.
     */
    private int currentPosition = 0;

    public AutoCircleIndicator(Context context) {
        super(context);
        initView(context, null);
    }

    public AutoCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        readAttributes(context, attrs);
        initAnimators(context);
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // The numeric indices passed below are positions in this styleable array, so they must
        // follow the attribute order it declares.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoCircleIndicator);
        indicatorWidth = typedArray.getDimensionPixelSize(6, -1);
        indicatorHeight = typedArray.getDimensionPixelSize(4, -1);
        indicatorMargin = typedArray.getDimensionPixelSize(5, -1);
        selectedAnimatorRes = typedArray.getResourceId(0, R.animator
                .scale_with_alpha);
        unselectedAnimatorRes = typedArray.getResourceId(1, 0);

        selectedDrawableRes = typedArray.getResourceId(2, R.drawable
                .white_radius);
        // Without its own value the unselected drawable falls back to the selected one, so both
        // states share one background and differ only by animation.
        unselectedDrawableRes = typedArray.getResourceId(3,
                selectedDrawableRes);

        typedArray.recycle();
    }

    private void initAnimators(Context context) {
        indicatorWidth = indicatorWidth < 0 ? dp2px(5) : indicatorWidth;
        indicatorHeight = indicatorHeight < 0 ? dp2px(5) : indicatorHeight;
        indicatorMargin = indicatorMargin < 0 ? dp2px(5) : indicatorMargin;
        selectedAnimatorRes = selectedAnimatorRes == 0 ? R.animator.scale_with_alpha : selectedAnimatorRes;
        selectedAnimator = AnimatorInflater.loadAnimator(context,selectedAnimatorRes);
        // With no unselected animator given, a second copy of the selected animator is inflated
        // and given ReverseInterpolator, so it runs from its end values back to its start values.
        if (unselectedAnimatorRes == 0) {
            unselectedAnimator = AnimatorInflater.loadAnimator(context, selectedAnimatorRes);
            unselectedAnimator.setInterpolator(new ReverseInterpolator());
        } else {
            unselectedAnimator = AnimatorInflater.loadAnimator(context, unselectedAnimatorRes);
        }

        selectedDrawableRes = selectedDrawableRes == 0 ? R.drawable.white_radius : selectedDrawableRes;
        unselectedDrawableRes = unselectedDrawableRes == 0 ? selectedDrawableRes : unselectedDrawableRes;
    }

    /**
     * 关联新的ViewPager
     *
     * @param viewPager
     */
    public void setViewPager(AutoViewPager viewPager) {
        this.viewPager = viewPager;
        // The start position must be stored before onPageSelected below, which first resets the
        // dot at currentPosition.
        currentPosition = viewPager.getAutoAdapter().getStartPosition();
        createIndicators(viewPager);
        //优先移除，避免重复添加
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Plays the selection for the start position at once instead of waiting for a page change.
        this.onPageSelected(currentPosition);
    }

    /**
     * 创建圆形指示器
     * @param viewPager
     */
    private void createIndicators(AutoViewPager viewPager) {
        // Old dots are dropped first so that calling setViewPager again does not stack a second
        // set.
        removeAllViews();
        if (viewPager.getAdapter() == null) {
            return;
        }
        // The real count, not the adapter count, decides how many dots exist, because pager
        // positions are mapped back with a modulo.
        int count = viewPager.getAutoAdapter().getRealCount();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            addIndicator(unselectedDrawableRes, unselectedAnimator);
        }

    }

    private void addIndicator(int backgroundDrawableId, Animator animator) {
        // The unselected animator is shared by all dots; ending it snaps the previous dot to its
        // end state before the animator moves to the new one.
        if (animator.isRunning()) {
            animator.end();
        }
        final View Indicator = new View(getContext());
        Indicator.setBackgroundResource(backgroundDrawableId);
        addView(Indicator, indicatorWidth, indicatorHeight);
        // addView with a width and height creates LinearLayout params, so this cast holds; margins
        // are set afterwards because that call takes none.
        LayoutParams lp = (LayoutParams) Indicator.getLayoutParams();
        lp.leftMargin = indicatorMargin;
        lp.rightMargin = indicatorMargin;
        Indicator.setLayoutParams(lp);
        animator.setTarget(Indicator);
        animator.start();
    }

    public int dp2px(float value) {
        // Rounds to nearest: at density 2.0, 5dp gives (int)(10 + 0.5) = 10; at density 1.5, 5dp
        // gives (int)(7.5 + 0.5) = 8.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only forwards the listener to the pager, removing it first so it is not registered
        // twice.
        if (viewPager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        viewPager.removeOnPageChangeListener(listener);
        viewPager.addOnPageChangeListener(listener);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
            return;
        }
        // Both shared animators are ended before retargeting, so the dots they last drove are left
        // in their final state instead of stopping midway.
        if (unselectedAnimator.isRunning()) {
            unselectedAnimator.end();
        }
        if (selectedAnimator.isRunning()) {
            selectedAnimator.end();
        }
        View currentIndicator = getChildAt(currentPosition);
        currentIndicator.setBackgroundResource(unselectedDrawableRes);
        unselectedAnimator.setTarget(currentIndicator);
        unselectedAnimator.start();
        // Maps the pager position back to a dot: with 3 real pages, position 7 gives 7 % 3 = 1.
        currentPosition = position % viewPager.getAutoAdapter().getRealCount();
        View selectedIndicator = getChildAt(currentPosition);
        selectedIndicator.setBackgroundResource(selectedDrawableRes);
        selectedAnimator.setTarget(selectedIndicator);
        selectedAnimator.start();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 反转插值器的输出
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // Reverses time: input 0 gives 1, 0.25 gives 0.75 and 1 gives 0, so the animation
            // starts at its end values.
            return Math.abs(1.0f - input);
        }
    }
}
