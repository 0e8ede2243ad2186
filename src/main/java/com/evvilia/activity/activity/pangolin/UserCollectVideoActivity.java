package com.evvilia.activity.activity.pangolin;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The videos the user collected.
 */
public class UserCollectVideoActivity extends BaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
