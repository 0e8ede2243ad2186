package com.evvilia.activity.webviewlibrary;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Shows a web page in the system web view.
 */
public class SystemWebviewActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
