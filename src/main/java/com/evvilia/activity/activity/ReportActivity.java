package com.evvilia.activity.activity;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The report screen (user_id, belong_type, type, belong_id, extend_id).
 */
public class ReportActivity extends BaseActivity {
}
