package com.evvilia.activity.activity.pangolin;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The novels the user read.
 */
public class NovelReadRecordActivity extends BaseActivity {
}
