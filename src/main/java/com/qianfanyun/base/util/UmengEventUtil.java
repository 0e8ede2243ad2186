/*
 * Sends a content-detail view event to Umeng, with the entity's fields as its attributes.
 */
package com.qianfanyun.base.util;

import android.content.Context;

import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.umeng.analytics.MobclickAgent;

/**
 * Reports the app's analytics events to Umeng.
 */
public class UmengEventUtil {

    /**
     * entity must be non-null, because its toMap result becomes the event's attribute map.
     */
    public static void onContentDetail(Context context, UmengContentDetailEntity entity) {
        MobclickAgent.onEventObject(context, "UM_Event_ContentDetail", entity.toMap());
    }
}
