package com.evvilia.activity.activity.advertisement;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.evvilia.activity.MyApplication;
import com.qianfanyun.base.base.BaseActivity;

import inspire.InspireVideoResultEvent;

/**
 * Plays a reward video (an ad watched for a reward) a web page asked for: sign_type is the reward
 * kind, wap_tag the page, has_preload whether it was loaded ahead. No ad SDK is in this build, so
 * there is no video: the page is told at once that none was watched (state 0) and the screen
 * closes.
 */
public class RewardVideoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        String wapTag = getIntent().getStringExtra("wap_tag");
        JSONObject data = new JSONObject();
        data.put("error", "暂无可播放的视频");
        MyApplication.getBus().post(new InspireVideoResultEvent(wapTag, 0, data.toJSONString()));
        finish();
    }
}
