package com.evvilia.activity.activity.photo;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The photo picker screen; the picked paths go to MyApplication.getmSeletedImg().
 */
public class PhotoActivity extends BaseActivity {
}
