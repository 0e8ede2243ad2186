package com.evvilia.activity.activity.publish.edit.video;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Edits a video before publishing.
 */
public class NewPublishEditVideoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
