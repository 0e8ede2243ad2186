/*
 * Posts a chat notice for a message and files its id in shownIds, which onAppForeground empties by
 * cancelling each id. The appContext that showMessageNotification saves is the only way
 * onAppForeground can reach the NotificationManager. If no notice has been shown yet, a foreground
 * call only resets serviceMessageCount. onServiceMessage only adds to that counter.
 */
package com.qianfanyun.base.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.HashSet;
import java.util.Set;

/**
 * Status-bar notices for chat messages: one notice per sender, opening the app. The notices are
 * taken away when the app comes back to the foreground. Messages of the service account are
 * counted until then.
 */
public class NotificationUtil {

    /**
     * On Android O and later this channel is created the first time it is missing and reused after
     * that.
     */
    public static final String CHANNEL_ID = "chat_message";

    /**
     * Stays null until the first notice is shown, and onAppForeground returns early while it is
     * null.
     */
    public static Context appContext;

    /**
     * Ids posted but not yet cancelled, guarded by locking the set itself; a repeated id is kept
     * once.
     */
    public static final Set<Integer> shownIds = new HashSet<>();

    /**
     * Increased by onServiceMessage and set back to 0 on every onAppForeground call.
     */
    public static int serviceMessageCount;

    public static void showMessageNotification(QfMessage message, Context context) {
        // With no message or context nothing is posted and no state changes.
        if (context == null || message == null) {
            return;
        }
        // Keeping the application context rather than the caller's lets onAppForeground use it
        // later, whatever screen posted the notice.
        appContext = context.getApplicationContext();
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from Android O; on older versions the builder's channel id is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        CharSequence title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager());
        // Empty or null content falls back to a generic line.
        String text = TextUtils.isEmpty(message.getContent()) ? "你收到一条新消息" : message.getContent();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        // Without a launch intent the notice has no tap action and auto-cancel only removes it.
        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (launch != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notice share one PendingIntent,
            // and FLAG_IMMUTABLE is required on newer Android versions.
            builder.setContentIntent(PendingIntent.getActivity(appContext, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // The id comes from the sender, so a sender's new message replaces its last notice; for
        // example, sender 42 gives "42".hashCode() = 52*31+50 = 1662.
        int id = String.valueOf(message.getFrom()).hashCode();
        manager.notify(id, builder.build());
        synchronized (shownIds) {
            shownIds.add(id);
        }
    }

    public static void onServiceMessage() {
        serviceMessageCount++;
    }

    /**
     * The counter is reset even when appContext is still null.
     */
    public static void onAppForeground() {
        serviceMessageCount = 0;
        if (appContext == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (shownIds) {
            for (int id : shownIds) {
                manager.cancel(id);
            }
            shownIds.clear();
        }
    }
}
