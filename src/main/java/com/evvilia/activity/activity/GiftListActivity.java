package com.evvilia.activity.activity;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The list of gifts a user received.
 */
public class GiftListActivity extends BaseActivity {
}
