package com.evvilia.activity.activity.photo;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Views the photos the user selected.
 */
public class SeeSelectedPhotoActivity extends BaseActivity {
}
