package com.evvilia.activity.activity.My.wallet;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Tops up the wallet balance.
 */
public class MyWalletRechargeActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
