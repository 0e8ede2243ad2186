package com.evvilia.activity.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The list of gifts a user received.
 */
public class GiftListActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
