package com.evvilia.activity.activity.photo;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The QR code scanning screen.
 */
public class CaptureActivity extends BaseActivity {
}
