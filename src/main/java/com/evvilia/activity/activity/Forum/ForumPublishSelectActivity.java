package com.evvilia.activity.activity.Forum;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Picks the forum to post in ("fid" the current one); the pick is posted as SelectForumEvent.
 */
public class ForumPublishSelectActivity extends BaseActivity {
}
