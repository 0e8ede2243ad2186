package com.evvilia.activity.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The guide pages shown on a first start.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
