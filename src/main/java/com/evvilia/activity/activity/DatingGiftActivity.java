package com.evvilia.activity.activity;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The gifts the user got in dating.
 */
public class DatingGiftActivity extends BaseActivity {
}
