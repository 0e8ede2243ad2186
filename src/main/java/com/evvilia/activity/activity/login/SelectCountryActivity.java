package com.evvilia.activity.activity.login;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Lists the countries to pick a phone calling code from (posts CountryDetailEntity).
 */
public class SelectCountryActivity extends BaseActivity {
}
