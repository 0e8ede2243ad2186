package com.qianfanyun.base.util;

import android.content.Context;

/**
 * Start-up of the GDT (广点通) ad SDK. The SDK is not part of this build: init only records the
 * app id, and no ad is ever loaded or shown.
 */
public class GdtAdUtil {

    public static String appId;

    public static boolean initialized;

    public static void init(Context context, String gdtAppId) {
        appId = gdtAppId;
        initialized = true;
    }
}
