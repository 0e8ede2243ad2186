package com.evvilia.activity.activity;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The guide pages shown on a first start.
 */
public class GuideActivity extends BaseActivity {
}
