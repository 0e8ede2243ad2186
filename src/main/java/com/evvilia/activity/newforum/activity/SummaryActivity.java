/*
 * Stores the caller's callback in the static field, then starts the screen with the current
 * summary as the "summary" extra; each call replaces the callback left by the previous one.
 */
package com.evvilia.activity.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.base.BaseActivity;

import callback.ResultCallback;

/**
 * Edits a post's summary; the text goes back through callback.
 */
public class SummaryActivity extends BaseActivity {

    public static ResultCallback<String> callback;

    public static final class Instance {
        public static void navToActivity(Context context, boolean hasSummary, String summary, ResultCallback<String> resultCallback) {
            callback = resultCallback;
            context.startActivity(new Intent(context, SummaryActivity.class).putExtra("summary", summary));
        }
    }
}
