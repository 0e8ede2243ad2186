package com.evvilia.activity.activity.My;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The works (articles) of the user uid.
 */
public class PersonArticleActivity extends BaseActivity {

    public String uid;

    @Override
    public void init(Bundle savedInstanceState) {
        uid = getIntent().getStringExtra("uid");
    }
}
