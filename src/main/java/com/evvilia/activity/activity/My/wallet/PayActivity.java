package com.evvilia.activity.activity.My.wallet;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The payment screen for an order.
 */
public class PayActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
