/*
 * Shows the user's coupons by placing an AllCouponFragment as the window's root content.
 */
package com.evvilia.activity.activity.coupon;

import android.os.Bundle;

import com.evvilia.activity.fragment.coupon.AllCouponFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The user's coupons (AllCouponFragment).
 */
public class CouponActivity extends BaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        // android.R.id.content is the window's content container, so this screen sets no layout of
        // its own.
        loadRootFragment(android.R.id.content, new AllCouponFragment());
    }
}
