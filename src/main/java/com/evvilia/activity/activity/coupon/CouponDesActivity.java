package com.evvilia.activity.activity.coupon;

import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The detail of one of the user's coupons (extra "coupon_id"): hands on to CouponDetailActivity.
 */
public class CouponDesActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        startActivity(new Intent(this, CouponDetailActivity.class).putExtras(getIntent()));
        finish();
    }
}
