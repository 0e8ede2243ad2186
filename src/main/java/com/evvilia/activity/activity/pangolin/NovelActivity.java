package com.evvilia.activity.activity.pangolin;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Novels to read.
 */
public class NovelActivity extends BaseActivity {
}
