package com.evvilia.activity.activity.photo.refactor;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Views the selected photo files.
 */
public class NewFilePhotoSeeSelectedActivity extends BaseActivity {
}
