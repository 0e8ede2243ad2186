package com.evvilia.activity.activity.photo;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Views photos and saves them.
 */
public class PhotoSeeAndSaveActivity extends BaseActivity {
}
