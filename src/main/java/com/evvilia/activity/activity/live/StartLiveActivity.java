package com.evvilia.activity.activity.live;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The screen for starting a live stream.
 */
public class StartLiveActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
