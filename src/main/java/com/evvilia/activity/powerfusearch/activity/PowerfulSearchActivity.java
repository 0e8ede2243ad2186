package com.evvilia.activity.powerfusearch.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The app-wide search screen.
 */
public class PowerfulSearchActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
