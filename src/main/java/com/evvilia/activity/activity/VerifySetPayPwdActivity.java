package com.evvilia.activity.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Verifies the phone by SMS code, then sets the payment password.
 */
public class VerifySetPayPwdActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
