package com.evvilia.activity.activity.My.identification;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The real-name identification form.
 */
public class IdentificationInfoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
