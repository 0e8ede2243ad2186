package com.evvilia.activity.activity.Chat;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The list of comment notices.
 */
public class MessageCommentNoticeActivity extends BaseActivity {
}
