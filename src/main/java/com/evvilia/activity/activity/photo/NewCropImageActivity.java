package com.evvilia.activity.activity.photo;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Crops an image.
 */
public class NewCropImageActivity extends BaseActivity {
}
