package com.evvilia.activity.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.base.BaseActivity;

import callback.ResultCallback;

/**
 * Picks who may see a post (a ShowRangeBean type); the type goes back through callback.
 */
public class ChooseWatchLimitsActivity extends BaseActivity {

    public static ResultCallback<String> callback;

    public static void navToActivity(Context context, String showRange, ResultCallback<String> resultCallback) {
        callback = resultCallback;
        context.startActivity(new Intent(context, ChooseWatchLimitsActivity.class).putExtra("show_range", showRange));
    }
}
