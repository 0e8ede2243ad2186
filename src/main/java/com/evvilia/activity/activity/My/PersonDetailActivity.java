package com.evvilia.activity.activity.My;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The detail page of a user's profile.
 */
public class PersonDetailActivity extends BaseActivity {
}
