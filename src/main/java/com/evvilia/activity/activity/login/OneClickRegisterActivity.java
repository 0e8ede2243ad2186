package com.evvilia.activity.activity.login;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Registration with the carrier's one-click number check.
 */
public class OneClickRegisterActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
