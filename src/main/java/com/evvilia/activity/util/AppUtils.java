package com.evvilia.activity.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.evvilia.activity.util.log.LogManager;

import java.util.UUID;

/**
 * App-wide helpers: the device id sent with requests, and the handler for failed requests.
 */
public class AppUtils {

    private static final String PREFS = "app_device";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The device's ANDROID_ID; on a device without one, a random id made on first use and kept in
     * the app's preferences, so the value stays the same across starts.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /**
     * A request that got no usable reply (network failure, HTTP error): written to the app's event
     * log. The screen that made the request shows its own failed state.
     */
    public static void handleRequestError(String url, String message) {
        LogManager.INSTANCE.log("url:" + url + "\nmessage:" + message, "请求失败");
    }

    /**
     * Whether the app with package name packageName is installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
