package com.evvilia.activity.activity.photo.refactor;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The photo picker.
 */
public class NewPhotoActivity extends BaseActivity {
}
