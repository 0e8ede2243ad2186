package com.evvilia.activity.activity.Chat;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The list of recent chats, for picking a chat to send to.
 */
public class ChatRecentlyActivity extends BaseActivity {
}
