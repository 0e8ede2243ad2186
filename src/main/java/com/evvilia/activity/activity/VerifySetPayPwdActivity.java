package com.evvilia.activity.activity;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Verifies the phone by SMS code, then sets the payment password.
 */
public class VerifySetPayPwdActivity extends BaseActivity {
}
