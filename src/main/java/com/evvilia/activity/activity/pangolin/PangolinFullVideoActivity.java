package com.evvilia.activity.activity.pangolin;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Short videos, one at a time, full screen.
 */
public class PangolinFullVideoActivity extends BaseActivity {
}
