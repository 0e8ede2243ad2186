package com.evvilia.activity.activity.Chat;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The list of like notices.
 */
public class MessageLikeActivity extends BaseActivity {
}
