package com.evvilia.activity.activity.circle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The member list of a circle.
 */
public class CircleMemberActivity extends BaseActivity {
}
