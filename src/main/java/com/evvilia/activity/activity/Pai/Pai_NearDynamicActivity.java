package com.evvilia.activity.activity.Pai;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The list of nearby Pai posts.
 */
public class Pai_NearDynamicActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
