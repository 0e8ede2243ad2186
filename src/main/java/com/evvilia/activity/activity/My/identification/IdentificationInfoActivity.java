package com.evvilia.activity.activity.My.identification;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The real-name identification form.
 */
public class IdentificationInfoActivity extends BaseActivity {
}
