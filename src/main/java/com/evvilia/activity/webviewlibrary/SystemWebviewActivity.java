package com.evvilia.activity.webviewlibrary;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Shows a web page in the system web view.
 */
public class SystemWebviewActivity extends BaseActivity {

    /**
     * The address of the page shown (the url extra), or "".
     */
    public String getUrl() {
        String url = getIntent().getStringExtra("url");
        return url == null ? "" : url;
    }

    public static void jump(Context context, String url) {
        context.startActivity(new Intent(context, SystemWebviewActivity.class).putExtra("url", url));
    }

    /**
     * The settings pages' form: the page takes only the url; the title (always "") and the display flags are not used.
     */
    public static void jump(Context context, String url, String title, boolean flag1, boolean flag2, boolean flag3, int type, boolean flag4, String extra) {
        jump(context, url);
    }
}
