package com.evvilia.activity.activity;

import com.qianfanyun.base.base.BaseActivity;

/**
 * A user's dating profile page (extra "user_id").
 */
public class DatingHomeActivity extends BaseActivity {
}
