package com.evvilia.activity.activity.photo.refactor;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Views a video.
 */
public class NewViewVideoActivity extends BaseActivity {
}
