package com.evvilia.activity.activity.Chat;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Creates a chat group; limit (1: no more may be made), max and now tell how many groups the user
 * may have and has.
 */
public class NewGroupActivity extends BaseActivity {

    public int limit;
    public int max;
    public int now;

    @Override
    public void init(Bundle savedInstanceState) {
        limit = getIntent().getIntExtra("limit", 0);
        max = getIntent().getIntExtra("max", 0);
        now = getIntent().getIntExtra("now", 0);
    }
}
