package com.evvilia.activity.activity.Chat;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The map screen that shows a place and offers navigation to it.
 */
public class FreeMapActivityWithNavigation extends BaseActivity {
}
