package com.evvilia.activity.activity.live;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Watches the live stream roomId/liveId; isFromLiveList when opened from the live list page.
 */
public class LookLiveActivity extends BaseActivity {

    public String roomId;
    public String liveId;
    public boolean isFromLiveList;

    @Override
    public void init(Bundle savedInstanceState) {
        roomId = getIntent().getStringExtra("roomId");
        liveId = getIntent().getStringExtra("liveId");
        isFromLiveList = getIntent().getBooleanExtra("isFromLiveList", false);
    }
}
