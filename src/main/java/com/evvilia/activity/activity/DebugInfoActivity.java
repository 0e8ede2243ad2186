package com.evvilia.activity.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The screen that shows debug information about the app.
 */
public class DebugInfoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
