package com.evvilia.activity.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The dating charm ranking, opened for the user uid.
 */
public class DatingCharmListActivity extends BaseActivity {

    public int uid;

    @Override
    public void init(Bundle savedInstanceState) {
        uid = getIntent().getIntExtra("uid", 0);
    }
}
