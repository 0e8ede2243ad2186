/*
 * The screen for the paid-video list, opened through naveToActivity, which starts it from the
 * given Context with no extras.
 */
package com.evvilia.activity.activity;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The list of paid videos.
 */
public class PayVideoListActivity extends BaseActivity {

    public static void naveToActivity(Context context) {
        context.startActivity(new Intent(context, PayVideoListActivity.class));
    }
}
