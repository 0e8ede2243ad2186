package com.evvilia.activity.activity.Chat;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The map screen that shows a location sent in a chat.
 */
public class BaiduMapActivity extends BaseActivity {
}
