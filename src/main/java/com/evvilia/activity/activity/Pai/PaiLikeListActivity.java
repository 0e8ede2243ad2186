package com.evvilia.activity.activity.Pai;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The list of users who liked a Pai post.
 */
public class PaiLikeListActivity extends BaseActivity {
}
