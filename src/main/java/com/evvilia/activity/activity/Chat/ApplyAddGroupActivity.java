package com.evvilia.activity.activity.Chat;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The screen for applying to join a chat group.
 */
public class ApplyAddGroupActivity extends BaseActivity {
}
