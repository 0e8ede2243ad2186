package com.evvilia.activity.activity.pangolin;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Novels to read.
 */
public class NovelActivity extends BaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
