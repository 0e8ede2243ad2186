package com.evvilia.activity.activity.Forum;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The screen for publishing a forum post.
 */
public class ForumPublishActivity extends BaseActivity {
}
