package com.evvilia.activity.activity;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The screen a push notification opens the app through.
 */
public class MiPushActivity extends BaseActivity {
}
