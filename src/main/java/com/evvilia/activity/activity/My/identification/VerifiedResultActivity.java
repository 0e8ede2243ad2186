package com.evvilia.activity.activity.My.identification;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Shows the result of a real-name identification.
 */
public class VerifiedResultActivity extends BaseActivity {
}
