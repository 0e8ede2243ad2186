package com.evvilia.activity.fragment.video;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The detail page of a paid video.
 */
public class PayContentVideoDetailActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
