package com.evvilia.activity.activity.Forum;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The forum search screen.
 */
public class ForumSearchActivity extends BaseActivity {
}
