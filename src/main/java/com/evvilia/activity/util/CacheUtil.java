package com.evvilia.activity.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;

import com.wangjing.utilslibrary.LoginStateUtil;

/**
 * How web pages use their cache: normally (LOAD_DEFAULT), or from the cache first when the phone
 * is offline.
 */
public class CacheUtil {

    @SuppressWarnings("deprecation")
    public static int getCacheMode() {
        ConnectivityManager cm = (ConnectivityManager) LoginStateUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK;
    }
}
