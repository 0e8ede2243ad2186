package com.evvilia.activity.activity.Pai;

import android.content.Context;

import com.qianfanyun.base.entity.MapAddressResultData;

import callback.ResultCallback;

/**
 * Picks a place for the caller. No map SDK is had here, so the place given is handed back as
 * picked.
 */
public class LocationPickHelper {

    public static void pick(Context context, String name, String latitude, String longitude, boolean editable, String title,
            ResultCallback<MapAddressResultData> callback) {
        MapAddressResultData data = new MapAddressResultData();
        data.poi_name = name;
        data.latitude = latitude;
        data.lontitude = longitude;
        callback.getData(data);
    }
}
