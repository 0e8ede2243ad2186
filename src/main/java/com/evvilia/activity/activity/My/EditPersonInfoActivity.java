package com.evvilia.activity.activity.My;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The screen for editing the user's profile.
 */
public class EditPersonInfoActivity extends BaseActivity {
}
