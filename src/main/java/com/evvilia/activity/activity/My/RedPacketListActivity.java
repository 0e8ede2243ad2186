package com.evvilia.activity.activity.My;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The red packet records (extra "type": 0 received, 1 sent).
 */
public class RedPacketListActivity extends BaseActivity {
}
