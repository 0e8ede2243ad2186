/*
 * Wraps activity_coupon_history and finds its back button, tab strip and pager once from the
 * inflated tree. inflate creates the binding, and getRoot returns the tree for display.
 */
package com.evvilia.activity.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.evvilia.activity.R;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

/**
 * The views of activity_coupon_history that CouponHistoryActivity uses.
 */
public final class ActivityCouponHistoryBinding implements ViewBinding {
    private final View rootView;
    public final ImageView backCouponHistory;
    public final QFSlidingTabLayout tabCouponHistory;
    /**
     * This ViewPager is the android.support.v4 class, not the androidx one, so any adapter set on
     * it must be a support-library PagerAdapter.
     */
    public final ViewPager viewPagerCouponHistory;

    private ActivityCouponHistoryBinding(View rootView) {
        this.rootView = rootView;
        backCouponHistory = rootView.findViewById(R.id.back_coupon_history);
        tabCouponHistory = rootView.findViewById(R.id.tab_coupon_history);
        viewPagerCouponHistory = rootView.findViewById(R.id.view_pager_coupon_history);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates detached (null parent), so the caller attaches the root itself.
     */
    public static ActivityCouponHistoryBinding inflate(LayoutInflater inflater) {
        return new ActivityCouponHistoryBinding(inflater.inflate(R.layout.activity_coupon_history, null, false));
    }
}
