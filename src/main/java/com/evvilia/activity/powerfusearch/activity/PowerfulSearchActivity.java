package com.evvilia.activity.powerfusearch.activity;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The app-wide search screen.
 */
public class PowerfulSearchActivity extends BaseActivity {
}
