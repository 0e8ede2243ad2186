package com.evvilia.activity.activity.My;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Verifies and binds the user's phone number.
 */
public class VerifyBindPhoneActivity extends BaseActivity {
}
