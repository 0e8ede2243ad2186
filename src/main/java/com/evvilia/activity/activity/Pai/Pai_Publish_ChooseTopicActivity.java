/*
 * Opens the topic picker and keeps the caller's callback in a static field, through which the
 * picked topic is sent back.
 */
package com.evvilia.activity.activity.Pai;

import android.app.Activity;
import android.content.Intent;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

import callback.ResultCallback;

/**
 * Picks a topic for a post; the topic goes back through callback.
 */
public class Pai_Publish_ChooseTopicActivity extends BaseActivity {

    public static ResultCallback<InfoFlowTopicEntity> callback;

    public static void navToActivity(Activity activity, ResultCallback<InfoFlowTopicEntity> resultCallback) {
        // The callback is stored before the screen starts so it is in place when the screen runs;
        // a later call replaces it.
        callback = resultCallback;
        activity.startActivity(new Intent(activity, Pai_Publish_ChooseTopicActivity.class));
    }
}
