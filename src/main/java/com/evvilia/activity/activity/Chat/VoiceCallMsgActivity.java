package com.evvilia.activity.activity.Chat;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The voice call screen of a chat.
 */
public class VoiceCallMsgActivity extends BaseActivity {
}
