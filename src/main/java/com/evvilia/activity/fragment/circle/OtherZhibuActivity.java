package com.evvilia.activity.fragment.circle;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The page of another party branch (支部).
 */
public class OtherZhibuActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
