package com.evvilia.activity.activity;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The screen that shows debug information about the app.
 */
public class DebugInfoActivity extends BaseActivity {
}
