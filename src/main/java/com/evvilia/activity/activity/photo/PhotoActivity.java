package com.evvilia.activity.activity.photo;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The photo picker screen; the picked paths go to MyApplication.getmSeletedImg().
 */
public class PhotoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
