package com.evvilia.activity.activity;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Plays a video in full screen.
 */
public class VideoFullScreenActivity extends BaseActivity {
}
