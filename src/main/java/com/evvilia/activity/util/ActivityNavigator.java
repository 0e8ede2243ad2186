package com.evvilia.activity.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the app's screens from places that only have a link or a context.
 */
public class ActivityNavigator {

    /**
     * Opens url (a web page or an app link, see JumpUtils.jump) with bundle's extras; an empty
     * link or one that leads nowhere opens nothing.
     */
    public static void jumpToUrl(Context context, String url, Bundle bundle) {
        Intent intent = JumpUtils.jump(context, url, bundle);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openLink(Context context, String url, Bundle bundle) {
        jumpToUrl(context, url, bundle);
    }
}
