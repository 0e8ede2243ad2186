package com.evvilia.activity.activity.Chat;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The map screen that shows a location sent in a chat.
 */
public class BaiduMapActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
