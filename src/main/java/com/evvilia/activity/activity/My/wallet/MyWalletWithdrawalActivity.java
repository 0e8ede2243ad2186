package com.evvilia.activity.activity.My.wallet;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Withdraws from the wallet balance (extra "withdrawal_number": the balance shown).
 */
public class MyWalletWithdrawalActivity extends BaseActivity {
}
