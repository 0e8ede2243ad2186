package com.evvilia.activity.activity.Pai;

import android.content.Context;
import android.content.Intent;

import com.evvilia.activity.activity.Chat.FreeMapActivityWithNavigation;
import com.qianfanyun.base.entity.MapAddressResultData;

import callback.ResultCallback;

/**
 * Shows a place on the map screen (FreeMapActivityWithNavigation, extras latitude, longitude,
 * address, editable, title). The screen picks nothing here, so callback is not called.
 */
public final class LocationMapHelper {

    private LocationMapHelper() {
    }

    public static void showLocation(Context context, String latitude, String longitude, String address, boolean editable, String title,
            ResultCallback<MapAddressResultData> callback) {
        Intent intent = new Intent(context, FreeMapActivityWithNavigation.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        intent.putExtra("editable", editable);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
