/*
 * Opens the place picker with the starting point and its source as extras, and keeps the caller's
 * callback in a static field to carry the picked place back.
 */
package com.evvilia.activity.activity.Pai;

import android.app.Activity;
import android.content.Intent;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.MapAddressResultData;

import callback.ResultCallback;

/**
 * Picks a place near the given point (source: AppConstants.Location.Source); the place goes back
 * through callback.
 */
public class TemporaryStorageLocationActivity extends BaseActivity {

    public static ResultCallback<MapAddressResultData> callback;

    public static void navToActivity(Activity activity, String latitude, String longitude, int source, ResultCallback<MapAddressResultData> resultCallback) {
        // The callback is set before startActivity so the new screen finds it; each call
        // overwrites the previous caller's callback.
        callback = resultCallback;
        activity.startActivity(new Intent(activity, TemporaryStorageLocationActivity.class)
                .putExtra("latitude", latitude).putExtra("longitude", longitude).putExtra("source", source));
    }
}
