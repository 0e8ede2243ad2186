package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

import com.evvilia.activity.webviewlibrary.SystemWebviewActivity;

import url.UrlConfig;

/**
 * Opens the manage page (web) of a post's reply: the post tid, the reply's user and pid.
 */
public class PostManageUtil {

    public static void manage(Context context, int tid, int uid, int pid) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", UrlConfig.getUrl(UrlConfig.POST_MANAGE) + "?tid=" + tid + "&uid=" + uid + "&pid=" + pid);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
