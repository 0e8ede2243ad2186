package com.evvilia.activity.activity.My;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Who visited the user's dating page; type picks the list.
 */
public class DatingFootprintActivity extends BaseActivity {

    public String type;

    @Override
    public void init(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
    }
}
