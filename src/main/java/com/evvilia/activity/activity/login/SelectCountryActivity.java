package com.evvilia.activity.activity.login;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Lists the countries to pick a phone calling code from (posts CountryDetailEntity).
 */
public class SelectCountryActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
