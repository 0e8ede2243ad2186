/*
 * On start, copies the intent's uid extra into uid, which is null when the intent has none.
 */
package com.evvilia.activity.activity.My;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The forums the user uid joined.
 */
public class JoinBoardActivity extends BaseActivity {

    public String uid;

    @Override
    public void init(Bundle savedInstanceState) {
        uid = getIntent().getStringExtra("uid");
    }
}
