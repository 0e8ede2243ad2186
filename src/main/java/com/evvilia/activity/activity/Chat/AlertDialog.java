package com.evvilia.activity.activity.Chat;

import com.qianfanyun.base.base.BaseActivity;

/**
 * An alert shown as an activity in a dialog window (the router's AlertDialog).
 */
public class AlertDialog extends BaseActivity {
}
