/*
 * Shows the host a summary after a live stream ends, reading avatar, duration, popularity, views,
 * gifts and session count from the intent extras into one multi-line text.
 */
package com.evvilia.activity.activity.live;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.qianfanyun.base.base.BaseActivity;

import image.ImageLoader;

/** The host's summary of an ended live: avatar, time, popularity, viewers, gifts (extras of LiveStartCallback). */
public class LiveFinishActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_finish);
        // Missing extras fall back to an empty bundle, so no lookup fails; any missing value is
        // concatenated as the text null.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ImageLoader.INSTANCE.loadImage((ImageView) findViewById(R.id.iv_avatar), extras.getString("avatar"));
        ((TextView) findViewById(R.id.tv_summary)).setText("直播时长 " + extras.getString("duration") + "\n人气 " + extras.getString("hot")
                + "\n观看 " + extras.getString("look") + "\n礼物 " + extras.getString("gift") + "\n直播场次 " + extras.getString("num"));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }
}
