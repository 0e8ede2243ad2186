package com.evvilia.activity.activity.circle;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The member list of a circle.
 */
public class CircleMemberActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
