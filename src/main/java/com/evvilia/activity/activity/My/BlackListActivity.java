package com.evvilia.activity.activity.My;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The users the user blocked.
 */
public class BlackListActivity extends BaseActivity {
}
