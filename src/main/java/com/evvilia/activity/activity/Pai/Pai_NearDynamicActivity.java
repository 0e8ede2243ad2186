package com.evvilia.activity.activity.Pai;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The list of nearby Pai posts.
 */
public class Pai_NearDynamicActivity extends BaseActivity {
}
