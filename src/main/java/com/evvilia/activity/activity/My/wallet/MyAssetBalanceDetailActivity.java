package com.evvilia.activity.activity.My.wallet;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The detail of one asset record (extra "asset_detail_id").
 */
public class MyAssetBalanceDetailActivity extends BaseActivity {
}
