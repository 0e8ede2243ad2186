package com.evvilia.activity.activity.photo.refactor;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Views a video.
 */
public class NewViewVideoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
