package com.evvilia.activity.activity.My.wallet;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Buys the site's coins with the wallet balance.
 */
public class MyWalletPurchaseActivity extends BaseActivity {
}
