package com.evvilia.activity.activity.Chat;

import com.qianfanyun.base.base.BaseActivity;

/**
 * A service account's profile (extra service_id).
 */
public class ServiceDetailActivity extends BaseActivity {
}
