// Stand-in for Umeng's MobclickAgent (not served): analytics that reports nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Umeng's event reporting. No Umeng SDK runs here, so events are dropped.
 */
public class MobclickAgent {

    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
    }
}
