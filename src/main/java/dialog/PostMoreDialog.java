/*
 * Builds a post page's "more" menu as a MenuDialog. The constructor reads the Builder's flags and
 * adds one item per enabled entry in a fixed order, and the cancel item is always added last. Each
 * item acts in one of three ways: it calls the listener, it runs a page script through callPage,
 * or it works on the web view held in webview. Both webview and listener should be set before an
 * item is tapped. Until setListener is called, listener is a fresh ShareDialogListener.
 */
package dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.evvilia.activity.wedgit.dialog.MenuDialog;
import com.qianfanyun.base.wedgit.share.ShareDialogListener;

import jsbridge.JsCallUtil;
import webview.WebviewInterface;

/**
 * A post's "more" panel. The Builder says which entries it has; the screen's ShareDialogListener
 * does share poster, refresh, reverse, jump, author only and filter; report, manage, edit, the
 * like list and the reply option are the page's own (its client_* functions); copy link, text
 * size and open in browser act on the web view.
 */
public class PostMoreDialog extends MenuDialog {

    /**
     * When this is null, pageUrl returns null and nextTextSize does nothing, so copy link, open in
     * browser and text size have no effect.
     */
    public WebviewInterface webview;
    public ShareDialogListener listener = new ShareDialogListener();
    /**
     * Starts at 0 and flips between 0 and 1 on each tap of the author-only entry, so the first tap
     * sends 1. filterType flips the same way for the with-images entry.
     */
    public int showHost;
    public int filterType;
    /**
     * Text zoom percentages that the text size entry steps through in order.
     */
    private static final int[] TEXT_ZOOMS = {100, 115, 130};

    PostMoreDialog(Context context, Builder b, boolean simple) {
        super(context);
        if (b.share) {
            addItem("分享海报", () -> listener.onShareWeb());
        }
        if (b.liked) {
            addItem("点赞列表", () -> callPage("client_view_ping"));
        }
        if (b.report) {
            addItem("举报", () -> callPage("client_report_thread"));
        }
        // With simple true, only share, like list and report can appear, each still gated by its
        // Builder flag.
        if (!simple) {
            if (b.manage) {
                addItem("管理", () -> callPage("client_manage_thread"));
            }
            if (b.edit) {
                addItem("编辑", () -> callPage("client_edit_thread"));
            }
            if (b.replyOption) {
                addItem("回复设置", () -> callPage("client_reply_option"));
            }
            if (b.refresh) {
                addItem("刷新", () -> listener.onRefresh());
            }
            if (b.sort) {
                addItem("倒序查看", () -> listener.onReverse());
            }
            // The one authorOnly flag adds two entries: author-only and the with-images filter.
            if (b.authorOnly) {
                addItem("只看楼主/查看全部", () -> {
                    showHost = showHost == 1 ? 0 : 1;
                    listener.onViewAuthor(showHost);
                });
                addItem("只看有图/全部回复", () -> {
                    filterType = filterType == 1 ? 0 : 1;
                    listener.onFilter(filterType);
                });
            }
            if (b.jump) {
                addItem("跳页", () -> listener.onJumpPage());
            }
            if (b.textSize) {
                addItem("字体大小", this::nextTextSize);
            }
            if (b.copyLink) {
                addItem("复制链接", this::copyLink);
            }
            if (b.browser) {
                addItem("在浏览器打开", this::openInBrowser);
            }
        }
        addItem("取消", () -> {
        });
    }

    public void setWebview(WebviewInterface webview) {
        this.webview = webview;
    }

    public void setListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    private void callPage(String function) {
        // For client_report_thread this runs `if(typeof(client_report_thread) !=
        // "undefined"){client_report_thread();}`, so a page that lacks the function ignores the
        // tap.
        JsCallUtil.evaluateJs(webview, "if(typeof(" + function + ") != \"undefined\"){" + function + "();}");
    }

    private String pageUrl() {
        // Uses the X5 web view when the interface has one and falls back to the plain web view
        // otherwise.
        android.webkit.WebView view = webview == null ? null
                : webview.getX5WebView() != null ? webview.getX5WebView() : webview.getWebView();
        return view == null ? null : view.getUrl();
    }

    private void nextTextSize() {
        android.webkit.WebView view = webview == null ? null
                : webview.getX5WebView() != null ? webview.getX5WebView() : webview.getWebView();
        if (view != null) {
            WebSettings settings = view.getSettings();
            // Steps to the zoom after the current one: 100 becomes 115, 115 becomes 130, and 130
            // wraps to 100. Any zoom not in the list, such as 90, becomes 100 because next starts
            // at the first value.
            int next = TEXT_ZOOMS[0];
            for (int i = 0; i < TEXT_ZOOMS.length; i++) {
                if (settings.getTextZoom() == TEXT_ZOOMS[i]) {
                    next = TEXT_ZOOMS[(i + 1) % TEXT_ZOOMS.length];
                }
            }
            settings.setTextZoom(next);
        }
    }

    private void copyLink() {
        String url = pageUrl();
        // A null or empty URL does nothing, and no toast is shown.
        if (!TextUtils.isEmpty(url)) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("link", url));
            Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    private void openInBrowser() {
        String url = pageUrl();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the dialog's context start the browser even when that context is not
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity is null when no installed app handles the link; the tap then does
            // nothing instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Says which entries the panel has; from is the kind of content (0 a post).
     */
    public static class Builder {
        /**
         * Defaults: copy link, refresh, text size, sort, jump, author-only and browser start on.
         * Report, like list, share, manage, edit and reply option stay off until their show method
         * is called with true.
         */
        final Context context;
        final int from;
        boolean report;
        boolean liked;
        boolean share;
        boolean manage;
        boolean edit;
        boolean replyOption;
        boolean copyLink = true;
        boolean refresh = true;
        boolean textSize = true;
        boolean nightMode;
        boolean sort = true;
        boolean jump = true;
        boolean authorOnly = true;
        boolean browser = true;

        public Builder(Context context, int from) {
            this.context = context;
            this.from = from;
        }

        public Builder showReport(boolean show) {
            report = show;
            return this;
        }

        public Builder showLiked(boolean show) {
            liked = show;
            return this;
        }

        public Builder showShare(boolean show) {
            share = show;
            return this;
        }

        public Builder showManage(boolean show) {
            manage = show;
            return this;
        }

        public Builder showEdit(boolean show) {
            edit = show;
            return this;
        }

        public Builder showReplyOption(boolean show) {
            replyOption = show;
            return this;
        }

        public Builder showCopyLink(boolean show) {
            copyLink = show;
            return this;
        }

        public Builder showRefresh(boolean show) {
            refresh = show;
            return this;
        }

        public Builder showTextSize(boolean show) {
            textSize = show;
            return this;
        }

        /**
         * The panel has no night mode entry: the app's night mode is set in its settings.
         */
        public Builder showNightMode(boolean show) {
            nightMode = show;
            return this;
        }

        public Builder showSort(boolean show) {
            sort = show;
            return this;
        }

        public Builder showJump(boolean show) {
            jump = show;
            return this;
        }

        public Builder showAuthorOnly(boolean show) {
            authorOnly = show;
            return this;
        }

        public Builder showBrowser(boolean show) {
            browser = show;
            return this;
        }

        /**
         * A full panel: every entry whose flag is on, plus cancel.
         */
        public PostMoreDialog build() {
            return new PostMoreDialog(context, this, false);
        }

        /**
         * The panel with only share, like list and report (simple true).
         */
        public PostMoreDialog buildSimple(boolean simple) {
            // Passing false gives the same panel as build().
            return new PostMoreDialog(context, this, simple);
        }
    }
}
