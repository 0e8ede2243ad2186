package com.evvilia.activity.activity.pangolin;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Cloud games: the hot ones (show_type), or those played when history is 1.
 */
public class CloudGameActivity extends BaseActivity {

    public int history;
    public int show_type;

    @Override
    public void init(Bundle savedInstanceState) {
        history = getIntent().getIntExtra("history", 0);
        show_type = getIntent().getIntExtra("show_type", 0);
    }
}
