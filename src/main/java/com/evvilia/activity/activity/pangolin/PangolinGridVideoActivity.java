package com.evvilia.activity.activity.pangolin;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Short videos in a grid.
 */
public class PangolinGridVideoActivity extends BaseActivity {
}
