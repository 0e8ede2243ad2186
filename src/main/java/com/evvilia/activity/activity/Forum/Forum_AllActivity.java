/*
 * Reads the "pagettitle" string extra into pagettitle during init; the field stays null when the
 * intent lacks it.
 */
package com.evvilia.activity.activity.Forum;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * All forums, titled pagettitle.
 */
public class Forum_AllActivity extends BaseActivity {

    public String pagettitle;

    @Override
    public void init(Bundle savedInstanceState) {
        pagettitle = getIntent().getStringExtra("pagettitle");
    }
}
