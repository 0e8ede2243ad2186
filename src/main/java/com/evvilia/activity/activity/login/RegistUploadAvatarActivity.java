package com.evvilia.activity.activity.login;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Last step of registration: the new user picks an avatar (extras regist_key_gender, THIRD_AVATER, type).
 */
public class RegistUploadAvatarActivity extends BaseActivity {
}
