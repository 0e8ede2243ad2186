package com.evvilia.activity.activity.My.wallet;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Tops up the wallet balance.
 */
public class MyWalletRechargeActivity extends BaseActivity {
}
