package com.evvilia.activity.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The feed of the tag tag_id (type picks the content).
 */
public class TagDetailActivity extends BaseActivity {

    public String tag_id;
    public String type;

    @Override
    public void init(Bundle savedInstanceState) {
        tag_id = getIntent().getStringExtra("tag_id");
        type = getIntent().getStringExtra("type");
    }
}
