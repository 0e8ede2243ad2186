package com.evvilia.activity.activity.Forum;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The ranking list screen.
 */
public class RankListActivity extends BaseActivity {
}
