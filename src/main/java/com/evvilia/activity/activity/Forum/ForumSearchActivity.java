package com.evvilia.activity.activity.Forum;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The forum search screen.
 */
public class ForumSearchActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
