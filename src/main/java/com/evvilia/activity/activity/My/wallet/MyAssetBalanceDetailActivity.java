package com.evvilia.activity.activity.My.wallet;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The detail of one asset record (extra "asset_detail_id").
 */
public class MyAssetBalanceDetailActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
