package com.evvilia.activity.activity.photo;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Crops an image.
 */
public class NewCropImageActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
