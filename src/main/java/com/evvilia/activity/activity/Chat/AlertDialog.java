package com.evvilia.activity.activity.Chat;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * An alert shown as an activity in a dialog window (the router's AlertDialog).
 */
public class AlertDialog extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
