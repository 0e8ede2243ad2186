package com.evvilia.activity.activity.My.wallet;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The payment screen for an order.
 */
public class PayActivity extends BaseActivity {
}
