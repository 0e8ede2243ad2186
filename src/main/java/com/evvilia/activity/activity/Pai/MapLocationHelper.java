package com.evvilia.activity.activity.Pai;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qianfanyun.base.entity.MapAddressResultData;

import callback.ResultCallback;

/** Shows a place in the device's map app (a geo: link); with no map app nothing opens. */
public class MapLocationHelper {

    /** showOnly and title are for a map screen of the app; showing gives callback no place. */
    public static void openMap(Context context, String lat, String lng, String name, boolean showOnly, String title,
            ResultCallback<MapAddressResultData> callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(name) + ")"));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
