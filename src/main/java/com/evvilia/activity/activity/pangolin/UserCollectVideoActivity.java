package com.evvilia.activity.activity.pangolin;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The videos the user collected.
 */
public class UserCollectVideoActivity extends BaseActivity {
}
