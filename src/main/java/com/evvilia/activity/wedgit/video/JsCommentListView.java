/*
 * Each show call builds a fresh WebView and CommentSheet. The reply row opens a JsReplyView for
 * the stored target and forum ids. A successful reply raises the sheet's count, reloads the page
 * and runs the optional count-change callback.
 */
package com.evvilia.activity.wedgit.video;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;

import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A post's comments as its web page (reply_url) in a bottom sheet; its reply row opens the reply box for the post. */
public class JsCommentListView {
    private final Context context;
    private final FragmentManager manager;
    /**
     * Only the starting count; later replies raise the sheet's own count, not this field.
     */
    private final int replyNum;
    private final int targetId;
    private final String url;
    /**
     * Zero until setForumId is called; it is passed to the reply box together with the target id.
     */
    private int forumId;
    private Function0<Unit> onCommentCountChange;

    /** tag names the page the list belongs to; replies here go to the post itself. */
    public JsCommentListView(Context context, FragmentManager manager, int replyNum, int targetId, String tag, String url) {
        this.context = context;
        this.manager = manager;
        this.replyNum = replyNum;
        this.targetId = targetId;
        this.url = url;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setOnCommentCountChange(Function0<Unit> onCommentCountChange) {
        this.onCommentCountChange = onCommentCountChange;
    }

    public void show() {
        WebView page = new WebView(context);
        page.loadUrl(url);
        // A one-element array, so the reply lambda, created before the sheet is assigned, can
        // still reach the sheet when it runs.
        CommentSheet[] sheet = new CommentSheet[1];
        sheet[0] = new CommentSheet(context, page, replyNum, v -> {
            ReplyConfig config = new ReplyConfig();
            config.page_title_pre = "回复";
            config.content = 1;
            JsReplyView replyView = new JsReplyView();
            replyView.showReplyView(manager, config, null, true, 0, forumId, targetId, "0", "", "", "", null);
            replyView.setReplyCallback(info -> {
                sheet[0].addOne();
                // Reloading lets the page show the reply just sent.
                page.reload();
                if (onCommentCountChange != null) {
                    onCommentCountChange.invoke();
                }
            });
        });
        sheet[0].show();
    }
}
