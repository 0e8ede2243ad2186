package com.evvilia.activity.activity.Chat;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The list of the user's chat friends.
 */
public class ChatFriendActivity extends BaseActivity {
}
