package com.evvilia.activity.activity.Pai;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The user's own Pai topics.
 */
public class PaiMyTopicActivity extends BaseActivity {
}
