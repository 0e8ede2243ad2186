package com.evvilia.activity.activity.redpacket;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The detail of a red packet.
 */
public class RedPacketDetailsActivity extends BaseActivity {
}
