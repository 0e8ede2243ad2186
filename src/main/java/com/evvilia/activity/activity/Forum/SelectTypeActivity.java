package com.evvilia.activity.activity.Forum;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Picks the post type before publishing in a forum that sorts posts by type.
 */
public class SelectTypeActivity extends BaseActivity {
}
