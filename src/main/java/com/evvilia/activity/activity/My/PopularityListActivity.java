package com.evvilia.activity.activity.My;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The popularity list of a user.
 */
public class PopularityListActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
