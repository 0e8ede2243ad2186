package com.evvilia.activity.activity.publish.edit.video;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Edits a video before publishing.
 */
public class NewPublishEditVideoActivity extends BaseActivity {
}
