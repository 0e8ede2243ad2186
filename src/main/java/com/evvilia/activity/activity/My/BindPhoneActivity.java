package com.evvilia.activity.activity.My;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The screen that binds a phone number to the account.
 */
public class BindPhoneActivity extends BaseActivity {
}
