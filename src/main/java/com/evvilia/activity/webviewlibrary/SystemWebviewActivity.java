package com.evvilia.activity.webviewlibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Shows a web page (the url extra) in the system web view, SystemWebViewFragment, under the title extra or else
 * the page's own title; back goes back in the page first.
 */
public class SystemWebviewActivity extends BaseActivity {

    public SystemWebViewFragment fragment;

    @Override
    public void init(Bundle savedInstanceState) {
        fragment = SystemWebViewFragment.newInstance(getUrl(), getIntent().getStringExtra("title"), false);
        loadRootFragment(android.R.id.content, fragment);
    }

    @Override
    public void onBackPressed() {
        if (fragment.webView.canGoBack()) {
            fragment.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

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
     * The settings pages' form: the url and the title (the page's own when ""); the display flags are not used.
     */
    public static void jump(Context context, String url, String title, boolean flag1, boolean flag2, boolean flag3, int type, boolean flag4, String extra) {
        context.startActivity(new Intent(context, SystemWebviewActivity.class).putExtra("url", url).putExtra("title", title));
    }
}
