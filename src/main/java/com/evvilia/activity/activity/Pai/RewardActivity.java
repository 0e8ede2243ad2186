package com.evvilia.activity.activity.Pai;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The screen for rewarding (打赏) a post.
 */
public class RewardActivity extends BaseActivity {
}
