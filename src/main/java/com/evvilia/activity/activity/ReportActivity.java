package com.evvilia.activity.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The report screen (user_id, belong_type, type, belong_id, extend_id).
 */
public class ReportActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
