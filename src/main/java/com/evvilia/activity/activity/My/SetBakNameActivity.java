package com.evvilia.activity.activity.My;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Sets a remark (备注) name for a user.
 */
public class SetBakNameActivity extends BaseActivity {
}
