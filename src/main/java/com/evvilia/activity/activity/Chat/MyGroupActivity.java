package com.evvilia.activity.activity.Chat;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The chat groups the user is in.
 */
public class MyGroupActivity extends BaseActivity {
}
