package com.evvilia.activity.activity.login;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Verifies the phone with the carrier's one-click check (extra "comeType" names what follows).
 */
public class OneClickVerifyPhoneActivity extends BaseActivity {
}
