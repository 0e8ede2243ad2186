package com.evvilia.activity.activity.basefunction;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The post tid in the basic-function mode.
 */
public class BaseFunctionPostActivity extends BaseActivity {

    public String tid;

    @Override
    public void init(Bundle savedInstanceState) {
        tid = getIntent().getStringExtra("tid");
    }
}
