package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

import com.evvilia.activity.activity.ReportActivity;

/**
 * Opens the report screen for what is reported: belong_type 1 a thread, 2 a content item, 3 a user, 4 a user's
 * content; belong_id the item, user_id its author.
 */
public class ReportUtil {

    public static void reportThread(Context context, int tid, int authorId) {
        open(context, 1, tid, authorId);
    }

    public static void reportContent(Context context, int belongId, int uid) {
        open(context, 2, belongId, uid);
    }

    public static void reportUser(Context context, int uid) {
        open(context, 3, uid, uid);
    }

    public static void reportUserContent(Context context, int belongId, int uid) {
        open(context, 4, belongId, uid);
    }

    private static void open(Context context, int belongType, int belongId, int uid) {
        context.startActivity(new Intent(context, ReportActivity.class).putExtra("belong_type", belongType)
                .putExtra("belong_id", belongId).putExtra("user_id", uid));
    }
}
