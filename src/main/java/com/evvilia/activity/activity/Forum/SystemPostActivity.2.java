package com.evvilia.activity.activity.Forum;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.js.WapAppInterface;
import com.evvilia.activity.js.system.SystemCookieUtil;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.wedgit.dialog.BottomActionDialog;
import com.evvilia.activity.wedgit.dialog.PhotoDialog;
import com.evvilia.activity.wedgit.dialog.PostActionDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.PermissionChecker;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.share.ShareDialogListener;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;

import comment.CommentHelper;

import dialog.DialogFactory;
import dialog.PostMoreDialog;

import forumstate.ForumViewStateDao;

import helper.H5Helper;

import java.net.MalformedURLException;
import java.net.URL;

import setting.AppSettings;
import setting.BaseSettingListener;
import user.UserSession;
import webview.WebViewHolder;

/**
 * Shows one post in a WebView, with a bottom bar for comment, like and share and a "more" dialog
 * built from the post's loaded state.
 */
public class SystemPostActivity extends BaseActivity {
    public String postSource;
    public String content;
    public String authorName;
    public String imageUrl;
    public String postCategory;
    public PostMoreDialog postHelper;
    public WebViewHolder webViewHolder;
    public ShareEntity shareEntity;
    public WebView webView;
    public ProgressDialog progressDialog;
    public PostActionDialog actionDialog;
    public ImageView imageView;
    public FrameLayout webContainer;
    public WapAppInterface wapAppInterface;
    public BottomActionDialog bottomDialog;
    public String forumId;
    public int imageHeight;
    public int index;
    public int screenshotHeight;
    public PhotoDialog photoDialog;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    public float rewardGold;
    public int authorId;
    public int scrollY;
    public int pageSize2;
    public String refreshUrl;
    public int pageSize;
    public long startTime2;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    public int collectState;
    public int lastClickTime3;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    public String posterUrl;
    public JsReplyView jsReplyView;
    public String shareLink;
    public ReplyConfig replyConfig;
    public String postImage;
    public H5Helper h5Helper;
    public String shareCallbackName;
    public int postId;
    public CommentHelper commentHelper;
    public WxParams wxParams;
    public int dbId;
    public String forumSource = null;
    public boolean isLoaded = false;
    public int likeCount = 0;
    public int commentCount = 0;
    public boolean isLoadMore = true;
    public boolean isReplyEnabled = false;
    public boolean isDownloading = false;
    public boolean isFirstLoad2 = true;
    public boolean canRefresh = true;
    public boolean isFavorite = false;
    public int isPrivate = 0;
    public Handler mainHandler = new Handler();
    public int loadMode = 0;
    public boolean isDownloading2 = false;
    public boolean isPlaying = false;
    public boolean isPackageOpen = false;

