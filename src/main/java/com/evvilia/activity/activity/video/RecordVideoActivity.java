package com.evvilia.activity.activity.video;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The video record/pick screen.
 */
public class RecordVideoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
