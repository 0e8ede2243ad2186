package com.evvilia.activity.activity.Pai;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The screen for creating a Pai topic.
 */
public class PaiNewTopicActivity extends BaseActivity {
}
