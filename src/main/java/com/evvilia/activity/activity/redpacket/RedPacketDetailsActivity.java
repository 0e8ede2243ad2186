package com.evvilia.activity.activity.redpacket;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The detail of a red packet.
 */
public class RedPacketDetailsActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