    /**
     * Static accessors let the anonymous listeners below reach fields. Several of them return the
     * same mContext or mLoadingView under different names.
     */
    public static Context contextOf(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context hostContextOf(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static boolean canRefreshOf(SystemPostActivity activity) {
        return activity.canRefresh;
    }

    public static void setPageSize(SystemPostActivity activity, int pageSize) {
        activity.pageSize = pageSize;
    }

    public static Context ownerContextOf(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context windowContextOf(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static boolean isPlayingOf(SystemPostActivity activity) {
        return activity.isPlaying;
    }

    public static void setFavorite(SystemPostActivity activity, boolean favorite) {
        activity.isFavorite = favorite;
    }

    public static LoadingView getLoadingView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static Context viewContextOf(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int scrollYOf(SystemPostActivity activity) {
        return activity.scrollY;
    }

    public static void setLikeCount(SystemPostActivity activity, int likeCount) {
        activity.likeCount = likeCount;
    }

    public static LoadingView getLoadingView2(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static Context dialogContextOf(SystemPostActivity activity) {
        return activity.mContext;
    }

    /**
     * Returns collectState, which onCollect writes through setCurrentPage and then reads back
     * through this accessor.
     */
    public static int getCurrentPage(SystemPostActivity activity) {
        return activity.collectState;
    }

    public static void setCommentCount(SystemPostActivity activity, int commentCount) {
        activity.commentCount = commentCount;
    }

    public static LoadingView getLoadingView3(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int pageSizeOf(SystemPostActivity activity) {
        return activity.pageSize;
    }

    public static void setShareCallbackName(SystemPostActivity activity, String shareCallbackName) {
        activity.shareCallbackName = shareCallbackName;
    }

    public static LoadingView getLoadingView4(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static H5Helper h5HelperOf(SystemPostActivity activity) {
        return activity.h5Helper;
    }

    public static void setPrivate(SystemPostActivity activity, int isPrivate) {
        activity.isPrivate = isPrivate;
    }

    public static LoadingView loadingViewOf(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public final boolean showFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback,
            com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtil.e("onShowFileChooser==>", "执行了");
        // The chooser dialog is created on first use and reused after that.
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setFileChooserCallback(filePathCallback, fileChooserParams);
        photoDialog.show();
        // Returning true means photoDialog now owns filePathCallback and must deliver a result to
        // it.
        return true;
    }

    /**
     * 处理WebView中的链接跳转
     */
    public final boolean handleUrlLoading(com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        LogUtil.e("aaaa", request.getUrl().toString() + "");
        String url = request.getUrl().toString() + "";
        // tel: links open the dialer with the number filled in and never place the call.
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
            return true;
        }
        // 应用自身协议的链接交给应用内跳转
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            JumpUtils.jumpByUrl(mContext, url, false);
            return true;
        }
        // The "http" prefix already matches https links too.
        if (url.startsWith("http") || url.startsWith("https")) {

            if (Build.VERSION.SDK_INT < 26) {
                loadWebUrl();
            }

        } else {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Without a matching activity, startActivity would throw, so the check comes
                    // first.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Below API 26 every link that reaches here counts as handled, so http(s) links are
        // reloaded through loadWebUrl. From 26 on, false lets the WebView load them itself. An
        // unresolvable custom scheme also falls through to here.
        return Build.VERSION.SDK_INT < 26;
    }

    /**
     * 按每页10条计算页数，至少1页
     */
    public final int calcPageCount(int replyTotal) {
        if (replyTotal == 0) {
            return 1;
        }
        // Rounds up to whole pages of 10. For example, 25 gives 2 + 1 = 3, 30 gives 3, and 0 is
        // forced to 1 by the branch above.
        return (replyTotal / 10) + ((replyTotal % 10 > 0) ? 1 : 0);
    }

    public final void jumpToReward() {
        // The loaded page must define client_reward_jump, or this call does nothing.
        getIWebview().loadUrl("javascript:client_reward_jump()");
    }

    public final void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 根据屏幕宽度设置底部三个按钮的宽度
     */
    public final void adjustButtonWidths() {
        // (screen width − 43dp) × 0.41551247 is split evenly over the three buttons. For example,
        // at 1080 px and density 3: (1080 − 129) × 0.41551247 ≈ 395.15, and / 3 ≈ 131.7, which the
        // cast truncates to 131 px each.
        float f1 = (DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(mContext, 43.0F)) * 0.41551247F;
        float f2 = f1 / 3;
        ViewGroup.LayoutParams camera1LP = post_comment.getLayoutParams();
        camera1LP.width = (int) (f2);
        post_comment.setLayoutParams(camera1LP);
        ViewGroup.LayoutParams camera2LP = rl_forum_detail_like.getLayoutParams();
        camera2LP.width = (int) (f2);
        rl_forum_detail_like.setLayoutParams(camera2LP);
        ViewGroup.LayoutParams camera1LP2 = post_share.getLayoutParams();
        camera1LP2.width = (int) (f2);
        post_share.setLayoutParams(camera1LP2);
    }

    /**
     * 基础配置齐全时直接加载，否则先请求基础配置
     */
    public final void loadWebUrl() {
        // The page is loaded only when token, domain and allowed domains are all present.
        // Otherwise base settings are fetched first, and only a successful fetch continues through
        // submitComment.
        if (!TextUtils.isEmpty(AppSettings.getInstance().getWebToken()) && !TextUtils.isEmpty(AppSettings.getInstance().getWebDomain()) && !SystemCookieUtil.getAllowdomainsIsEmpty()) {
            loadPostDetail();
        } else {
            AppSettings.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    if (success) {
                        try {
                            SystemPostActivity.submitComment(SystemPostActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On failure the loading view shows state 9999, and tapping it retries
                        // through refreshContent. With no loading view nothing is shown.
                        if (SystemPostActivity.getLoadingView(SystemPostActivity.this) != null) {
                            SystemPostActivity.getLoadingView2(SystemPostActivity.this).dismissLoading();
                            SystemPostActivity.getLoadingView3(SystemPostActivity.this).showFailed(9999);
                            SystemPostActivity.getLoadingView4(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SystemPostActivity.refreshContent(SystemPostActivity.this);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * 显示加载框
     */
    public final void showProgressDialog(String message) {
        if (DialogFactory.useDefaultStyle()) {
            progressDialog = ProgressDialog.show(mContext, null, message);
        } else {
            progressDialog = ProgressDialog.show(mContext, null, message);
        }
    }

    public final int getWebviewType() {
        if (com.evvilia.activity.webviewlibrary.WebViewConfig.INSTANCE.useSystemWebView()) {
            // -1 is returned when the system WebView is configured, and 2 otherwise.
            return -1;
        } else {
            return 2;
        }
    }

    /**
     * 从链接中取出host，解析失败返回空串
     */
    public final String getHostFromUrl(String url) {
        String host = "";
        try {
            // A null, malformed or unknown-protocol URL ends in the catch and yields "". A URL
            // without a host also yields "".
            URL u = new URL(url);
            host = u.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return host;
    }

    public final int getSavedScrollY() {
        // forumSource must hold a decimal integer here. Null or non-numeric text makes parseInt
        // throw NumberFormatException. A missing saved state gives 0.
        ForumViewStateEntity entity = ForumViewStateDao.getForumViewState(Integer.parseInt(forumSource));
        return entity == null ? 0 : entity.getScrollY();
    }

    public final String getAuthorLabel() {
        return !TextUtils.isEmpty(authorName) ? "楼主(" + authorName + ")" : "楼主";
    }

    public final String getShareUrl() {
        // Falls back to refreshUrl when no share link was set.
        return TextUtils.isEmpty(shareLink) ? refreshUrl : shareLink;
    }

    /**
     * 点击回复楼主
     */
    public final void onReplyClick() {
        if (isFastDoubleClick()) {
            return;
        }
        if (UserSession.getInstance().isLogin()) {
            // authorId stays 0 until post details arrive, so replying before that only shows a
            // toast.
            if (authorId == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            // isLoadMore is cleared before the permission and face-auth checks, so it stays false
            // even when those checks stop the reply.
            isLoadMore = false;
            if (!PermissionChecker.check(mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            // Floor "0" is passed, with pageSize2 as the target id in string form.
            openReplyDialog("0", "回复 ", getAuthorLabel(), "" + pageSize2, null, 1, null);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public final void initBottomListener() {
        post_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemPostActivity.this.showShareDialog();
            }
        });
        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty replyTid other than "0" opens a new SystemPostActivity at its
                // comments. Otherwise the current page scrolls to the replies through
                // client_view_reply. Both paths do nothing while webContainer is null.
                if (!TextUtils.isEmpty(SystemPostActivity.replyTidOf(SystemPostActivity.this))
                        && !SystemPostActivity.replyTidOf(SystemPostActivity.this).equals("0")) {
                    if (SystemPostActivity.this.webContainer != null) {
                        Intent intent = new Intent(SystemPostActivity.this, SystemPostActivity.class);
                        intent.putExtra("tid", "" + SystemPostActivity.tidOf(SystemPostActivity.this));
                        intent.putExtra("toComment", true);
                        SystemPostActivity.this.startActivity(intent);
                    }
                } else {
                    SystemPostActivity activity = SystemPostActivity.this;
                    if (activity.webContainer != null) {
                        SystemPostActivity.setScrollToReply(activity, true);
                        SystemPostActivity.setReplyClicked(SystemPostActivity.this, true);
                        SystemPostActivity.iWebviewOf(SystemPostActivity.this).loadUrl("javascript:client_view_reply();");
                    }
                }
            }
        });
    }

    public final void initBottomDialog() {

        // Report shows for any non-zero switch value, Liked only when lastClickTime3 is 1, and
        // Share only when content is non-empty.
        PostMoreDialog.Builder builder = new PostMoreDialog.Builder(mContext, 0)
                .showReport(AppSettings.getInstance().getReportSwitch() == 0 ? false : true)
                .showLiked(lastClickTime3 == 1)
                .showShare(!TextUtils.isEmpty(content));
        // Once isLoaded is set, the simple dialog is built with every post option hidden.
        if (isLoaded) {
            builder.showManage(false)
                    .showEdit(false)
                    .showReplyOption(false)
                    .showCopyLink(false)
                    .showRefresh(false)
                    .showTextSize(false)
                    .showNightMode(false)
                    .showSort(false)
                    .showJump(false)
                    .showAuthorOnly(false)
                    .showBrowser(false);
            postHelper = builder.buildSimple(true);
        } else {
            // Manage and Edit never show together. Edit needs likeCount > 0, and Manage needs
            // likeCount 0 plus a matching uid, manage switch 1, isPackageOpen and scrollY 0.
            builder.showManage(likeCount > 0 ? false : ((UserSession.getInstance().getUid() == pageSize2) && AppSettings.getInstance().getManageSwitch() == 1 && isPackageOpen && scrollY == 0))
                    .showEdit(likeCount > 0)
                    .showReplyOption(imageHeight == 0);
            postHelper = builder.build();
        }

        // The dialog needs the WebView before its listener actions can call into the page.
        postHelper.setWebview(getIWebview());
        postHelper.setListener(new ShareDialogListener() {
            @Override
            public void onShareWeb() {
                super.onShareWeb();
                com.wangjing.utilslibrary.LogUtil.e("cost_time_load", System.currentTimeMillis() + "");
                if (SystemPostActivity.isPlayingOf(SystemPostActivity.this)) {
                    loadShareWeb("https://forum.example/wap/thread/view-thread/tid/211583/share_user_id/1730");
                } else {
                    loadShareWeb(SystemPostActivity.getWxShareUrl(SystemPostActivity.this));
                }
            }

            @Override
            public void onFilter(int offsetY) {
                super.onFilter(offsetY);
                // A new filter restarts at page type 1 before reloading.
                SystemPostActivity.setOffsetY(SystemPostActivity.this, offsetY);
                SystemPostActivity.setPageType(SystemPostActivity.this, 1);
                SystemPostActivity.refreshContent(SystemPostActivity.this);
            }

            @Override
            public void onReverse() {
                super.onReverse();
                // Flips the retry count between 0 and 1. Any non-zero value becomes 0.
                if (SystemPostActivity.getRetryCount(SystemPostActivity.this) == 0) {
                    SystemPostActivity.setRetryCount(SystemPostActivity.this, 1);
                } else {
                    SystemPostActivity.setRetryCount(SystemPostActivity.this, 0);
                }
                // playVideo and collectPost run before refreshContent, in the same order as
                // onRefresh.
                SystemPostActivity.playVideo(SystemPostActivity.this);
                SystemPostActivity.collectPost(SystemPostActivity.this);
                SystemPostActivity.refreshContent(SystemPostActivity.this);
            }

            @Override
            public void onRefresh() {
                super.onRefresh();
                SystemPostActivity.playVideo(SystemPostActivity.this);
                SystemPostActivity.collectPost(SystemPostActivity.this);
                SystemPostActivity.refreshContent(SystemPostActivity.this);
            }

            /**
             * 根据收藏状态切换收藏图标
             */
            @Override
            public void onCollect(int page) {
                super.onCollect(page);
                SystemPostActivity.setCurrentPage(SystemPostActivity.this, page);
                // A value of 1 draws the selected icon in the main theme color. Any other value
                // draws the unselected icon in grey.
                if (SystemPostActivity.getCurrentPage(SystemPostActivity.this) == 1) {
                    imvCollect.setImageDrawable(
                            DrawableTintUtil.tintDrawable(ContextCompat.getDrawable(SystemPostActivity.getPrefContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getUiContext(SystemPostActivity.this)))
                    );
                } else {
                    imvCollect.setImageDrawable(
                            DrawableTintUtil.tintDrawable(ContextCompat.getDrawable(SystemPostActivity.getImageContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(SystemPostActivity.getPayContext(SystemPostActivity.this), R.color.color_666666))
                    );
                }
            }

            @Override
            public void onClose() {
                super.onClose();
                finish();
            }

            @Override
            public void onJumpPage() {
                super.onJumpPage();
                // The input is cleared each time, so an old page number is not carried into a new
                // jump.
                SystemPostActivity.getLoadingDialog(SystemPostActivity.this).getEditText().setText(null);
                String sb = "当前" + SystemPostActivity.getPageType(SystemPostActivity.this) + "/" + SystemPostActivity.getSortOrder(SystemPostActivity.this) + "页";
                SystemPostActivity.getLoadingDialog(SystemPostActivity.this).getPageTextView().setText(sb);
                // 弹出软键盘
                SystemPostActivity.getLoadingDialog(SystemPostActivity.this).getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                SystemPostActivity.getLoadingDialog(SystemPostActivity.this).show();
            }

            @Override
            public void onViewAuthor(int showHost) {
                super.onViewAuthor(showHost);
                // The showHost value is stored in isPrivate. Zoom mode 2 is applied only when the
                // refresh count is exactly 1.
                SystemPostActivity.setPrivate(SystemPostActivity.this, showHost);
                if (SystemPostActivity.getRefreshCount(SystemPostActivity.this) == 1) {
                    SystemPostActivity.setZoomMode(SystemPostActivity.this, 2);
                }
                // Switching the author filter restarts at page type 1.
                SystemPostActivity.setPageType(SystemPostActivity.this, 1);
                SystemPostActivity.refreshContent(SystemPostActivity.this);
            }
        });

    }

}
