package com.evvilia.activity.activity.coupon;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The user's coupons.
 */
public class CouponActivity extends BaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
