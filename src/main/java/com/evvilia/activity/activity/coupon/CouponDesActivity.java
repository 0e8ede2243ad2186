package com.evvilia.activity.activity.coupon;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The detail of one of the user's coupons (extra "coupon_id").
 */
public class CouponDesActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
