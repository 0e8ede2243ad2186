package com.evvilia.activity.activity.My;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The paid make-friends (交友) screen.
 */
public class PayMakeFriendsActivity extends BaseActivity {
}
