package com.evvilia.activity.activity.My;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The popularity list of a user.
 */
public class PopularityListActivity extends BaseActivity {
}
