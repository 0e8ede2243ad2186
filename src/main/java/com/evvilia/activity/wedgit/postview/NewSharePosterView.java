/*
 * Each show call builds a dialog with no title. Its content is a WebView two thirds of the screen
 * high, above a row of two equal-width buttons. setData must come first, because show returns
 * without any dialog when the activity is null or finishing or the url is empty. The share button
 * closes the dialog, then opens the share panel only if a share entity was set.
 */
package com.evvilia.activity.wedgit.postview;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evvilia.activity.wedgit.dialog.MenuDialog;
import com.evvilia.activity.wedgit.dialog.ShareDialog;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * A post's share poster: the site draws it as a web page (url; hideContent leaves the post's text
 * out), shown in a dialog with "分享" (the share panel for the post) and "关闭".
 */
public class NewSharePosterView {

    public String url;
    public ShareEntity shareEntity;
    public boolean hideContent;

    public void setData(String url, ShareEntity shareEntity, boolean hideContent) {
        this.url = url;
        this.shareEntity = shareEntity;
        this.hideContent = hideContent;
    }

    public void show(final Activity activity) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        WebView poster = new WebView(activity);
        // hideContent appends hide_content=1 to the url's query and keeps any parameters already
        // there; otherwise the url loads as given.
        String page = hideContent ? Uri.parse(url).buildUpon().appendQueryParameter("hide_content", "1").build().toString() : url;
        poster.loadUrl(page);
        // On a screen 1920 px tall the poster area is 1280 px.
        int height = activity.getResources().getDisplayMetrics().heightPixels * 2 / 3;
        content.addView(poster, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        LinearLayout buttons = new LinearLayout(activity);
        content.addView(buttons);
        // Each button gets width 0 and weight 1, so the two split the row evenly.
        buttons.addView(MenuDialog.row(activity, "分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (shareEntity != null) {
                    new ShareDialog.Builder(activity, shareEntity.getFrom()).build().showShare(shareEntity, null, null);
                }
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(MenuDialog.row(activity, "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        dialog.setContentView(content);
        dialog.show();
    }
}
