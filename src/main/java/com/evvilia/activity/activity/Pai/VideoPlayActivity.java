package com.evvilia.activity.activity.Pai;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Plays a video.
 */
public class VideoPlayActivity extends BaseActivity {
}
