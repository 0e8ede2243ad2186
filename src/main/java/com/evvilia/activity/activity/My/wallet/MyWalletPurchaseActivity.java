package com.evvilia.activity.activity.My.wallet;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Buys the site's coins with the wallet balance.
 */
public class MyWalletPurchaseActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
