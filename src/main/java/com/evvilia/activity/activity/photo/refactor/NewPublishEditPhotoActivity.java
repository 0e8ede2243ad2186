package com.evvilia.activity.activity.photo.refactor;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Edits a photo before publishing.
 */
public class NewPublishEditPhotoActivity extends BaseActivity {
}
