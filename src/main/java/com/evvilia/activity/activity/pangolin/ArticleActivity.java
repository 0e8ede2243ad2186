package com.evvilia.activity.activity.pangolin;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * News articles, in one tab or in several (the type extra).
 */
public class ArticleActivity extends BaseActivity {

    public enum TabType {
        SINGLE_TAB, MULTI_TAB
    }

    public TabType type;

    @Override
    public void init(Bundle savedInstanceState) {
        type = (TabType) getIntent().getSerializableExtra("type");
    }
}
