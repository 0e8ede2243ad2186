package com.evvilia.activity.util;

import android.content.Context;

/**
 * Starts the third-party SDKs once the user has agreed to the privacy policy. The SDKs this app
 * uses are stand-ins here (see stubs/), so init only records the application context; a repeat
 * call does nothing unless force is set.
 */
public class SdkInitUtil {

    private static Context appContext;

    public static void init(Context context, boolean force) {
        if (appContext != null && !force) {
            return;
        }
        appContext = context.getApplicationContext();
    }
}
