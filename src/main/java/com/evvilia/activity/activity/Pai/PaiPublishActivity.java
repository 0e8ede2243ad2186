package com.evvilia.activity.activity.Pai;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The screen for publishing a Pai post.
 */
public class PaiPublishActivity extends BaseActivity {
}
