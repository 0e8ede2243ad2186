package com.evvilia.activity.activity.login;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Registration with the carrier's one-click number check.
 */
public class OneClickRegisterActivity extends BaseActivity {
}
