/*
 * Shows one forum post as server HTML in an X5 or system web view, with a native bar for reply,
 * like, collect, share and paging. init reads the tid into cacheKey, and the base-settings
 * listener runs initWebview, which calls loadWebUrl; that fetches any missing settings and then
 * runs loadPostDetail, whose response loads the HTML and redraws the bar from the stored params.
 * Each finished page runs injectJsAndRefresh to inject the bridge scripts. Most event handlers
 * first drop events whose tag is not cacheKey, and many answer the page through a named JS
 * callback. Several static accessors forward to methods with other names, such as refreshContent
 * to loadWebUrl.
 */
package com.evvilia.activity.activity.Forum;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.evvilia.activity.R;
import com.evvilia.activity.js.WapAppInterface;
import com.evvilia.activity.wedgit.PostAwardTip;
import com.evvilia.activity.wedgit.PostBottomRedPacket;
import com.evvilia.activity.wedgit.dialog.PhotoDialog;
import com.evvilia.activity.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import comment.CommentHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.js.system.SystemCookieUtil;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.util.SessionManager;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.PermissionChecker;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.share.ShareDialogListener;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import dialog.DialogFactory;
import dialog.PostMoreDialog;
import forumstate.ForumViewStateDao;
import helper.H5Helper;
import java.net.MalformedURLException;
import java.net.URL;
import settings.AppSettings;
import setting.BaseSettingListener;
import user.UserSession;

import com.evvilia.activity.util.RecordHelper;
import com.evvilia.activity.wedgit.dialog.BottomDialog;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.forum.PostData;
import com.wangjing.utilslibrary.StringUtil;
import callback.HttpCallback;
import config.AppConfig;
import constant.ApiConstants;
import network.ApiClient;
import java.util.HashMap;
import java.util.Map;
import preference.PreferenceManager;
import retrofit2.Call;
import api.ForumService;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvilia.activity.MyApplication;
import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.tencent.mmkv.MMKV;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import database.UserDataStore;
import forumstate.ForumViewStateHelper;
import jsbridge.JsBridge;
import im.ImLoginManager;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import butterknife.ButterKnife;
import com.evvilia.activity.wedgit.cropscreenshare.CropScreenShareDialog;
import com.evvilia.activity.wedgit.dialog.PageJumpDialog;
import com.evvilia.activity.wedgit.dialog.PageSelectPopup;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.qianfanyun.base.util.ThemeUtil;
import com.qianfanyun.base.util.UmengEventUtil;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import com.wangjing.utilslibrary.LoginStateUtil;
import callback.CaptureCallback;
import url.UrlConfig;
import debug.DebugFunction;
import record.ReadRecorder;
import screenshot.ShareLoader;
import webview.WebviewHolder;
import webview.WebviewInterface;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.webkit.ValueCallback;
import androidx.appcompat.app.AlertDialog;
import com.evvilia.activity.js.WebAppInterface;
import com.evvilia.activity.util.CacheUtil;
import com.evvilia.activity.webviewlibrary.PermissionHelper;
import com.evvilia.activity.webviewlibrary.SysPermissionRequest;
import com.evvilia.activity.webviewlibrary.X5PermissionRequest;
import com.evvilia.activity.wedgit.postview.NewSharePosterView;
import com.qianfanyun.base.util.WebPathUtil;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.wangjing.utilslibrary.FeatureFlagUtil;
import syswebview.SysChromeClient;
import syswebview.SysFileChooser;
import syswebview.SysInterceptor;
import syswebview.SysUrlLoader;
import tracking.Tracker;
import webcore.WebViewUtil;
import webresource.WebResourceHelper;
import webviewcore.ScrollListener;
import webviewcore.WebviewBuilder;
import x5webview.X5ChromeClient;
import x5webview.X5FileChooser;
import x5webview.X5Interceptor;
import x5webview.X5UrlLoader;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.Window;
import butterknife.OnClick;
import com.evvilia.activity.js.AndroidJsUtil;
import com.evvilia.activity.util.PageCleaner;
import com.evvilia.activity.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.evvilia.activity.wedgit.dialog.gift.GiftDialog;
import config.DebugConfig;
import event.ForumEvent;
import event.ReplyCallbackEvent;
import event.ReplyEvent;
import jsbridge.JsCallUtil;
import jsbridge.WebviewTypeUtil;
import screenshot.ScreenShotListenManager;
import share.ShareHelper;
import taskcenter.TaskCenterManager;
import webevent.CaptureEvent;
import webevent.LoginFinishEvent;
import webevent.WebviewLoginEvent;

import android.graphics.BitmapFactory;
import account.UserDataManager;
import asset.AssetUtil;
import bitmap.BitmapUtil;
import circletask.CircleTaskEvent;
import circletask.CircleTaskManager;
import com.alibaba.fastjson.JSONArray;
import com.evvilia.activity.MainTabActivity;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.util.PostManageUtil;
import com.qianfanyun.base.util.PosterShareUtil;
import com.qianfanyun.base.util.TaskUtil;
import com.qianfanyun.base.wedgit.expression.ExpressionManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.wangjing.utilslibrary.HandlerUtil;
import forumevent.PostSettingEvent;
import forumevent.RefreshPostEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import jsbridge.X5Util;
import postevent.ClosePageEvent;
import postevent.FollowUserEvent;
import postevent.PageChangeEvent;
import postevent.PostManageEvent;
import postevent.ReplyFloorEvent;
import postevent.RewardListEvent;
import rewardevent.RewardEvent;
import service.UserService;
import sharemenu.ShareMenuHelper;

import com.evvilia.activity.activity.advertisement.RewardVideoActivity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.JsAddRedPacketEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.entity.event.webview.UpdateInsipreTask;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.ImageSaveUtil;
import com.qianfanyun.base.util.InspireVideoUtil;
import task.TaskAddedEvent;
import task.TaskChangedEvent;
import task.TaskFinishedEvent;
import task.TaskRemovedEvent;
import share.CusShareHelper;
import java.util.List;
import jsbridge.JsCallbackUtil;
import redpacket.RedPacketChangedEvent;
import reply.JsReplyEvent;
import inspire.InspireVideoResultEvent;
import imageviewer.CloseImageViewerEvent;
import imageviewer.ImageViewerManager;
import image.SaveImageEvent;

/**
 * Activity that keeps its views and screen state in fields. The non-bound fields are public and
 * mutable, so any code holding the instance can change them directly.
 * <p>
 * Shows one post in a WebView, with a bottom bar for comment, like and share and a "more" dialog
 * built from the post's loaded state.
 * <p>
 * Shows one post, identified by its tid, in a webview, with a comment bar and like, collect, share
 * and page-jump controls. The webview is created lazily by getWebviewStrategy().
 * <p>
 * Hosts a post page in a web view and answers its JS bridge requests; most handlers act only when
 * the event's tag equals cacheKey, so that events meant for other pages are ignored.
 */
public class SystemPostActivity extends BaseActivity {
    public static final int DEFAULT_PAGE_SIZE = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_SHARE_RED_PACKET = 1;
    public static final int TYPE_PRAISE = 2;
    public static final int REQUEST_CODE = 3;
    public static final int REQUEST_CODE_PHOTO = 520;
    /**
     * Static, so the praise tip shows at most once per process across every post screen.
     * loadPostDetail sets it right after showing the tip, and nothing in this class clears it.
     */
    public static boolean hasShowPraise;
    /**
     * Static like hasShowPraise. Once the share-for-red-packet tip has shown in any post screen,
     * later screens in the same process skip it and hide share_tip instead.
     */
    public static boolean hasShowShareIcon;

    public String postTitle;
    public String postContent;
    public String postImage;
    /**
     * Share link from the server params or from the page's QfH5_SetShareInfoEvent. A non-empty
     * value makes both share buttons visible even for an unchecked post. With ifcheck 0 it also
     * sets isLoaded, which switches both dialogs to their other form.
     */
    public String shareLink;
    /**
     * JS callback name kept by the share-word event, which answers it at once with status 1 for a
     * word or 2 for an empty one.
     */
    public String shareCallbackName;
    public String directLink;
    public String sharePosterUrl;
    public WebviewHolder mWebViewHolder;
    /**
     * Rebuilt whenever showShareDialog runs or platform 6 is picked in QfH5_OpenShareEvent.
     * loadShareWeb passes whatever was built last, so it is null until one of those has run.
     */
    public ShareEntity shareEntity;
    public ViewStub videoStub;
    public WebView webView;
    public ProgressDialog progressDialog;
    public String directUrl;
    public ImageView imageView;
    public FrameLayout webContainer;
    /**
     * Bridge registered for the page as QFNewPost. initWebview creates it with cacheKey as its
     * tag, and loadPostDetail later hands it the fid, author, anonymity flag and tid, so it only
     * carries post data after the first successful load.
     */
    public WapAppInterface wapAppInterface;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    @BindView(R.id.cover)
    View cover;
    public String forumId;
    public String authorName;
    /**
     * Author uid (touid) stored by loadPostDetail. 0 means the post has not loaded yet, and the
     * reply, share and floor-reply paths show a waiting toast instead of acting while it is 0.
     */
    public int authorId;
    public String faceUrl;
    public int canDelete;
    /**
     * 处理全屏
     */
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    public int hidePosterContent;
    /**
     * Order id kept from a type-3 reward event. PayResultEvent compares the paid order with it to
     * decide between client_reward_success and a plain order callback.
     */
    public int index;
    public PhotoDialog photoDialog;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    /**
     * Gold of that kept reward, passed to client_reward_success after payment.
     */
    public float rewardGold;
    public String postShareTitle;
    public String postShareImage;
    /**
     * Written only through setLikeCount. initBottomDialog shows Edit and hides Manage for any
     * value above 0, and both share entities carry it.
     */
    public int likeCount;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_novideo)
    LinearLayout ll_novideo;
    public int commentCount;
    public int shareCount;
    public String postCategory;
    /**
     * Read through isTouchDisabled; while true, toolbar taps are ignored, so the double-tap scroll
     * to the top does nothing.
     */
    public boolean isFullScreen;
    public int packageId;
    public long packagePostId;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    /**
     * 1 when the user has collected the post. Set from isfavor on each load and flipped by
     * toggleCollect only after the server accepts the change.
     */
    public int collectState;
    /**
     * Full-screen callback from the system chrome client. onBackPressed and FullVideoSizeEvent
     * only look at this one, not at the X5 callback.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Author-only flag sent with getPostDetail. onViewAuthor and PostSettingEvent set it,
     * resetPagingState returns it to 0, and showShareDialog passes isPrivate == 0 into
     * LocalShareEntity.
     */
    public int isPrivate;
    /**
     * Full-screen callback from the X5 chrome client; its onHideCustomView notifies and clears it.
     */
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    public String authorNickname;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public String pageUrl;
    public JsReplyView jsReplyView;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    /**
     * 分页
     */
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    public String fid;
    /**
     * Created on the first reply and reused. Every openReplyDialog call rewrites its fields in
     * onAfter before the reply view is shown, so no value carries over between replies except
     * those the code leaves alone.
     */
    public ReplyConfig replyConfig;
    /**
     * tid exactly as the server returned it, kept as text. tidOf reads it, and collect, reply and
     * read recording pass it to Integer.parseInt, so it must hold digits before those run.
     */
    public String tid;
    /**
     * Reply count as text from the server. The reply-success handler parses it, adds one and
     * derives totalPages from the new value.
     */
    public String replies;
    public int postType;
    public CommentHelper commentHelper;
    public WxParams wxParams;
    public int postId;
    /**
     * tid used in requests, the view state and the JS bridges. loadInitialData copies cacheKey
     * into it at the end of initView, so it is null before that.
     */
    public String forumSource = null;
    /**
     * The default pid is the string "0", not a number.
     * Reply id to open at. "0" is the value used when the intent gives none.
     */
    public String defaultPid = "0";
    public boolean isReport = false;
    public int hotPings = 0;
    /**
     * is_hide_poster from the server; initBottomDialog shows the reply option only while it is 0.
     */
    public int hidePoster = 0;
    /**
     * Cleared by the native like button before toggleLike runs. When true, toggleLike tints the
     * icon and calls the method name it received instead of client_ping_thread.
     */
    public boolean likeFromPage = false;
    /**
     * Cleared by injectJsAndRefresh after the first finished page; canRefreshOf exposes it.
     */
    public boolean canRefresh = true;
    /**
     * pid of the floor last opened through ReplyFloorEvent. The reply-success handler sends it to
     * the page when isLoadMore is true.
     */
    public String inputText = "";
    public String unique = "";
    public boolean isLiked = false;
    public boolean isDownloading = false;
    public boolean fixedAddress = false;
    /**
     * Chooses the pid handed to client_comment_user after a reply: true sends inputText (a floor),
     * false sends "0" (the post itself). onReplyClick and ReplyEvent clear it, ReplyFloorEvent
     * sets it.
     */
    public boolean isLoadMore = true;
    //首次进入贴子的标记
    public boolean isFirstLoad = true;
    /**
     * Shared gate: updateProgress moves the progress bar only while this is false, and
     * registerScreenshotListener only registers while it is false. Both that registration and
     * setReplyClicked set it true.
     */
    public boolean isInitialized = false;
    /**
     * Reply order flag sent with getPostDetail. onReverse flips it between 0 and 1, and
     * resetPagingState leaves it as it is.
     */
    public int reverse = 0;
    /**
     * Sort sent with getPostDetail; 2 is the start value that resetPagingState and onViewAuthor
     * restore.
     */
    public int sort = 2;
    public int filterType = 0;
    /**
     * 1-based page asked for by loadPostDetail. The page-jump dialog accepts 1 through totalPages;
     * the intent's target_page can set it at start.
     */
    public int currentPage = 1;
    /**
     * Page total from the server, also recomputed locally after a reply with calcPageCount.
     */
    public int totalPages = 1;
    public int itemCount = 0;
    /**
     * Copied from package_open on each load; true is one of the conditions for showing Manage in
     * the more dialog.
     */
    public boolean isPackageOpen = false;
    public Handler handler = new Handler();
    /**
     * Time of the first toolbar tap of a possible double tap; 0 means none is pending.
     */
    public long startTime = 0L;
    /**
     * Shared by isFastDoubleClick and the toolbar handler. Both write it, so a toolbar tap also
     * counts as the previous click for the next fast-click check.
     */
    public long lastClickTime = 0L;
    public int loadCount = 0;
    public boolean isShareShown = false;
    public boolean isVideoPost = false;
    public boolean isCollectLoading = false;
    public boolean isLikeLoading = false;
    public long lastCollectTime = 0L;
    public boolean isWxShare = false;
    public boolean isPaused = false;
    public boolean isFirstResume = true;
    public boolean hasLoadedAd = false;
    public boolean isDestroyed = false;

    /**
     * Non-empty content shows the share entry in the more dialog; it is also passed into
     * LocalShareEntity.
     */
    public String content;
    /**
     * Rebuilt by initBottomDialog after every successful load, so its entries follow the latest
     * params.
     */
    public PostMoreDialog postMoreDialog;
    public WebviewHolder webViewHolder;
    public int screenshotHeight;
    /**
     * is_anonymous of the post. 0 is required both for Manage in the more dialog and for the share
     * red dot.
     */
    public int anonymousFlag;
    /**
     * Holds the same value as authorId, since setAuthorId writes both. Used as the reply target,
     * the gift receiver and the follow target.
     */
    public int authorUid;
    /**
     * Fallback for getShareUrl while shareLink is null or empty.
     */
    public String refreshUrl;
    /**
     * Set first thing in init; onDestroy and reportUmengEvent measure the stay from it.
     */
    public long startTime2;
    /**
     * Only compared with 1, to decide whether the more dialog shows Liked.
     */
    public int lastClickTime3;
    /**
     * Click helper on the like button, created in initListener. loadPostDetail and toggleLike push
     * states into it through the getPraiseHelper and getLikeHelper aliases.
     */
    public H5Helper h5Helper;
    public int dbId;
    /**
     * True when the post is unchecked (ifcheck 0) yet has a share link. The more dialog is then
     * built in its simple form and showShareDialog uses the full dialog.
     */
    public boolean isLoaded = false;
    public boolean isReplyEnabled = false;
    /**
     * Lets loadPostDetail show the loading view on its first call only; later reloads keep the
     * page on screen.
     */
    public boolean isFirstLoad2 = true;
    /**
     * False from onPageStarted until injectJsAndRefresh runs for the finished page.
     */
    public boolean pageFinished = false;
    /**
     * Runs the 5-second tip hiders. onDestroy removes all its callbacks so none fire after the
     * screen is gone.
     */
    public Handler mainHandler = new Handler();
    public boolean isDownloading2 = false;

    /**
     * These static accessors hand listeners the field as it is at call time; the several context
     * variants all return mContext.
     */
    public static Context contextOf(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context hostContextOf(SystemPostActivity activity) {
        return activity.mContext;
    }

    /**
     * Exposes canRefresh, which is true until the first finished page.
     */
    public static boolean canRefreshOf(SystemPostActivity activity) {
        return activity.canRefresh;
    }

    public static void setAuthorId(SystemPostActivity activity, int authorId) {
        // loadPostDetail stores the author's uid (touid) here; authorId and authorUid hold it.
        activity.authorId = authorId;
        activity.authorUid = authorId;
    }

    public static Context ownerContextOf(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context windowContextOf(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static LoadingView getLoadingView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static Context viewContextOf(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int anonymousFlagOf(SystemPostActivity activity) {
        return activity.anonymousFlag;
    }

    public static void setLikeCount(SystemPostActivity activity, int likeCount) {
        activity.likeCount = likeCount;
    }

    public static Context dialogContextOf(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setCommentCount(SystemPostActivity activity, int commentCount) {
        activity.commentCount = commentCount;
    }

    public static int sortOf(SystemPostActivity activity) {
        return activity.sort;
    }

    public static void setShareCallbackName(SystemPostActivity activity, String shareCallbackName) {
        activity.shareCallbackName = shareCallbackName;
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

    /**
     * X5 file chooser, reached through handleX5FileChooser. The dialog is created once and reused;
     * each request hands it the new callback and params, and returning true tells the web view the
     * chooser is being handled.
     */
    public final boolean showFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback,
            com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtil.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setFileChooserCallback(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

    /**
     * 处理WebView中的链接跳转
     */
    public final boolean handleUrlLoading(com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        // X5 path, reached through shouldOverrideX5Loading. Schemes are tried in order: tel: opens
        // the dialer, the app's own scheme prefix goes to JumpUtils.jumpByUrl, web links fall to
        // the version rule at the end, and anything else opens in another app when one resolves
        // it.
        LogUtil.e("aaaa", request.getUrl().toString() + "");
        String url = request.getUrl().toString() + "";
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
        if (url.startsWith("http") || url.startsWith("https")) {

            if (Build.VERSION.SDK_INT < 26) {
                getIWebview().loadUrl(url);
            }

        } else {
            // Parsing or starting the activity can throw; the exception is logged and the method
            // falls through to the version rule, so an unusable custom link is not opened anywhere
            // else.
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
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
        // loaded here through loadUrl. From 26 on, false lets the WebView load them itself. An
        // unresolvable custom scheme also falls through to here.
        return Build.VERSION.SDK_INT < 26;
    }

    /**
     * 按每页10条计算页数，至少1页
     */
    public final int calcPageCount(int replyTotal) {
        // Ceiling of replyTotal over 10. Examples: 25 gives 2 + 1 = 3, 20 gives 2 + 0 = 2, 7 gives
        // 0 + 1 = 1, and 0 is caught first so the result is still 1 rather than 0.
        if (replyTotal == 0) {
            return 1;
        }
        return (replyTotal / 10) + ((replyTotal % 10 > 0) ? 1 : 0);
    }

    public final void jumpToReward() {
        // Asks the page to run its client_reward_jump function.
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
        // The three buttons share a fixed fraction of the width left after 43 dp. Example: a 1080
        // px screen at density 3 gives 1080 − 129 = 951, times the factor about 395.2, and a third
        // of that about 131.7, cast to 131 px per button.
        float f1 = (DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(mContext, 43.0F)) * 0.41551247F;
        float f2 = f1 / 3;
        // Each button gets the same width through its own LayoutParams; setLayoutParams is what
        // makes the new width take part in the next layout.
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
        // All three base-setting pieces (web token, web domain and the allowed cookie domains)
        // must be present to request the post at once; any one missing sends the base-settings
        // request first.
        if (!TextUtils.isEmpty(AppSettings.getInstance().getWebToken()) && !TextUtils.isEmpty(AppSettings.getInstance().getWebDomain()) && !SystemCookieUtil.getAllowdomainsIsEmpty()) {
            loadPostDetail();
        } else {
            AppSettings.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    if (success) {
                        try {
                            // Stores the fresh settings in the session before loading, so they are
                            // in place when loadPostDetail runs.
                            SessionManager.getInstance().setBaseSettingData(AppSettings.getInstance().getBaseSettingData());
                            SystemPostActivity.submitComment(SystemPostActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On failure the loading view shows its failed state with 9999 and a retry
                        // that runs loadWebUrl again, which checks the settings once more.
                        if (SystemPostActivity.getLoadingView(SystemPostActivity.this) != null) {
                            SystemPostActivity.getLoadingView(SystemPostActivity.this).dismissLoading();
                            SystemPostActivity.getLoadingView(SystemPostActivity.this).showFailed(9999);
                            SystemPostActivity.getLoadingView(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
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
        // Creates and shows a new dialog on every call and keeps it in progressDialog, where the
        // collect and follow callbacks dismiss it in onAfter.
        if (DialogFactory.useDefaultStyle()) {
            progressDialog = ProgressDialog.show(mContext, null, message);
        } else {
            progressDialog = ProgressDialog.show(mContext, null, message);
        }
    }

    /**
     * Returns -1 when the system web view is configured and 2 otherwise; the value only goes to
     * WebviewBuilder.setWebviewType. The view actually built is chosen separately, by isX5Enabled
     * in getWebviewStrategy.
     */
    public final int getWebviewType() {
        if (com.evvilia.activity.webviewlibrary.WebViewConfig.INSTANCE.useSystemWebView()) {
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
            // A string with no protocol, such as "abc", makes the URL constructor throw
            // MalformedURLException, which is logged, and the empty host is returned.
            URL u = new URL(url);
            host = u.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return host;
    }

    public final int getSavedScrollY() {
        // forumSource must hold an integer tid or parseInt throws. A stored state supplies its
        // scrollY; no stored state gives 0.
        ForumViewStateEntity entity = ForumViewStateDao.getForumViewState(Integer.parseInt(forumSource));
        return entity == null ? 0 : entity.getScrollY();
    }

    public final String getAuthorLabel() {
        // Reply hint for the author: "楼主(name)" when a name is known, plain "楼主" otherwise. The
        // share-word event also writes authorName, so the label can show that word until the next
        // load.
        return !TextUtils.isEmpty(authorName) ? "楼主(" + authorName + ")" : "楼主";
    }

    public final String getShareUrl() {
        // shareLink wins; refreshUrl is only returned while shareLink is null or empty.
        return TextUtils.isEmpty(shareLink) ? refreshUrl : shareLink;
    }

    /**
     * 点击回复楼主
     */
    public final void onReplyClick() {
        // Checks run in order: fast click, login, loaded post, permission, face-auth limit. Only
        // the loading toast and the login screen give feedback; the other checks return silently.
        if (isFastDoubleClick()) {
            return;
        }
        if (UserSession.getInstance().isLogin()) {
            if (authorId == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            // Marks a reply to the post itself, so the later success event sends pid "0" to the
            // page.
            isLoadMore = false;
            if (!PermissionChecker.check(mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            // Floor "0" is passed, with authorUid as the target id in string form.
            openReplyDialog("0", "回复 ", getAuthorLabel(), "" + authorUid, null, 1, null);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Wires the share and comment buttons; initView reaches it through initCommentBar.
     */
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
                // When the screen was opened at a specific reply (defaultPid not empty and not
                // "0"), the comment button opens a fresh screen for the same tid with toComment
                // set and no reply id, and that screen scrolls to the replies after its scripts
                // are injected.
                if (!TextUtils.isEmpty(SystemPostActivity.replyTidOf(SystemPostActivity.this))
                        && !SystemPostActivity.replyTidOf(SystemPostActivity.this).equals("0")) {
                    if (SystemPostActivity.this.webContainer != null) {
                        Intent intent = new Intent(SystemPostActivity.this, SystemPostActivity.class);
                        intent.putExtra("tid", "" + SystemPostActivity.tidOf(SystemPostActivity.this));
                        intent.putExtra("toComment", true);
                        SystemPostActivity.this.startActivity(intent);
                    }
                } else {
                    // Otherwise the current page scrolls to the replies at once. scrollToReply
                    // stays set, so the next injection also calls client_view_reply once, and
                    // setReplyClicked sets isInitialized, which stops updateProgress from moving
                    // the progress bar.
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

    /**
     * Rebuilds the more dialog from the post state. loadPostDetail calls it through refreshPosts
     * after isLoaded, isPackageOpen, hidePoster and anonymousFlag have been stored, because the
     * builder reads them here.
     */
    public final void initBottomDialog() {

        // Report follows the server switch, Liked shows only when lastClickTime3 is 1, and Share
        // needs non-empty content.
        PostMoreDialog.Builder builder = new PostMoreDialog.Builder(mContext, 0)
                .showReport(AppSettings.getInstance().getReportSwitch() == 0 ? false : true)
                .showLiked(lastClickTime3 == 1)
                .showShare(!TextUtils.isEmpty(content));
        // For an unchecked post with a share link every extra entry is hidden and the dialog is
        // built with buildSimple.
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
            postMoreDialog = builder.buildSimple(true);
        } else {
            // Manage and Edit never show together. Edit needs likeCount > 0, and Manage needs
            // likeCount 0 plus a matching uid, manage switch 1, isPackageOpen and anonymousFlag 0.
            builder.showManage(likeCount > 0 ? false : ((UserSession.getInstance().getUid() == authorUid) && AppSettings.getInstance().getManageSwitch() == 1 && isPackageOpen && anonymousFlag == 0))
                    .showEdit(likeCount > 0)
                    .showReplyOption(hidePoster == 0);
            postMoreDialog = builder.build();
        }

        postMoreDialog.setWebview(getIWebview());
        postMoreDialog.setListener(new ShareDialogListener() {
            @Override
            public void onShareWeb() {
                super.onShareWeb();
                com.wangjing.utilslibrary.LogUtil.e("cost_time_load", System.currentTimeMillis() + "");
                // The debug switch registered in initView makes the poster use a fixed address
                // instead of the url the server sent.
                if (SystemPostActivity.isFixedAddress(SystemPostActivity.this)) {
                    loadShareWeb("https://forum.example/wap/thread/view-thread/tid/211583/share_user_id/1730");
                } else {
                    loadShareWeb(SystemPostActivity.getSharePosterUrl(SystemPostActivity.this));
                }
            }

            @Override
            public void onFilter(int filterType) {
                super.onFilter(filterType);
                // A new filter restarts at page 1 before reloading.
                SystemPostActivity.setFilterType(SystemPostActivity.this, filterType);
                SystemPostActivity.setCurrentPage(SystemPostActivity.this, 1);
                SystemPostActivity.refreshContent(SystemPostActivity.this);
            }

            @Override
            public void onReverse() {
                super.onReverse();
                // Flips the reverse flag between 0 and 1. Any non-zero value becomes 0.
                if (SystemPostActivity.getReverse(SystemPostActivity.this) == 0) {
                    SystemPostActivity.setReverse(SystemPostActivity.this, 1);
                } else {
                    SystemPostActivity.setReverse(SystemPostActivity.this, 0);
                }
                // Order: paging state is reset first, then the scroll position is saved, then the
                // post reloads. resetPagingState leaves reverse untouched, so the flip above
                // survives.
                SystemPostActivity.playVideo(SystemPostActivity.this);
                SystemPostActivity.collectPost(SystemPostActivity.this);
                SystemPostActivity.refreshContent(SystemPostActivity.this);
            }

            @Override
            public void onRefresh() {
                super.onRefresh();
                // Same reset, save and reload as onReverse, without touching reverse.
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
                // The dialog's value becomes the new state as given: 1 paints the selected icon in
                // the theme colour, any other value the grey unselected one. No request is sent
                // here.
                SystemPostActivity.setCollectState(SystemPostActivity.this, page);
                if (SystemPostActivity.getCollectState(SystemPostActivity.this) == 1) {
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
                // Clears the last entry and shows "当前x/y页" from currentPage and totalPages, for
                // example 当前2/5页. The confirm button wired in initListener checks the number typed
                // in.
                SystemPostActivity.getLoadingDialog(SystemPostActivity.this).getEditText().setText(null);
                String sb = "当前" + SystemPostActivity.getCurrentPage(SystemPostActivity.this) + "/" + SystemPostActivity.getTotalPages(SystemPostActivity.this) + "页";
                SystemPostActivity.getLoadingDialog(SystemPostActivity.this).getPageTextView().setText(sb);
                // 弹出软键盘
                SystemPostActivity.getLoadingDialog(SystemPostActivity.this).getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                SystemPostActivity.getLoadingDialog(SystemPostActivity.this).show();
            }

            @Override
            public void onViewAuthor(int showHost) {
                super.onViewAuthor(showHost);
                // The showHost value is stored in isPrivate. Sort 2 is applied only when the
                // stored value is exactly 1.
                SystemPostActivity.setPrivate(SystemPostActivity.this, showHost);
                if (SystemPostActivity.getPrivate(SystemPostActivity.this) == 1) {
                    SystemPostActivity.setSort(SystemPostActivity.this, 2);
                }
                // Switching the author filter restarts at page 1.
                SystemPostActivity.setCurrentPage(SystemPostActivity.this, 1);
                SystemPostActivity.refreshContent(SystemPostActivity.this);
            }
        });

    }

    public static final int REQUEST_CODE_LOGIN = 1;
    public static final int REQUEST_CODE_SHARE = 2;
    public static final int REQUEST_CODE_REPLY = 2;
    public int totalReplies;
    public int currentPage2;
    public int sortOrder;
    public int maxPage;
    public int shareType2;
    public int praiseCount;
    public String shareDesc, shareContent, shareContent2, threadTitle, title2;
    public String forumName, forumCategory;
    public boolean shareState = false;
    public int packageStatus;
    public boolean isRefreshing = false;
    public BottomDialog plainBottomDialog;
    public boolean isFromMain = false;
    public String topicId;
    public boolean isFirstShow = true;
    public int replyPage = 1;
    public int scrollOffset = 0;
    public boolean hasReplied = false;
    public long enterTime = 0L;
    public boolean isCollecting = false;
    public boolean canReply = true;
    public boolean isPraising = false;
    public boolean isSharing = false;


    /**
     * Requests the post for forumSource with the current page, filter, author-only flag, sort,
     * external flag, reply id and reverse, loads the returned HTML into the web view and copies
     * the params into fields and views.
     */
    public final void loadPostDetail() { //加载帖子的详细数据
        try {
            // Only the first call shows the loading view; reloads after filter, page or login
            // changes keep the current page on screen.
            if (isFirstLoad2) {
                if (mLoadingView != null) {
                    mLoadingView.showLoading(true);
                }
                isFirstLoad2 = false;
            }
            // Any non-zero external flag is sent as 1.
            int fromOut = AppSettings.getInstance().getExternalFlag() == 0 ? 0 : 1;
            Map<String, String> map = new HashMap<>();
            // The screen width travels in the request map.
            map.put("screen-width", AppConfig.screenWidth);
            ApiClient.getInstance().create(ForumService.class).getPostDetail(map, forumSource, currentPage, filterType, isPrivate, sort, fromOut, defaultPid, reverse).enqueue(new HttpCallback<BaseEntity<PostData>>() {
                @Override
                public void onSuc(BaseEntity<PostData> data) {
                    // getLoadingIndicator and getLoadingView both return mLoadingView, so this
                    // null check guards the dismiss.
                    if (getLoadingIndicator(SystemPostActivity.this) != null) {
                        getLoadingView(SystemPostActivity.this).dismissLoadingView();
                    }
                    // An empty HTML body skips everything in this block, including all bar
                    // updates; only the log and hideLoading below run.
                    if (!TextUtils.isEmpty(data.getData().getData())) {
                        // onDestroy sets webContainer to null, so a response that arrives after
                        // that is dropped here.
                        if (webContainer == null) {
                            return;

                        }
                        // The HTML is loaded with a base URL so its relative links resolve: the
                        // configured web base url, or the API base plus "v5_0/" when none is
                        // configured.
                        String url = AppSettings.getInstance().getWebBaseUrl();
                        if (TextUtils.isEmpty(url)) {
                            getWebviewInterface(SystemPostActivity.this).loadDataWithBaseURL(ApiConstants.BASE_URL + "v5_0/", "" + data.getData().getData(), "text/html", "utf-8", null);

                        } else {
                            getWebviewInterface(SystemPostActivity.this).loadDataWithBaseURL(url, "" + data.getData().getData(), "text/html", "utf-8", null);
                        }
                        Params mParams = data.getData().getParams();
                        // A deleted post hides the share icon, collect button and bottom bar and
                        // keeps every field from the previous load.
                        if (mParams.getIs_delete() == 1) {
                            icon_share.setVisibility(View.GONE);
                            rlCollect.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                        } else {
                            rlCollect.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.VISIBLE);
                            // Each value is stored before it is read back. getNumericFid at 190,
                            // getAuthorId at 192 and 253, getAnonymousFlag at 193 and getShareLink
                            // at 219 and 311 all read values set by the calls above them, so these
                            // calls cannot be moved below those reads.
                            setTid(SystemPostActivity.this, "" + mParams.getTid());
                            setNumericFid(SystemPostActivity.this, mParams.getFid());
                            setAnonymousFlag(SystemPostActivity.this, mParams.getIs_anonymous());
                            getWapAppInterface(SystemPostActivity.this).setFid((getNumericFid(SystemPostActivity.this)));
                            setAuthorId(SystemPostActivity.this, mParams.getTouid());
                            getWapAppInterface(SystemPostActivity.this).setAuthorId(getAuthorId(SystemPostActivity.this));
                            getWapAppInterface(SystemPostActivity.this).setAnonymous(getAnonymousFlag(SystemPostActivity.this));
                            getWapAppInterface(SystemPostActivity.this).setTid(mParams.getTid());
                            setThreadTitle(SystemPostActivity.this, mParams.getThreadTitle());
                            setPingFlag(SystemPostActivity.this, mParams.getIsping());
                            getPraiseHelper(SystemPostActivity.this).updateLikeState(getLikeState(SystemPostActivity.this)); // 点赞
                            setCollectState(SystemPostActivity.this, mParams.getIsfavor());
                            setShareLink(SystemPostActivity.this, mParams.getSharelink());
                            setShareImage(SystemPostActivity.this, mParams.getShareimg());
                            setShareTitle(SystemPostActivity.this, mParams.getShareTitle());
                            setShareContent(SystemPostActivity.this, mParams.getSharecontent());
                            setWxParams(SystemPostActivity.this, mParams.getWxMiniProgram());
                            setReplies(SystemPostActivity.this, "" + mParams.getReplies());
                            setTotalReplies(SystemPostActivity.this, mParams.getTotalReplies());
                            setTotalPages(SystemPostActivity.this, mParams.getTotalpages());
                            setCanDelete(SystemPostActivity.this, mParams.getIs_can_del());
                            setPackageId(SystemPostActivity.this, mParams.getPackage_id());
                            setPackageStatus(SystemPostActivity.this, mParams.getPackage_status());
                            setDirectLink(SystemPostActivity.this, mParams.getDirect());
                            setEditUrl(SystemPostActivity.this, mParams.getAllow_edit_url());
                            setAuthorName(SystemPostActivity.this, mParams.getAuthor());
                            setSharePosterUrl(SystemPostActivity.this, mParams.getShare_poster_url());
                            setHotPings(SystemPostActivity.this, mParams.getIs_hot_pings());
                            setHidePoster(SystemPostActivity.this, mParams.getIs_hide_poster());
                            setHidePosterContent(SystemPostActivity.this, mParams.getIs_hide_poster_content());
                            // The top share icon shows for a checked post (ifcheck 1) or, failing
                            // that, whenever a share link exists.
                            if (mParams.getIfcheck() == 1) {
                                icon_share.setVisibility(View.VISIBLE);
                            } else if (!TextUtils.isEmpty(getShareLink(SystemPostActivity.this))) {
                                icon_share.setVisibility(View.VISIBLE);
                            } else {
                                icon_share.setVisibility(View.GONE);

                            }
                            // applyParams writes the read-history entry from these params.
                            applyParams(SystemPostActivity.this, mParams);
                            // Reply badge: a total of 0 hides it but keeps its space (INVISIBLE);
                            // any other total is shown and hideLoading realigns the badges.
                            if (getTotalReplies(SystemPostActivity.this) == 0) {
                                tv_reply_num.setVisibility(View.INVISIBLE);
                            } else {
                                tv_reply_num.setVisibility(View.VISIBLE);
                                tv_reply_num.setText(String.valueOf(getTotalReplies(SystemPostActivity.this)));
                                hideLoading(SystemPostActivity.this);
                            }
                            // The like badge uses GONE for 0, unlike the reply badge, so it frees
                            // its space.
                            if (mParams.getPingnum() == 0) {
                                post_zan_num.setVisibility(View.GONE);
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(mParams.getPingnum() + "");
                                hideLoading(SystemPostActivity.this);
                            }
                            LogUtil.e("Client_get_paramsEvent", "totalPages==>" + getTotalPages(SystemPostActivity.this));

                            // Only states 1 and 0 repaint the like icon; any other value leaves it
                            // as it was.
                            if (getLikeState(SystemPostActivity.this) == 1) {
                                imageView.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(getPageContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(getViewContext(SystemPostActivity.this))));
                            } else if (getLikeState(SystemPostActivity.this) == 0) {
                                imageView.setImageResource(R.mipmap.ic_forum_like_unselected);
                            }
                            // updateVideoSize shows the "current/total" page label.
                            updateVideoSize(SystemPostActivity.this, getTotalPages(SystemPostActivity.this), getCurrentPage(SystemPostActivity.this));
                            if (getCollectState(SystemPostActivity.this) == 1) {
                                imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(getLoadContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(getCacheContext(SystemPostActivity.this))));
                            } else {
                                imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(getDialogContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(getSaveContext(SystemPostActivity.this), R.color.color_666666)));
                            }
                            // The author uid is also kept in preferences under "author_id".
                            PreferenceManager.getInstance().putInt("author_id", getAuthorId(SystemPostActivity.this));
                            // The share red dot shows only to the logged-in author of a
                            // non-anonymous post, while the server switch is 1 and the dot has not
                            // been dismissed; tapping the top share icon stores that dismissal.
                            if (UserSession.getInstance().isLogin() && getAuthorId(SystemPostActivity.this) == UserSession.getInstance().getUid() && AppSettings.getInstance().getShareRedPointSwitch() == 1 && !PreferenceManager.getInstance().getBoolean("forum_has_show_share_red_point", false) && getAnonymousFlag(SystemPostActivity.this) == 0) {
                                imvShareNew.setVisibility(View.VISIBLE);
                            } else {
                                imvShareNew.setVisibility(View.GONE);
                            }
                            // Package status 0: no red-packet icon, and the share count shows when
                            // share_help_num is a non-zero number. Example: "3" shows 3, while ""
                            // or "0" hides the count.
                            if (getPackageStatus(SystemPostActivity.this) == 0) {
                                imvRedPacket.setVisibility(View.GONE);
                                if (!StringUtil.isEmpty(mParams.getShare_help_num()) && Integer.valueOf(mParams.getShare_help_num()) != 0) {
                                    post_share_num.setVisibility(View.VISIBLE);
                                    post_share_num.setText(mParams.getShare_help_num());
                                } else {
                                    post_share_num.setVisibility(View.GONE);
                                }
                                share_tip.setVisibility(View.GONE);
                            } else if (getPackageStatus(SystemPostActivity.this) == 2) {
                                // Status 2: no tip; with no share count the empty red-packet icon
                                // shows, otherwise the count replaces the icon.
                                share_tip.setVisibility(View.GONE);
                                if (StringUtil.isEmpty(mParams.getShare_help_num()) || Integer.valueOf(mParams.getShare_help_num()) == 0) {
                                    imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                    imvRedPacket.setVisibility(View.VISIBLE);
                                    post_share_num.setVisibility(View.GONE);
                                } else {
                                    post_share_num.setVisibility(View.VISIBLE);
                                    imvRedPacket.setVisibility(View.GONE);
                                    post_share_num.setText(mParams.getShare_help_num());
                                }
                            } else if (getPackageStatus(SystemPostActivity.this) == 1) {
                                // Status 1: the share-for-red-packet tip shows for 5 seconds, once
                                // per process and only while audit state is 0; then the full
                                // red-packet icon or the share count as for status 2.
                                if (!hasShowShareIcon && AppSettings.getInstance().getAuditState() == 0) {
                                    share_tip.setVisibility(View.VISIBLE);
                                    share_tip.setText("分享领红包");
                                    getMainHandler(SystemPostActivity.this).postDelayed(new Runnable() {
                                                                     @Override
                                                                     public void run() {
                                                                         share_tip.setVisibility(View.GONE);
                                                                     }
                                                                 }
                                            , 5000);
                                    hasShowShareIcon = true;
                                } else {
                                    share_tip.setVisibility(View.GONE);
                                }
                                if (StringUtil.isEmpty(mParams.getShare_help_num()) || Integer.valueOf(mParams.getShare_help_num()) == 0) {
                                    imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                    imvRedPacket.setVisibility(View.VISIBLE);
                                    post_share_num.setVisibility(View.GONE);
                                } else {
                                    post_share_num.setVisibility(View.VISIBLE);
                                    imvRedPacket.setVisibility(View.GONE);
                                    post_share_num.setText(mParams.getShare_help_num());
                                }

                            }
                            // package_open is read as a field, not through a getter; only exactly
                            // 1 counts as open.
                            if (mParams.package_open == 1) {
                                isPackageOpen = true;
                            } else {
                                isPackageOpen = false;
                            }
                            //审核未通过但有分享链接时设置标记
                            if (mParams.getIfcheck() == 0 && !TextUtils.isEmpty(getShareLink(SystemPostActivity.this))){
                                setLoaded(SystemPostActivity.this, true);
                            }else {
                                setLoaded(SystemPostActivity.this, false);
                            }
                            // refreshPosts rebuilds the more dialog now that isLoaded,
                            // isPackageOpen and the other flags it reads are current.
                            refreshPosts(SystemPostActivity.this);
                            // Float frame and reply-task tips are only set while audit state is 0.
                            if (AppSettings.getInstance().getAuditState() == 0) {
                                postBottomRedPacket.setFloatFrame(mParams.getShow_float_frame(), mParams.getFloat_frame_icon(), mParams.getFloat_frame_direct());
                                if (mParams.getTask_reply_info() != null) {
                                    postBottomRedPacket.setTaskInfo(mParams.getTask_reply_info());
                                    postBottomRedPacket.updateTaskTip(mParams.getTask_reply_info());
                                    // The praise tip needs ping_open 1, no visible share tip and
                                    // no earlier praise tip in this process, so the two tips never
                                    // start together.
                                    if (mParams.getTask_reply_info().ping_open == 1 && share_tip.getVisibility() != View.VISIBLE && !hasShowPraise) {
                                        praise_tip.setText("点赞有礼");
                                        praise_tip.setVisibility(View.VISIBLE);
                                        getMainHandler(SystemPostActivity.this).postDelayed(new Runnable() {
                                                                         @Override
                                                                         public void run() {
                                                                             praise_tip.setVisibility(View.GONE);
                                                                         }
                                                                     }
                                                , 5000);
                                        hasShowPraise = true;
                                    } else {
                                        praise_tip.setVisibility(View.GONE);
                                    }
                                }


                            }
                            try {
                                // tidOf must parse as an int; a failure is logged and skipped so
                                // the rest of the bar still updates.
                                RecordHelper.getInstance().record(1, Integer.valueOf(tidOf(SystemPostActivity.this)), getNumericFid(SystemPostActivity.this));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Likes and replies each follow their own allow flag. With replies
                            // closed the comment button is hidden and the write box shows the
                            // closed hint and is disabled.
                            if (mParams.getAllow_like() == 1) {
                                rl_forum_detail_like.setVisibility(View.VISIBLE);
                            } else {
                                rl_forum_detail_like.setVisibility(View.GONE);

                            }
                            if (mParams.getAllow_reply() == 1) {
                                post_comment.setVisibility(View.VISIBLE);
                                // An empty server hint falls back to the built-in prompt.
                                if (StringUtil.isEmpty(AppSettings.getInstance().getReplyHint())) {
                                    tvWriteComment.setText("说点什么吧...");
                                } else {
                                    tvWriteComment.setText(AppSettings.getInstance().getReplyHint());

                                }
                                llWriteComment.setEnabled(true);
                            } else {
                                post_comment.setVisibility(View.GONE);
                                tvWriteComment.setText(AppSettings.getInstance().getReplyClosedHint());

                                llWriteComment.setEnabled(false);

                            }

                        }
                        // Bottom share button uses the same rule as the top icon, and runs even
                        // for deleted posts, where shareLink still holds the previous load's
                        // value.
                        if (mParams.getIfcheck() == 1) {
                            post_share.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(getShareLink(SystemPostActivity.this))) {
                            post_share.setVisibility(View.VISIBLE);
                        } else {
                            post_share.setVisibility(View.GONE);
                        }


                    }
                    LogUtil.e("onResponse", "" + data.getData().getData());
                    // Runs after every success, including an empty body, so the badges are
                    // realigned either way.
                    hideLoading(SystemPostActivity.this);
                }

                // A non-success result shows the loading view's failed state with that code. Retry
                // runs loadPostDetail directly through submitComment, without checking base
                // settings again.
                @Override
                public void onOtherRet(BaseEntity<PostData> data, int ret) {
                    if (getProgressView(SystemPostActivity.this) != null) {
                        getEmptyView(SystemPostActivity.this).dismissLoadingView();
                        getErrorView(SystemPostActivity.this).showFailed(ret);
                        getRetryView(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitComment(SystemPostActivity.this);
                            }
                        });
                    }
                }

                // A network failure does the same with the failure code.
                @Override
                public void onFail(Call<BaseEntity<PostData>> call, Throwable t, int code) {
                    if (getTimeoutView(SystemPostActivity.this) != null) {
                        getHintView(SystemPostActivity.this).dismissLoadingView();
                        getOverlayView(SystemPostActivity.this).showFailed(code);
                        getBannerView(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitComment(SystemPostActivity.this);
                            }
                        });
                    }
                }

                @Override
                public void onAfter() {

                }
            });

        } catch (Exception e) {
            // Exceptions while building or queuing the request are logged, and the loading view
            // stays as it was.
            e.printStackTrace();
        }


    }

    public String shareTitle;
    public String shareUrl;
    public FrameLayout frameLayout;
    public int position;
    public int numericFid;
    public int totalPage;
    public int likeState;
    public int replyCount;
    public int shareNum;
    public boolean likeInProgress = false;
    public boolean isPageLoaded = false;

    /**
     * Stores the web view's current scroll under the tid in forumSource: it inserts a new state
     * with 1 as its last value, or updates the stored one. Swipe refresh, the dialog's reverse and
     * refresh, login and onDestroy all call it before the page goes.
     */
    public final void saveViewState() {
        ForumViewStateEntity stateEntity = ForumViewStateHelper.getState(Integer.parseInt(forumSource));
        if (stateEntity == null) {
            ForumViewStateHelper.saveState(Integer.parseInt(forumSource), getIWebview().getScrollY2(), 1);
        } else {
            stateEntity.setScrollY(getIWebview().getScrollY2());
            UserDataStore.getForumStore().save(stateEntity);
        }
    }

    /**
     * Sends collect or uncollect for the given id; the rlCollect click passes the tid. Success
     * flips the local state from its own current value, not from the collectState argument, and
     * records true for a collect and false for a removal.
     */
    public final void toggleCollect(int fid, int collectState) {
        ApiClient.getInstance().create(ForumService.class)
                .collect(fid, collectState)
                .enqueue(new HttpCallback<BaseEntity<Void>>() {
                    @Override
                    public void onSuc(BaseEntity<Void> data) {
                        // Icon, toast and record all follow the state read here, before this
                        // branch changes it.
                        if (getCollectState(SystemPostActivity.this) == 0) {
                            setCollectState(SystemPostActivity.this, 1);
                            imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getSafeContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(getTaskContext(SystemPostActivity.this))));
                            Toast.makeText(SystemPostActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            ImLoginManager.getInstance().saveRecord(UserSession.getInstance().getUserId() + "", fid + "", getThreadTitle(SystemPostActivity.this), "4", true);
                        } else {
                            setCollectState(SystemPostActivity.this, 0);
                            imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(getBindContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(getHolderContext(SystemPostActivity.this), R.color.color_666666)));
                            Toast.makeText(SystemPostActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            ImLoginManager.getInstance().saveRecord(UserSession.getInstance().getUserId() + "", fid + "", getThreadTitle(SystemPostActivity.this), "4", false);
                        }
                    }

                    // Non-success results and failures change nothing, so state and icon keep
                    // their old values.
                    @Override
                    public void onOtherRet(BaseEntity<Void> data, int code) {
                    }

                    // Dismisses the dialog opened by showMessage whatever the outcome, unless the
                    // activity is finishing.
                    @Override
                    public void onAfter() {
                        if (!isFinishing() && getProgressDialog(SystemPostActivity.this) != null) {
                            getProgressDialog(SystemPostActivity.this).dismiss();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int errcode) {

                    }
                });
    }

    /**
     * Toggles the like on the post. Nothing is sent while likeInProgress is true.
     */
    public final void toggleLike(String methodFirst) {
        if (likeInProgress) {
            return;
        }
        // 已点赞时取消（0），否则点赞（1）
        final int thumbs = likeState == 1 ? 0 : 1;
        // Set before the request so a second tap before the answer is ignored; onFail and onAfter
        // clear it.
        likeInProgress = true;
        ApiClient.getInstance().create(ForumService.class)
                .thumbsUp(thumbs, authorId + "", forumSource + "", postCategory, 3)
                .enqueue(new HttpCallback<BaseEntity<ThumbsUpEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ThumbsUpEntity> data) {
                        String userid = UserSession.getInstance().getUserId() + "";
                        String username = UserSession.getInstance().getNickname() + "";
                        String useravatar = UserSession.getInstance().getAvatarUrl() + "";
                        PaiPostLikeEvent event = new PaiPostLikeEvent();
                        // The like event carries the tid and whether this was a like; the state is
                        // still the old one here, before the flip below.
                        event.setFid(Integer.valueOf(tidOf(SystemPostActivity.this)));
                        event.setLike(getLikeState(SystemPostActivity.this) == 0 ? true : false);
                        MyApplication.getBus().post(event);
                        // Badge update from the shown text: liking adds one, with empty text
                        // counting as 0; unliking subtracts one and hides and clears the badge at
                        // 0 or below. Example: "5" liked becomes 6; "1" unliked becomes empty and
                        // hidden.
                        if (getLikeState(SystemPostActivity.this) == 0) {
                            int like_num = 0;
                            if (!StringUtil.isEmpty(post_zan_num.getText().toString())) {
                                String like_num_str = post_zan_num.getText().toString();
                                like_num = Integer.parseInt(like_num_str);
                            }
                            like_num = like_num + 1;
                            post_zan_num.setVisibility(View.VISIBLE);
                            post_zan_num.setText(String.valueOf(like_num));
                        } else {
                            int like_num = Integer.parseInt(post_zan_num.getText().toString());
                            like_num = like_num - 1;
                            if (like_num <= 0) {
                                post_zan_num.setVisibility(View.GONE);
                                post_zan_num.setText("");
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(String.valueOf(like_num));
                            }
                        }
                        hideLoading(SystemPostActivity.this);
                        // The native like button clears likeFromPage and passes null, so it takes
                        // the client_ping_thread branch; the other branch calls the given method
                        // with the same user id, name and avatar.
                        if (isLikeFromPage(SystemPostActivity.this)) {
                            imageView.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(getCommentContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(getRewardContext(SystemPostActivity.this))));
                            // Name and avatar go through JSON.toJSONString so they arrive as
                            // quoted JS strings even with quotes inside.
                            JsBridge.evaluate(getWebviewInterface(SystemPostActivity.this), methodFirst + "(" + userid + "," + JSON.toJSONString(username) + "," + JSON.toJSONString(useravatar) + ");");
                        } else {
                            getWebviewInterface(SystemPostActivity.this).executeJs("javascript:client_ping_thread(" + userid + "," + JSON.toJSONString(username) + "," + JSON.toJSONString(useravatar) + ")");
                        }
                        // The flip happens only after the server accepted the change; the helper
                        // is then synced to the new value.
                        if (getLikeState(SystemPostActivity.this) == 0) {
                            setLikeState(SystemPostActivity.this, 1);
                        } else {
                            setLikeState(SystemPostActivity.this, 0);
                        }
                        getLikeHelper(SystemPostActivity.this).setState(getLikeState(SystemPostActivity.this));
                        // Recorded with 1 for a like and 2 for an unlike, keyed by the user and
                        // tid.
                        if (thumbs == 1)
                            ImLoginManager.getInstance().saveRecordInfo(String.valueOf(UserSession.getInstance().getUserId()), tidOf(SystemPostActivity.this), getThreadTitle(SystemPostActivity.this), 1, "4");
                        else
                            ImLoginManager.getInstance().saveRecordInfo(String.valueOf(UserSession.getInstance().getUserId()), tidOf(SystemPostActivity.this), getThreadTitle(SystemPostActivity.this), 2, "4");
                        // Task info is shown only after a like, never after an unlike.
                        if (thumbs == 1 && data.getData() != null && data.getData().task_info != null) {
                            postBottomRedPacket.showTaskInfo(data.getData().task_info);
                            postBottomRedPacket.showPacket(data.getData().task_info);
                        }
                    }

                    // A refused like restores the helper and icon from likeState, which was never
                    // flipped, undoing the icon change made when the click animation ended.
                    @Override
                    public void onOtherRet(BaseEntity<ThumbsUpEntity> data, int code) {
                        getLikeHelper(SystemPostActivity.this).setState(getLikeState(SystemPostActivity.this));
                        if (getLikeState(SystemPostActivity.this) == 0) {
                            imageView.setImageResource(R.mipmap.ic_forum_like_unselected);
                        } else {
                            imageView.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(getWebContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(getAdContext(SystemPostActivity.this))));
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ThumbsUpEntity>> call, Throwable throwable, int errcode) {
                        getLikeHelper(SystemPostActivity.this).setState(getLikeState(SystemPostActivity.this));
                        setLikeInProgress(SystemPostActivity.this, false);
                    }

                    @Override
                    public void onAfter() {
                        setLikeInProgress(SystemPostActivity.this, false);
                    }
                });
    }

    /**
     * Returns filter, sort, author-only and paging to their start values. reverse and defaultPid
     * are left as they are.
     */
    public final void resetPagingState() {
        filterType = 0;
        sort = 2;
        isPrivate = 0;
        currentPage = 1;
        totalPages = 1;
    }

    /**
     * Writes a history entry unless the not_save_read_history switch in MMKV is on. The entry has
     * type 1 and a like count of -1.
     */
    public final void saveReadHistory(Params params) {
        if (MMKV.defaultMMKV().getBoolean("not_save_read_history", false)) {
            return;
        }
        ViewHistoryItemEntity viewHistoryItemEntity = new ViewHistoryItemEntity();
        viewHistoryItemEntity.setUid(UserSession.getInstance().getUserId());
        viewHistoryItemEntity.setSide_id(params.getTid());
        viewHistoryItemEntity.setContent(params.getThreadTitle());
        viewHistoryItemEntity.setNum_replay(params.getReplies());
        viewHistoryItemEntity.setType(1);
        viewHistoryItemEntity.setNum_like(-1);
        UserDataStore.getHistoryStore().save(viewHistoryItemEntity);
    }

    /**
     * Places each badge over the upper right of its icon after the next layout pass, when widths
     * are known. Every call adds new listeners, so each call realigns once.
     */
    public final void alignCounters() {
        TextView xItem = tv_reply_num;
        xItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the listener run once. Example: icon right edge at
                // 200 px and badge width 22 px give x = 200 − 22/2.2 = 190; getHeight is an int,
                // so height 42 gives a shift of −42/4 = −10.
                xItem.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //数字右对齐icon水平中心
                xItem.setX(imvComment.getRight() - xItem.getWidth() / 2.2f);
                //数字上对齐icon
                xItem.setTranslationY(-xItem.getHeight() / 4);
            }
        });


        TextView yitem = post_zan_num;
        yitem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                yitem.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //数字右对齐icon水平中心
                yitem.setX(imvLike.getRight()-yitem.getWidth()/2.2f);

                //数字上对齐icon
                LogUtil.debug("post_zan_num_x===>" + post_zan_num.getX() + "post_zan_num_trans===>" + post_zan_num.getTranslationX() + "width===>" + post_zan_num.getWidth());
                yitem.setTranslationY(-yitem.getHeight()/4);
            }
        });

        TextView zitem = post_share_num;
        zitem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                zitem.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //数字右对齐icon水平中心
                zitem.setX(pai_image_share.getRight() - zitem.getWidth()/2.2f);
                //数字上对齐icon
                zitem.setTranslationY(-zitem.getHeight()/4);
            }
        });
    }

    public final void showPage(int totalPage, int currentPage) {
        // Shows "current/total", for example 2/5 for page 2 of 5.
        tvPage.setVisibility(View.VISIBLE);
        // 根据当前页和总页数来更新页码显示
        tvPage.setText(currentPage + "/" + totalPage);
        tvPage.setVisibility(View.VISIBLE);
    }

    public final void setRefreshEnabled(boolean isRefreshEnabled) {
        // Swipe refresh is only enabled while the web view is at the top; the scroll listener
        // passes true for t ≤ 1, so a pull mid-page scrolls instead of refreshing.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(isRefreshEnabled);
        }
    }

    public final void openReplyDialog(String from, String placeholder, String hint, String ats, String notes_config, int noteid, Map<String, String> extern_params) {
        // Asks the server whether anonymous replies are allowed, then fills replyConfig and shows
        // the reply view in onAfter. Callers: onReplyClick and ReplyEvent (author),
        // ReplyFloorEvent (floor) and JsReplyEvent (page-driven).
        if (jsReplyView == null) {
            jsReplyView = new JsReplyView();
        }
        if (replyConfig == null) {
            replyConfig = new ReplyConfig();
        }

        ForumService forumService = ApiClient.getInstance().create(ForumService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("fid", numericFid);
        map.put("tid", forumSource);
        forumService.checkAnonymous(map).enqueue(new HttpCallback<BaseEntity<CheckAnonymous>>() {
            @Override
            public void onSuc(BaseEntity<CheckAnonymous> data) {
                // hideUser: anonymous with the switch button gives 2, anonymous without it gives
                // 1, not anonymous gives 0.
                if (data.getData().anonymous == 1) {
                    if (data.getData().select_anonymous_btn == 1) {
                        getReplyConfig(SystemPostActivity.this).hideUser = 2;
                    } else {
                        getReplyConfig(SystemPostActivity.this).hideUser = 1;
                    }
                } else {
                    getReplyConfig(SystemPostActivity.this).hideUser = 0;
                }
                getReplyConfig(SystemPostActivity.this).setCheckAnonymous(data.getData());
            }

            @Override
            public void onOtherRet(BaseEntity<CheckAnonymous> data, int code) {
                getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onFail(Call<BaseEntity<CheckAnonymous>> call, Throwable throwable, int errcode) {
                getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            // onAfter runs whatever the outcome, so the reply view opens even when the anonymity
            // check fails, with hideUser 0.
            @Override
            public void onAfter() {
                getReplyConfig(SystemPostActivity.this).page_title_pre = placeholder;
                getReplyConfig(SystemPostActivity.this).page_title_after = hint;
                if (TextUtils.isEmpty(AppSettings.getInstance().getCommentHint())) {
                    getReplyConfig(SystemPostActivity.this).contentPlaceholder = getFeedContext(SystemPostActivity.this).getResources().getString(R.string.video_comment_hint);
                } else {
                    getReplyConfig(SystemPostActivity.this).contentPlaceholder = AppSettings.getInstance().getCommentHint();
                }
                getReplyConfig(SystemPostActivity.this).login = 0;
                getReplyConfig(SystemPostActivity.this).content = 1;
                getReplyConfig(SystemPostActivity.this).style = 0;
                // No notes config turns on emoji and @ and sets attach to 3; a config maps its
                // emoji, at and section booleans to 1 or 0 each.
                if (TextUtils.isEmpty(notes_config)) {
                    getReplyConfig(SystemPostActivity.this).emoticon = 1;
                    getReplyConfig(SystemPostActivity.this).at = 1;
                    getReplyConfig(SystemPostActivity.this).attach = 3;
                } else {
                    JSONObject jsonObject = JSON.parseObject(notes_config);
                    boolean emoji = jsonObject.getBoolean("emoji");
                    if (emoji) {
                        getReplyConfig(SystemPostActivity.this).emoticon = 1;
                    } else {
                        getReplyConfig(SystemPostActivity.this).emoticon = 0;

                    }

                    boolean at = jsonObject.getBoolean("at");
                    if (at) {
                        getReplyConfig(SystemPostActivity.this).at = 1;
                    } else {
                        getReplyConfig(SystemPostActivity.this).at = 0;
                    }

                    boolean section = jsonObject.getBoolean("section");
                    if (section) {
                        getReplyConfig(SystemPostActivity.this).attach = 1;
                    } else {
                        getReplyConfig(SystemPostActivity.this).attach = 0;
                    }

                    // A page placeholder replaces both titles, with "回复" cut out. Example: "回复 楼主"
                    // becomes " 楼主" after the fixed "回复给".
                    String textPlaceholder = jsonObject.getString("textPlaceholder");
                    if (!TextUtils.isEmpty(textPlaceholder)) {
                        getReplyConfig(SystemPostActivity.this).page_title_pre = "回复给";
                        getReplyConfig(SystemPostActivity.this).page_title_after = textPlaceholder.replace("回复", "");
                    }

                }
                getReplyConfig(SystemPostActivity.this).filter_type = 0;
                getReplyConfig(SystemPostActivity.this).callBackName = "";
                // Attachment options as JSON: up to 9 pictures, max size 1280 and compression 80,
                // with the camera shown.
                getReplyConfig(SystemPostActivity.this).attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                getReplyConfig(SystemPostActivity.this).position = 1;
                // The reply view is not shown if the fragment manager was destroyed while the
                // request was pending, for example after the activity closed. The post id from
                // tidOf must parse as an int.
                if (!getSupportFragmentManager().isDestroyed())
                    getJsReplyView(SystemPostActivity.this).showReplyView(getSupportFragmentManager(), getReplyConfig(SystemPostActivity.this), getWebviewInterface(SystemPostActivity.this), true, noteid, getNumericFid(SystemPostActivity.this), Integer.parseInt(tidOf(SystemPostActivity.this)), from, getAuthorId(SystemPostActivity.this) + "", ats, getThreadTitle(SystemPostActivity.this), extern_params);
            }
        });

    }

    public final void applyPosterBitmap(Bitmap p2048) {
    }

    public final boolean afterShouldOverrideUrlLoading(WebResourceRequest request) {
        // System web view counterpart of handleUrlLoading, reached through shouldOverrideLoading.
        // Same order and version rule; the app scheme goes to JumpUtils.openUrl here.
        LogUtil.error("aaaa", request.getUrl().toString() + "");
        String url = "" + request.getUrl().toString();
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
            return true;
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            JumpUtils.openUrl(mContext, url, false);
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) { // 如果是网页
            // Below API 26, web links are loaded here through loadUrl and the method returns true.
            // From API 26 on, it returns false and the WebView loads them itself.
            if (Build.VERSION.SDK_INT < 26) {
                getIWebview().loadUrl(url);
            }

        } else {
            // Exceptions from parsing or starting the activity are logged and the version rule at
            // the end decides.
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // 有应用能打开此链接时才跳转
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return Build.VERSION.SDK_INT < 26;
    }

    public int numericForumId;
    /**
     * Tid text from the launching intent, and the tag every page-scoped event must carry. A deep
     * link without tid makes it the text "null", a deep-link parsing error makes it "", and a
     * failed extras read leaves it null.
     */
    public String cacheKey = null;
    public boolean isPosting = false;
    public int pageSize5;
    public int pageCount;
    /**
     * Holder of the web view, created lazily by getWebviewStrategy.
     */
    public WebviewHolder webviewStrategy;
    public int pageSize3;

    /**
     * Screenshot listener singleton, kept once registerScreenshotListener has run.
     */
    public ShareLoader shareLoader;
    public String shareImageUrl;
    public String postUrl;
    public String postText;
    public String postShareContent;
    /**
     * Set by LoginEvent; the next onResume refreshes the task center and clears it.
     */
    public boolean hasClickedLike = false;
    /**
     * When true, the end of the script-injection chain calls client_view_reply and clears it. Set
     * from the toComment extra, the comment button and ReplyCallbackEvent.
     */
    public boolean scrollToReply = false;
    /**
     * Page-number dialog created in initView; initListener and hideKeyboard use it without a null
     * check.
     */
    public PageJumpDialog pageJumpDialog;
    /**
     * Page picker popup opened from tvPage, reached through getRedPacketDialog.
     */
    public PageSelectPopup loadingDialog2;
    public boolean isCommentOpen = false;

    /**
     * Entry point: reads the tid and reply id, builds the views and leaves the web view to the
     * base-settings listener. With no tid only the content view is set up.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        startTime2 = System.currentTimeMillis();
        setContentView(R.layout.activity_systempost);
        ButterKnife.bind(this);
        setSlideBack();
        plainBottomDialog = new BottomDialog(mContext);
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    // A deep-linked screen goes to the main screen on back when it is the task
                    // root or the user is logged in.
                    final boolean isTaskRoot = isTaskRoot();
                    if (isTaskRoot) {
                        isFromMain = true;
                    } else {
                        if (LoginStateUtil.isLoggedIn()) {
                            isFromMain = true;
                        } else {
                            isFromMain = false;
                        }
                    }
                    // Prefixing with "" always yields a String; an absent tid becomes the
                    // text "null". An absent or empty reply id falls back to "0".
                    cacheKey = "" + uri.getQueryParameter("tid");
                    defaultPid = TextUtils.isEmpty(uri.getQueryParameter("replyid")) ? "0" : uri.getQueryParameter("replyid");
                } catch (Exception e) {
                    e.printStackTrace();
                    cacheKey = "";
                }
            }

        } else {
            try {
                // Extras path: tid, reply id, target page, a point value kept in packageId, the
                // toComment flag and isGoToMain. A missing bundle throws and is logged, leaving
                // the defaults and cacheKey null.
                cacheKey = "" + getIntent().getExtras().getString("tid", "");
                defaultPid = "" + getIntent().getExtras().getString("reply_id", "0");
                currentPage = getIntent().getExtras().getInt("target_page", 1);
                packageId = getIntent().getExtras().getInt("point", 0);
                scrollToReply = getIntent().getExtras().getBoolean("toComment", false);
                LogUtil.e("reply_id", "" + defaultPid);
                LogUtil.e("reply_id", "reply_id==>" + defaultPid);
                isFromMain = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        webContainer = (FrameLayout) findViewById(R.id.web_layout);

        // Only a non-empty tid builds the screen; postContent starts as the current time followed
        // by the tid.
        if (!StringUtil.isEmpty(cacheKey)) {
            postContent = System.currentTimeMillis() + cacheKey;
            initView();
            if (mLoadingView != null) {
                mLoadingView.showLoading(true);
            }
            // Every base-settings notification calls initWebview, which attaches the web view and
            // starts loading.
            AppSettings.getInstance().addSettingListener(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isUpdate) {
                    setupWebview(SystemPostActivity.this);
                }
            });
        }
        try {
            // Counts the read by tid; a non-numeric or null tid throws NumberFormatException,
            // which is logged.
            ReadRecorder.record(Integer.parseInt(cacheKey));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public final void initFileChooseDialog() {
        photoDialog = new PhotoDialog(mContext);
    }

    /**
     * This must run after initView has created pageJumpDialog, because the page-jump dialog's
     * buttons are wired here.
     */
    public final void initListener() {
        // The write box opens the reply-to-author flow; loadData runs onReplyClick.
        llWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(SystemPostActivity.this);
            }
        });

        // The like helper is created here, before any load, so loadPostDetail can push states into
        // it.
        h5Helper = new H5Helper();
        h5Helper.bind(rl_forum_detail_like, new H5Helper.ClickListener() {
            @Override
            public void onClick() {
                setLikeFromPage(SystemPostActivity.this, false);
                if (UserSession.getInstance().isLogin()) {
                    // numericFid stays 0 until loadPostDetail stores the fid, so a like before the
                    // post loads only shows the waiting toast.
                    if (getNumericFid(SystemPostActivity.this) == 0) {
                        Toast.makeText(getRouteContext(SystemPostActivity.this), "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Helper state 2 while not yet liked and 3 while liked, set before the
                    // animation starts.
                    if (getLikeState(SystemPostActivity.this) == 0) {
                        getH5Helper(SystemPostActivity.this).setState(2);
                    } else {
                        getH5Helper(SystemPostActivity.this).setState(3);
                    }

                    AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getLaunchContext(SystemPostActivity.this), R.animator.btn_like_click);
                    set.setTarget(imageView);
                    set.start();
                    // When the animation ends the icon is painted for the new state (selected if
                    // the old state was 0), then toggleLike sends the request; a refusal repaints
                    // it from likeState.
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            try {
                                if (getLikeState(SystemPostActivity.this) == 0) {
                                    imageView.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(getSubmitContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(getDetailContext(SystemPostActivity.this))));
                                } else {
                                    imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                                }
                                setLikeTip(SystemPostActivity.this, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }
                    });

                } else {
                    // A logged-out tap opens login, throttled by isFastDoubleClick.
                    if (isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(getEditContext(SystemPostActivity.this), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });


        pageJumpDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts at 0 so text that fails to parse, which only logs the error, also fails
                // the range check below.
                int currentPage = 0;
                String page = getLoadingDialog(SystemPostActivity.this).getInputView().getText().toString();
                if (StringUtil.isEmpty(page.trim())) {
                    Toast.makeText(SystemPostActivity.this, "请输入需要跳转的页数", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        currentPage = Integer.valueOf(page);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Accepted pages run from 1 through the value of getTotalPages.
                    if (currentPage < 1 || currentPage > getTotalPages(SystemPostActivity.this)) {
                        Toast.makeText(SystemPostActivity.this, "请输入正确的页数", Toast.LENGTH_SHORT).show();
                    } else {
                        setCurrentPage(SystemPostActivity.this, currentPage);
                        closeKeyboard(SystemPostActivity.this);
                        getLoadingDialog(SystemPostActivity.this).dismiss();
                        refreshContent(SystemPostActivity.this);
                    }
                }

            }
        });
        pageJumpDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyboard(SystemPostActivity.this);
                getLoadingDialog(SystemPostActivity.this).dismiss();
            }
        });
    }

    /**
     * Builds the toolbar, dialogs and click handlers, registers for events and ends with
     * loadInitialData. pageJumpDialog must exist before initListener runs, which is why it is
     * created first.
     */
    public final void initView() {
        setSupportActionBar(toolbar);
        rel_root.setFitsSystemWindows(true);

        toolbar.setContentInsetsAbsolute(0, 0);
        // imageView is looked up by the same id as imvLike, so both names refer to the like icon.
        imageView = (ImageView) findViewById(R.id.imv_like);
        loadingDialog2 = new PageSelectPopup(mContext);
        pageJumpDialog = new PageJumpDialog(mContext);

        if (ThemeUtil.isDarkMode()) {
            imvComment.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }

        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Swipe refresh shows the bottom bar, saves the scroll position, resets paging and
        // reloads, in that order.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ll_bottom.setVisibility(View.VISIBLE);
                collectPost(SystemPostActivity.this);
                playVideo(SystemPostActivity.this);
                refreshContent(SystemPostActivity.this);
            }
        });
        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRedPacketDialog(SystemPostActivity.this).show(getTotalPages(SystemPostActivity.this), getCurrentPage(SystemPostActivity.this), toolbar);
            }
        });
        // While the page popup is open the cover dims the page and tvPage shows the up arrow;
        // dismissing reverses both.
        loadingDialog2.setListener(new PageSelectPopup.Listener() {
            @Override
            public void onShow() {
                cover.setVisibility(View.VISIBLE);
                cover.startAnimation(getRedPacketDialog(SystemPostActivity.this).getEnterAnimation(getToastContext(SystemPostActivity.this)));
                Drawable drawable = ContextCompat.getDrawable(getPermissionContext(SystemPostActivity.this), R.mipmap.ic_forum_drop_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onDismiss() {
                cover.startAnimation(getRedPacketDialog(SystemPostActivity.this).getExitAnimation(getNetContext(SystemPostActivity.this)));
                cover.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(getAlertContext(SystemPostActivity.this), R.mipmap.ic_forum_drop_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onPageSelected(int page) {
                // Picking a page also resets defaultPid to "0" through setSortType, so the load is
                // no longer anchored on a reply.
                setCurrentPage(SystemPostActivity.this, page);
                setSortType(SystemPostActivity.this, "0");
                refreshContent(SystemPostActivity.this);
            }
        });
        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collect state 1 means collected. Action 0 removes the collection and action 1
                // adds it. tidOf must hold an integer string, or parseInt throws.
                if (getCollectState(SystemPostActivity.this) == 1) {
                    showMessage(SystemPostActivity.this, "正在取消收藏...");
                    updateProgress(SystemPostActivity.this, Integer.parseInt(tidOf(SystemPostActivity.this)), 0);
                } else {
                    showMessage(SystemPostActivity.this, "正在收藏...");
                    updateProgress(SystemPostActivity.this, Integer.parseInt(tidOf(SystemPostActivity.this)), 1);
                }
            }
        });

        // Registers for event-bus delivery; onDestroy unregisters.
        MyApplication.getBus().register(this);
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
                // Tapping the top share icon dismisses the red dot for good by storing the
                // preference loadPostDetail checks.
                imvShareNew.setVisibility(View.GONE);
                PreferenceManager.getInstance().putBoolean("forum_has_show_share_red_point", true);
            }
        });


        initCommentBar();
        initListener();

        // A second tap on the toolbar within 200 ms scrolls the page back to the top
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTouchDisabled(SystemPostActivity.this)) {
                    return;
                } else {
                    // Example: a tap at 1000 ms sets startTime; a tap at 1150 ms is 150 ms later,
                    // scrolls to the top and resets startTime to 0; a tap at 1300 ms instead
                    // becomes the new first tap.
                    if (getStartTime(SystemPostActivity.this) > 0) {
                        setLastClickTime(SystemPostActivity.this, System.currentTimeMillis());
                        long lastTime = getLastClickTime(SystemPostActivity.this) - getStartTime(SystemPostActivity.this);
                        if (lastTime < 200) {
                            getWebviewInterface(SystemPostActivity.this).scrollTo(0, 0);
                            setStartTime(SystemPostActivity.this, 0L);
                            setToolbarDoubleClicked(SystemPostActivity.this, true);
                            return;
                        }
                    }
                    setStartTime(SystemPostActivity.this, System.currentTimeMillis());
                    setToolbarDoubleClicked(SystemPostActivity.this, false);
                }
            }
        });

        // Debug entry that flips fixedAddress and reports the new mode as text.
        addDebugFunction(new DebugFunction("海报固定地址") {
            @Override
            public String call() throws Exception {
                setFixedAddress(SystemPostActivity.this, !isFixedAddress(SystemPostActivity.this));
                return isFixedAddress(SystemPostActivity.this) ? "固定地址" : "正常地址";
            }
        });
        loadInitialData();
    }

    /**
     * Builds the long-screenshot helper once for the given web view, scrolling in steps of 10,
     * then starts it. On success the bitmap goes to setPosterBitmap and the web view returns to
     * the top; either outcome hides the poster spinner.
     */
    public final void createPoster(WebView targetWebView) {
        if (commentHelper == null) {
            commentHelper = new CommentHelper.Builder(this)
                    .setWebView(targetWebView)
                    .setScrollEnabled(true)
                    .setScrollStep(10)
                    .setCallback(new CaptureCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap, boolean isComplete) {
                            pbPoster.setVisibility(View.GONE);
                            setPosterBitmap(SystemPostActivity.this, bitmap);
                            LogUtil.e("cost_time_pic_merg", "" + System.currentTimeMillis());
                            targetWebView.scrollTo(0, 0);
                        }

                        @Override
                        public void onFail(int code, String message) {
                            pbPoster.setVisibility(View.GONE);
                            new StringBuilder().append("onFail = ").append(message);
                        }
                    })
                    .build();
        }
        commentHelper.start();
    }

    public final void registerScreenshotListener() {
        // Registers the screenshot handler once; the same isInitialized flag also stops
        // progress-bar updates. A screenshot before the post loads (fid 0) only shows a toast;
        // otherwise the crop-share dialog opens on the top activity with the current share fields.
        ShareLoader loader = ShareLoader.getInstance(mContext);
        shareLoader = loader;
        if (!isInitialized && loader != null) {
            loader.setListener(new ShareLoader.ScreenshotListener() {
                @Override
                public void onScreenshot(String path) {
                    if (getNumericFid(SystemPostActivity.this) == 0) {
                        Toast.makeText(getAdContext(SystemPostActivity.this), "请稍后操作，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // getShareImage reads shareImageUrl, while the server's share picture is in
                    // postShareImage, passed just above through getPostShareImage.
                    ShareEntity entity = new ShareEntity("" + tidOf(SystemPostActivity.this),
                            "" + getShareTitle(SystemPostActivity.this),
                            "" + getShareLink(SystemPostActivity.this),
                            "" + getShareContent(SystemPostActivity.this),
                            "" + getPostShareImage(SystemPostActivity.this), 0,
                            getShareType(SystemPostActivity.this),
                            getLoadCount(SystemPostActivity.this),
                            getAuthorId(SystemPostActivity.this),
                            "" + getAuthorName(SystemPostActivity.this),
                            UrlConfig.getUrl(UrlConfig.THREAD_URL) + tidOf(SystemPostActivity.this),
                            getShareImage(SystemPostActivity.this),
                            getWxParams(SystemPostActivity.this));
                    new CropScreenShareDialog().show((BaseActivity) LoginStateUtil.getTopActivity(), path, entity);
                }
            });
            shareLoader.start();
            isInitialized = true;
        }
    }

    public final void reportUmengEvent() {
        // Reports the content view: tid, the user id and level when logged in, forum id and the
        // time since init.
        UmengContentDetailEntity entity = new UmengContentDetailEntity();
        entity.setUM_Key_Content_id(cacheKey);
        UserSession session = UserSession.getInstance();
        if (session.isLogin()) {
            entity.setUM_Key_User_ID(session.getUid());
            entity.setUM_Key_User_Level("0");
        }
        entity.setUM_Key_Content_Type("帖子");
        entity.setUM_Key_Content_forum(String.valueOf(numericForumId));
        // The same stay goes out in ms and in whole seconds: after 65,400 ms the two values are
        // 65400 and 65.
        entity.setUM_Key_Content_Video_Watch_Length(System.currentTimeMillis() - startTime2);
        entity.setUM_Key_Hold_Duration((System.currentTimeMillis() - startTime2) / 1000L);
        UmengEventUtil.onContentDetail(mContext, entity);
    }

    public final WebviewInterface getIWebview() {
        // Every web view use goes through here, so the holder is created on first use.
        return getWebviewStrategy().getWebview();
    }

    public final WebviewHolder getWebviewStrategy() {
        // A new holder is made when none exists or its web view is gone; X5 or the system view is
        // picked by isX5Enabled at that moment.
        WebviewHolder holder = webviewStrategy;
        if (holder == null || holder.getWebview() == null) {
            WebviewInterface webview = AppSettings.getInstance().isX5Enabled() ? new CustomWebviewX5(this) : new CustomWebview(this);
            webviewStrategy = new WebviewHolder(webview);
        }
        return webviewStrategy;
    }

    public final void hideKeyboard() {
        // With the focused view's window token the keyboard is hidden for that window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                // With no focused view, the page-jump dialog's input supplies the window token.
                // This relies on initView having created pageJumpDialog.
                imm.hideSoftInputFromWindow(pageJumpDialog.getInputView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public String shareText;
    public String editUrl;
    public String webTitle;
    public ViewStub viewStub;
    public boolean isRefreshed = false;
    public boolean canShare = true;
    public int fromType;
    public boolean isPrivatePost = false;

    public final void initWebview() {
        // Attaches the web view, configures it for the current core and ends with loadWebUrl. Both
        // branches set the same builder options; they differ only in the chooser, loader, client
        // and interceptor types.
        webContainer.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webContainer.setVisibility(View.VISIBLE);

        // Third-party cookies are accepted and the site cookies synced for the site_domain value
        // with a leading dot, so subdomains get them, before any page loads.
        getIWebview().setAcceptThirdPartyCookies(true);
        //同步一下cookie
        SystemCookieUtil.syncBBSCookie(this, "." + FeatureFlagUtil.getString(R.string.site_domain));

        // The app's agent text is appended to the web view's default user agent.
        String baseUrlUserAgent1 = getIWebview().getUserAgentString() + "; " + AppConfig.userAgent;
        // wapAppInterface carries cacheKey as its tag and is registered below as QFNewPost.
        wapAppInterface = new WapAppInterface(this, getIWebview(), cacheKey);
        if (WebViewUtil.isX5Core(getIWebview())) {
            ThemeUtil.applyX5Style(getIWebview().getX5WebView());
            if (getIWebview().getX5WebView().getX5WebViewExtension() != null) {
                // X5 内核视频播放参数
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", false);
                data.putBoolean("supportLiteWnd", false);
                data.putInt("DefaultVideoScreen", 2);
                getIWebview().getX5WebView().getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
            // Three bridges are exposed: two WebAppInterface instances as QFNew and QFH5 and the
            // wap interface as QFNewPost. forumSource is read now, so initWebview must run after
            // loadInitialData has set it.
            getIWebview().setWebviewBuilderWithBuild(new WebviewBuilder().setBaseUrl(UrlConfig.getBaseUrl())
                    .setUserAgent(baseUrlUserAgent1).setCachePath(WebPathUtil.getPath()).setCacheKey(cacheKey)
                    .setWebviewType(getWebviewType())
                    .setJavascriptEnabled(true)
                    .setDomStorage(true).setCacheMode(CacheUtil.getCacheMode()).
                            addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, forumSource, 0, DensityUtil.dip2px(mContext, 50.0f)), "QFNew").
                            addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, forumSource, 0, DensityUtil.dip2px(mContext, 50.0f)), "QFH5").
                            addJavascriptInterface(wapAppInterface, "QFNewPost").setScrollListener(new ScrollListener() {
                        @Override
                        public void onScrollChanged(int l, int t, int oldl, int oldt) {
                            // t is the new vertical scroll; at 0 or 1 the page counts as at the
                            // top and swipe refresh is enabled.
                            if (t <= 1) {
                                SystemPostActivity.setVideoMode(SystemPostActivity.this, true);
                            } else {
                                SystemPostActivity.setVideoMode(SystemPostActivity.this, false);
                            }
                            Tracker.getInstance().flush();
                        }
                    }).setX5FileChooserHandler(new X5FileChooser() {
                        @Override
                        public boolean onShowFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
                            return SystemPostActivity.handleX5FileChooser(SystemPostActivity.this, filePathCallback, fileChooserParams);
                        }
                    }).setX5UrlLoadingHandler(new X5UrlLoader() {
                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                            return SystemPostActivity.shouldOverrideUrlString(SystemPostActivity.this, s);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest) {
                            return SystemPostActivity.shouldOverrideX5Loading(SystemPostActivity.this, webResourceRequest);
                        }
                    }).setX5ChromeClient(new X5ChromeClient() {
                        // Leaving X5 full screen notifies and clears the X5 callback and restores
                        // the normal layout.
                        @Override
                        public void onHideCustomView() {
                            LogUtil.log("Debug", "onHideCustomView");
                            if (SystemPostActivity.getX5CustomViewCallback(SystemPostActivity.this) != null) {
                                SystemPostActivity.getX5CustomViewCallback(SystemPostActivity.this).onCustomViewHidden();
                                SystemPostActivity.setX5CustomViewCallback(SystemPostActivity.this, null);
                            }
                            fl_all.setVisibility(View.VISIBLE);
                            frame_full_video.removeAllViews();
                            frame_full_video.setVisibility(View.GONE);
                        }

                        @Override
                        public void onJsAlert(String url, String message, final JsResult result) {
                            // Page alerts become a non-cancelable native dialog; result.confirm on
                            // 好 lets the page's script continue.
                            AlertDialog.Builder b2 = new AlertDialog.Builder(SystemPostActivity.getListContext(SystemPostActivity.this)).setTitle("提示").setMessage(message)
                                    .setPositiveButton("好",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    result.confirm();
                                                }

                                            });
                            b2.setCancelable(false).create();
                            b2.show();
                        }

                        // Every finished page runs the static reloadPage, which calls
                        // injectJsAndRefresh, not loadWebUrl.
                        @Override
                        public void onPageFinished(String s) {
                            super.onPageFinished(s);
                            SystemPostActivity.reloadPage(SystemPostActivity.this);
                        }

                        // Disables the share icon until injectJsAndRefresh enables it again for
                        // the finished page.
                        @Override
                        public void onPageStarted(String s, Bitmap bitmap) {
                            super.onPageStarted(s, bitmap);
                            try {
                                SystemPostActivity.setPageFinished(SystemPostActivity.this, false);
                                if (icon_share != null) {
                                    icon_share.setEnabled(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionRequest(PermissionRequest permissionRequest) {
                            PermissionHelper.requestPermission(SystemPostActivity.getShareContext(SystemPostActivity.this), new X5PermissionRequest(permissionRequest));
                        }

                        // Progress reaches updateProgress(int) through goToPage.
                        @Override
                        public void onProgressChanged(int i) {
                            super.onProgressChanged(i);
                            SystemPostActivity.goToPage(SystemPostActivity.this, i);
                        }

                        // SSL errors ask the user: 继续 proceeds with the load, 取消 cancels it.
                        @Override
                        public void onReceivedSslError(SslErrorHandler sslErrorHandler, SslError sslError) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SystemPostActivity.getBannerContext(SystemPostActivity.this));
                            builder.setMessage("SSL证书验证失败");
                            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sslErrorHandler.proceed();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sslErrorHandler.cancel();
                                }
                            });
                            builder.create().show();
                        }

                        @Override
                        public void onReceivedTitle(String s) {
                            super.onReceivedTitle(s);
                        }

                        // Full screen: the video view replaces the page layout inside
                        // frame_full_video.
                        @Override
                        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                            LogUtil.log("Debug", "onShowCustomViewX5");
                            SystemPostActivity.setX5CustomViewCallback(SystemPostActivity.this, customViewCallback);
                            frame_full_video.removeAllViews();
                            frame_full_video.addView(view);
                            frame_full_video.setVisibility(View.VISIBLE);
                            fl_all.setVisibility(View.GONE);

                        }
                    }).setX5RequestInterceptor(new X5Interceptor() {
                        // Each request schedules a cookie sync for its url on the UI thread; the
                        // response comes from WebResourceHelper, and a null response lets the web
                        // view load the request itself.
                        @Override
                        public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest) {
                            SystemPostActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.log("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                                    String url = "" + webResourceRequest.getUrl().toString();
                                    SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                                }
                            });
                            return WebResourceHelper.INSTANCE.getX5Response(webResourceRequest);
                        }

                        // The string form always returns null, so those requests load normally.
                        @Override
                        public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView, String s) {
                            SystemPostActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            return null;
                        }
                    }));

            // Downloads are handed to an app that can view the url; nothing happens when none
            // resolves.
            getIWebview().getX5WebView().setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    LogUtil.print("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        } else {
            // System-core branch: the same options with system-view handlers; leaving full screen
            // here also forces portrait.
            ThemeUtil.applySysStyle(getIWebview().getWebView());
            getIWebview().setWebviewBuilderWithBuild(new WebviewBuilder().setBaseUrl(UrlConfig.getBaseUrl())
                    .setUserAgent(baseUrlUserAgent1).setCachePath(WebPathUtil.getPath()).setCacheKey(cacheKey)
                    .setWebviewType(getWebviewType())
                    .setJavascriptEnabled(true)
                    .setDomStorage(true).setCacheMode(CacheUtil.getCacheMode()).
                            addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, forumSource, 0, DensityUtil.dip2px(mContext, 50.0f)), "QFNew").
                            addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, forumSource, 0, DensityUtil.dip2px(mContext, 50.0f)), "QFH5").
                            addJavascriptInterface(wapAppInterface, "QFNewPost").setScrollListener(new ScrollListener() {
                        @Override
                        public void onScrollChanged(int l, int t, int oldl, int oldt) {
                            if (t <= 1) {
                                SystemPostActivity.setVideoMode(SystemPostActivity.this, true);
                            } else {
                                SystemPostActivity.setVideoMode(SystemPostActivity.this, false);
                            }
                            Tracker.getInstance().flush();
                        }
                    }).setSysFileChooserHandler(new SysFileChooser() {
                        @Override
                        public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                            return SystemPostActivity.handleFileChooser(SystemPostActivity.this, filePathCallback, fileChooserParams);
                        }
                    }).setSysUrlLoadingHandler(new SysUrlLoader() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                            return SystemPostActivity.shouldOverrideUrlString(SystemPostActivity.this, s);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                            return SystemPostActivity.shouldOverrideLoading(SystemPostActivity.this, webResourceRequest);
                        }
                    }).setSysChromeClient(new SysChromeClient() {
                        @Override
                        public void onHideCustomView() {
                            super.onHideCustomView();
                            LogUtil.log("Debug", "onHideCustomView");
                            if (SystemPostActivity.getCustomViewCallback(SystemPostActivity.this) != null) {
                                SystemPostActivity.getCustomViewCallback(SystemPostActivity.this).onCustomViewHidden();
                                SystemPostActivity.setCustomViewCallback(SystemPostActivity.this, null);
                            }
                            SystemPostActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            fl_all.setVisibility(View.VISIBLE);
                            frame_full_video.removeAllViews();
                            frame_full_video.setVisibility(View.GONE);
                        }

                        @Override
                        public void onJsAlert(String url, String message, final android.webkit.JsResult result) {
                            AlertDialog.Builder b2 = new AlertDialog.Builder(SystemPostActivity.getFormContext(SystemPostActivity.this)).setTitle("提示").setMessage(message)
                                    .setPositiveButton("好",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    result.confirm();
                                                }

                                            });
                            b2.setCancelable(false).create();
                            b2.show();
                        }

                        @Override
                        public void onPageFinished(String s) {
                            super.onPageFinished(s);
                            SystemPostActivity.reloadPage(SystemPostActivity.this);
                        }

                        @Override
                        public void onPageStarted(String s, Bitmap bitmap) {
                            super.onPageStarted(s, bitmap);
                            try {
                                SystemPostActivity.setPageFinished(SystemPostActivity.this, false);
                                if (icon_share != null) {
                                    icon_share.setEnabled(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionRequest(android.webkit.PermissionRequest permissionRequest) {
                            PermissionHelper.requestPermission(SystemPostActivity.getSystemContext(SystemPostActivity.this), new SysPermissionRequest(permissionRequest));
                        }

                        @Override
                        public void onProgressChanged(int i) {
                            super.onProgressChanged(i);
                            SystemPostActivity.goToPage(SystemPostActivity.this, i);
                        }

                        @Override
                        public void onReceivedSslError(android.webkit.SslErrorHandler sslErrorHandler, android.net.http.SslError sslError) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SystemPostActivity.getNotifyContext(SystemPostActivity.this));
                            builder.setMessage("SSL证书验证失败");
                            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sslErrorHandler.proceed();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sslErrorHandler.cancel();
                                }
                            });
                            builder.create().show();
                        }

                        @Override
                        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                            super.onShowCustomView(view, customViewCallback);
                            LogUtil.log("Debug", "onShowCustomView");
                            SystemPostActivity.setCustomViewCallback(SystemPostActivity.this, customViewCallback);
                            frame_full_video.removeAllViews();
                            frame_full_video.addView(view);
                            frame_full_video.setVisibility(View.VISIBLE);
                            fl_all.setVisibility(View.GONE);
                        }
                    }).setSysRequestInterceptor(new SysInterceptor() {
                        @Override
                        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                            SystemPostActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String url = "" + webResourceRequest.getUrl().toString();
                                    SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                                }
                            });
                            return WebResourceHelper.INSTANCE.getSysResponse(webResourceRequest);
                        }

                        @Override
                        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                            SystemPostActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            return null;
                        }
                    }));

            getIWebview().getWebView().setDownloadListener(new android.webkit.DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    LogUtil.print("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        }
        // Long press on an image (hit types 5 and 8, which on the system WebView are IMAGE_TYPE
        // and SRC_IMAGE_ANCHOR_TYPE) stores the tid, share picture and image url in the bottom
        // dialog. Returning false lets default handling continue.
        getIWebview().getIView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (WebViewUtil.isX5Core(SystemPostActivity.getWebviewInterface(SystemPostActivity.this))) {
                    com.tencent.smtt.sdk.WebView.HitTestResult result = SystemPostActivity.getWebviewInterface(SystemPostActivity.this).getHitTestResult2X5();
                    LogUtil.print("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                    if (result.getType() == 5 || result.getType() == 8) {
                        SystemPostActivity.getBottomDialog(SystemPostActivity.this).setShareData(SystemPostActivity.tidOf(SystemPostActivity.this) + "", SystemPostActivity.getPostShareImage(SystemPostActivity.this) + "", 0);
                        SystemPostActivity.getBottomDialog(SystemPostActivity.this).setImageUrl(result.getExtra());
                    }
                } else {
                    WebView.HitTestResult result = SystemPostActivity.getWebviewInterface(SystemPostActivity.this).getHitTestResult2();
                    LogUtil.print("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                    if (result.getType() == 5 || result.getType() == 8) {
                        SystemPostActivity.getBottomDialog(SystemPostActivity.this).setShareData(SystemPostActivity.tidOf(SystemPostActivity.this) + "", SystemPostActivity.getPostShareImage(SystemPostActivity.this) + "", 0);
                        SystemPostActivity.getBottomDialog(SystemPostActivity.this).setImageUrl(result.getExtra());
                    }
                }
                return false;
            }
        });
        // Drawing cache is enabled so the share dialogs can pass getDrawingCache as the page
        // screenshot.
        getIWebview().getIView().setDrawingCacheEnabled(true);
        // Loading starts only after the web view is attached and configured.
        loadWebUrl();
    }

    /**
     * 防止快速双击事件
     */
    public boolean isFastDoubleClick() {
        // Every call records its time, so it compares with the previous call from any caller.
        // Example: calls at 0.0 s and 0.8 s give 800 ≤ 1000, true; a call at 2.0 s then gives
        // 1200, false. The first call compares with 0 and is false.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 1000;
    }

    /**
     * @param url 显示分享海报
     */
    public void loadShareWeb(String url) {
        NewSharePosterView sharePosterView = new NewSharePosterView();
        // hidePosterContent 1 asks the poster view to hide the content; shareEntity is the one
        // last built by showShareDialog or the platform-6 share.
        sharePosterView.setData(url, shareEntity, hidePosterContent == 1);
        sharePosterView.show(this);
    }

    public ScreenShotListenManager screenShotListenManager;
    public String postIdText;
    public ShareHelper shareHelper;
    /**
     * Bound to the same id as progressBar; updateProgress(int) uses this name.
     */
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    /**
     * Request code 564 with RESULT_OK opens the gift dialog for the author; 621 returns a picked
     * location to the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 564) {
            if (resultCode == RESULT_OK) {
                // The gift dialog uses type 1 and authorUid as both the receiving uid and the
                // target id.
                GiftDialog giftDialogFragment = new GiftDialog();
                GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
                giftSourceEntity.setType(1);
                giftSourceEntity.setToUid(authorUid);
                giftSourceEntity.setTargetId(authorUid);
                giftDialogFragment.show(getSupportFragmentManager(), giftSourceEntity);
            }
        } else if (requestCode == 621) {
            //选择位置的回调
            if (data == null) {
                return;
            }

            // Nothing is answered without a callback name. 显示位置 as the poi name answers status 2
            // with 未选择位置; any other name answers status 1 with address, latitude and lontitude.
            String poi_name = data.getExtras().getString("poi_name");
            String latitude = data.getExtras().getString("latitude","");
            String lontitude = data.getExtras().getString("lontitude","");
            String jsCallbackName = data.getExtras().getString("jsCallbackName","");
            if (!TextUtils.isEmpty(jsCallbackName)){
                if (poi_name.equals("显示位置")){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error","未选择位置");
                    JsCallUtil.callbackToJs(getIWebview(),2,jsonObject.toString(),jsCallbackName);
                }else {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("address",poi_name);
                    jsonObject.put("latitude",latitude);
                    jsonObject.put("lontitude",lontitude);
                    JsCallUtil.callbackToJs(getIWebview(),1,jsonObject.toString(),jsCallbackName);
                }
            }

        }
    }

    @Override
    public void onBackPressed() {

        // Back first leaves full-screen video: it notifies customViewCallback, the system-view
        // one, and restores the layout without finishing.
        if (this.frame_full_video != null && this.frame_full_video.getVisibility() == View.VISIBLE) {
            if (this.customViewCallback != null) {
                this.customViewCallback.onCustomViewHidden();
            }
            this.fl_all.setVisibility(View.VISIBLE);
            this.frame_full_video.removeAllViews();
            this.frame_full_video.setVisibility(View.GONE);
        } else if (isFromMain) {
            // A screen marked isFromMain opens the main screen in its place.
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    /**
     * The toolbar back button behaves like the system back key.
     */
    @OnClick({R.id.rl_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            default:
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to full screen and portrait clears it, so rotated video
        // uses the whole display.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:     //切换到竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:     //切换到横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * Reports the stay, saves the scroll, unregisters and tears down the web view inside one try,
     * so a failure in any step skips the rest, while super.onDestroy always runs.
     */
    @Override
    public void onDestroy() {
        try {
            // Stay in whole seconds: 95,400 ms after init gives 95.
            int stayTime2 = (int) ((System.currentTimeMillis() - startTime2) / 1000);
            //上报浏览时长
            ImLoginManager.getInstance().report(UserSession.getInstance().getUid() + "", forumSource, postCategory, "",
                    "1", JumpUtils.getReportInfo() + "",
                    stayTime2, "4", System.currentTimeMillis() / 1000 + "", "", "");
            // stopPlayback saves the scroll position; it must run before the web view is destroyed
            // below.
            stopPlayback();
            MyApplication.getBus().unregister(this);

            //release WebView
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            if (rel_root != null) {
                if (webContainer != null) {
                    if (webView != null) {
                        webView.destroy();
                    }
                    getIWebview().destroy();
                    webViewHolder = null;

                    webContainer.setVisibility(View.GONE);
                    webContainer.removeAllViews();
                    rel_root.removeView(webContainer);

                    webContainer = null;
                }
            }
            // Drops the pending 5-second tip hiders posted on mainHandler.
            mainHandler.removeCallbacksAndMessages(null);

            reportPostEvent();

            TaskCenterManager.getInstance().stop();
            TaskCenterManager.getInstance().release();

            PageCleaner.getInstance().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Deprecated
    public void onEvent(ForumEvent forumEvent2) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * After the first resume, each return refreshes the reply-packet task info; a login seen
     * meanwhile also refreshes the task center and restarts its counting.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }

        if (hasClickedLike) {
            TaskCenterManager.getInstance().refresh();
            TaskCenterManager.getInstance().setCounting(true);
            hasClickedLike = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * requestWindowFeature only takes effect before the content view is set, so this must run
     * before init calls setContentView.
     */
    @Override
    public void setAppTheme() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

    }

    public void showShareDialog() {
        // Builds the share entities from the current fields and opens the share dialog with a page
        // screenshot. authorId 0 means the post is not loaded, so only a toast shows.
        if (0 == authorId) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The helper is built once with the values of that moment; later share changes reach
            // it only through the entities passed below.
            if (shareHelper == null) {
                initPostHelper(); //重新初始化
            }
            shareEntity = new ShareEntity("" + forumSource, "" + getShareTitle(), "" + shareLink, "" + postShareContent, "" + postShareImage, 0, likeCount, commentCount, shareType2, "" + directLink, UrlConfig.getUrl(UrlConfig.POST_SHARE) + forumSource, authorName, wxParams);
            // filterType == 1 and isPrivate == 0 become the two boolean flags.
            LocalShareEntity localShareEntity = new LocalShareEntity("" + forumSource, "" + shareLink, 0, authorId, likeCount, commentCount, "" + content, currentPage2, authorUid, filterType == 1, isPrivate == 0, null);
            localShareEntity.settTitle(getShareTitle());
            // Unchecked posts with a share link (isLoaded) get the full dialog form.
            if (isLoaded) {
                shareHelper.showFullShareDialog(true, true, shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            } else {
                shareHelper.showShareDialog(shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stopScreenShotListen() {
        if (isCommentOpen) {
            if (screenShotListenManager != null) {
                screenShotListenManager.stopListen();
                isCommentOpen = false;
            }
        }

    }

    /**
     * Runs after each finished page: injects the bridge scripts if the page lacks QF, then calls
     * QFH5ready and, when asked, client_view_reply. It also stops the refresh spinner, marks the
     * page finished, re-enables sharing and binds the task center.
     */
    public final void injectJsAndRefresh() {
        if (DebugConfig.isDebug() == true) {
            //注入vconsole js
            JsCallUtil.evaluateJs(getIWebview(), AndroidJsUtil.getVConsoleJs());
        }
        // Reports the page view with "0" and zero stay; onDestroy later reports the stay with "1".
        ImLoginManager.getInstance().report(String.valueOf(UserSession.getInstance().getUid()) + "", forumSource + "", postCategory + "", "",
                "0", JumpUtils.getReportInfo() + "", 0, "4", "", "", "");

        try {
            if (WebviewTypeUtil.isX5Webview(getIWebview())) {
                // The check yields the text "true" once QF exists, so a page that already has the
                // scripts is not injected twice.
                getIWebview().getX5WebView().evaluateJavascript("javascript:typeof QF == 'function'", new com.tencent.smtt.sdk.ValueCallback<String>() { //x5内核
                    @Override
                    public void onReceiveValue(String s) {
                        if (!"true".equals(s)) {
                            // Scripts run strictly in order, each from the previous one's
                            // callback: video, wap, android, then QFH5ready, so QFH5ready runs
                            // after every bridge script.
                            LogUtil.log("未注入过js，开始注入，注入完成调用QFH5ready");
                            //注入Android与js交互的方法
                            JsCallUtil.evaluateJsWithCallback(getWebviewInterface(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(getVideoContext(SystemPostActivity.this)), null, new com.tencent.smtt.sdk.ValueCallback() {
                                @Override
                                public void onReceiveValue(Object o) {
                                    JsCallUtil.evaluateJsWithCallback(getWebviewInterface(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(getWapContext(SystemPostActivity.this)), null, new com.tencent.smtt.sdk.ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object o) {
                                            JsCallUtil.evaluateJsWithCallback(getWebviewInterface(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(getAndroidContext(SystemPostActivity.this)), null, new com.tencent.smtt.sdk.ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object o) {
                                                    //最后注入QFH5ready方法
                                                    JsCallUtil.evaluateJsWithCallback(getWebviewInterface(SystemPostActivity.this), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}", null, new com.tencent.smtt.sdk.ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object o) {
                                                            // The scroll-to-reply flag is cleared before client_view_reply
                                                            // is called, so a later injection does not run it
                                                            // again.
                                                            if (isScrollToReply(SystemPostActivity.this)) {
                                                                setScrollToReply(SystemPostActivity.this, false);
                                                                JsCallUtil.evaluateJs(getWebviewInterface(SystemPostActivity.this), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                }
                            });


                        }
                    }
                });
            } else {
                // System-core branch: the same chain, but this JsCallUtil overload takes the
                // callback as its third argument instead of its fourth.
                getIWebview().getWebView().evaluateJavascript("javascript:typeof QF == 'function'", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if (!"true".equals(s)) {
                            // Same strict order as the X5 chain: video, wap, android, then
                            // QFH5ready and the optional scroll to the replies.
                            LogUtil.log("未注入过js，开始注入，注入完成调用QFH5ready");
                            //注入Android与js交互的方法
                            JsCallUtil.evaluateJsWithCallback(getWebviewInterface(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(getVideoContext(SystemPostActivity.this)), new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object o) {
                                    JsCallUtil.evaluateJsWithCallback(getWebviewInterface(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(getWapContext(SystemPostActivity.this)), new ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object o) {
                                            JsCallUtil.evaluateJsWithCallback(getWebviewInterface(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(getAndroidContext(SystemPostActivity.this)), new ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object o) {
                                                    //最后注入QFH5ready方法
                                                    JsCallUtil.evaluateJsWithCallback(getWebviewInterface(SystemPostActivity.this), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}", new ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object o) {
                                                            if (isScrollToReply(SystemPostActivity.this)) {
                                                                setScrollToReply(SystemPostActivity.this, false);
                                                                JsCallUtil.evaluateJs(getWebviewInterface(SystemPostActivity.this), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                                                            }
                                                        }
                                                    }, null);
                                                }
                                            }, null);
                                        }
                                    }, null);
                                }
                            }, null);


                        }
                    }
                });
            }

            // These lines run right after the check is started, not after the injection chain
            // finishes.
            swipeRefreshLayout.setRefreshing(false);


            pageFinished = true;
            icon_share.setEnabled(true);
            if (canRefresh) {
                canRefresh = false;
            }

            // The task center counts for this tid and draws its progress in circle_task_progress.
            TaskCenterManager.getInstance().setPageId(forumSource);
            TaskCenterManager.getInstance().bindProgressView(circle_task_progress);
            TaskCenterManager.getInstance().setCounting(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateProgress(int newProgress) {
        // Mirrors load progress in the bar until isInitialized is set; at 100 the bar hides, the
        // bottom bar shows and any refresh spinner stops.
        try {
            if (!isInitialized) {
                if (progressbar != null) {
                    progressbar.setProgress(newProgress);
                }
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                    linBottom.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * System-core counterpart of showFileChooser, reached through handleFileChooser, sharing the
     * same dialog.
     */
    public final boolean openFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtil.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setFileChooser(valueCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

    /**
     * No tag check: every open post screen resets its filters, saves the scroll and reloads with
     * the new session, and flags the task center for refresh on the next resume.
     */
    public void onEvent(LoginEvent loginEvent) {
        LogUtil.e("onEvent", "收到LoginEvent");
        if (webContainer != null) {
            clearLoginState();
            stopPlayback();
            loadWebUrl();
        }

        hasClickedLike = true;
    }

    /**
     * Tells the page its login failed when the user is still logged out and a callback was named:
     * status 0 with an error object.
     */
    public void onEvent(WebviewLoginEvent webviewEvent) {
        if (!webviewEvent.getTag().equals(cacheKey)) {
            return;
        }
        LogUtil.e("onEvent", "收到WebviewLoginEvent");
        if (webContainer != null && !UserSession.getInstance().isLogin() && !TextUtils.isEmpty(webviewEvent.getJsCallbackName())) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "登录失败");
            String js = "javascript:" + webviewEvent.getJsCallbackName() + "(0," + jsonObject.toString() + ");";
            getIWebview().loadUrl(js);
        }
    }

    /**
     * Phone binding result. Success sends uid, name, avatar, device id and phone with status 1 and
     * reloads the post; failure sends status 0 with an error. cacheKey.equals lets a null tag
     * simply not match.
     */
    public void onEvent(QfH5_JumpBindMobileEvent jumpBindMobileEvent) {
        if (!cacheKey.equals(jumpBindMobileEvent.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        if (jumpBindMobileEvent.isBindSuccess()) {
            LogUtil.e("QfH5_JumpBindMobileEvent", "bind success");
            String uid = "" + UserSession.getInstance().getUid();
            String etUserName = "" + UserSession.getInstance().getUserName();
            String face = "" + UserSession.getInstance().getFaceUrl();
            String deviceId = "" + JumpUtils.getDeviceId();

            String phone = "" + UserSession.getInstance().getPhone();
            jsonObject.put("uid", uid);
            jsonObject.put("etUserName", etUserName);
            jsonObject.put("face", face);
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("phone", phone);
            JsCallUtil.callbackToJs(getIWebview(), 1, jsonObject.toString(), jumpBindMobileEvent.getFunctionName());

            loadWebUrl();

        } else {
            jsonObject.put("error", "绑定手机失败");
            JsCallUtil.callbackToJs(getIWebview(), 0, jsonObject.toString(), jumpBindMobileEvent.getFunctionName());
            LogUtil.e("QfH5_JumpBindMobileEvent", "bind fail");
        }
    }

    /**
     * String form used by both cores. Unlike the request forms, web links open in a new
     * SystemWebviewActivity task and every url is reported as handled.
     */
    public final boolean afterShouldOverrideUrlLoading(String url) {
        LogUtil.e("bbbbb", "" + url);
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            this.startActivity(it);
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            JumpUtils.jumpByScheme(mContext, url, false);
        } else if (url.startsWith("http") || url.startsWith("https")) {
            Intent intent = new Intent(mContext, SystemWebviewActivity.class);
            intent.putExtra("url", "" + url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                //URL error
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Scan result: the marker result that this handler treats as a cancelled scan answers status 2
     * with an error; any other result answers status 1 with the content.
     */
    public void onEvent(CaptureEvent event) {
        LogUtil.e("onCaptureEvent", "收到了onCaptureEvent" + event.getResult());
        if (!cacheKey.equals(event.getTag())) {
            return;
        }
        if (!event.getResult().equals("qianfan##1024")) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", event.getResult());
            JsCallUtil.callbackToJs(getIWebview(), 1, jsonObject.toString(), event.getJsCallbackName());
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "取消了扫一扫");
            JsCallUtil.callbackToJs(getIWebview(), 2, jsonObject.toString(), event.getJsCallbackName());
        }
    }

    /**
     * The page asks for a reply to the author: the same checks and dialog as onReplyClick, without
     * the fast-click guard.
     */
    public void onEvent(ReplyEvent replayEvent) {
        if (!replayEvent.getTag().equals(cacheKey)) {
            return;
        }
        if (UserSession.getInstance().isLogin()) {
            isLoadMore = false;
            if (0 == authorId) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!PermissionChecker.check(mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            showReplyDialog("0", "回复 ", getReplyContent(), authorUid + "", null, 1, null);
        } else {
            Intent it = new Intent(this, LoginActivity.class);
            startActivity(it);
        }
    }

    /**
     * Returns the chosen address id to the named callback with status 1.
     */
    public void onEvent(QfH5_AddressEvent addressEvent) {
        if (!cacheKey.equals(addressEvent.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", addressEvent.getId());
        JsCallUtil.callbackToJs(getIWebview(), 1, jsonObject.toString(), addressEvent.getFunctionName());
    }

    public void onEvent(QfH5_SetTitleEvent titleEvent) {
        if (!titleEvent.getTag().equals(cacheKey)) {
            return;
        }
    }

    /**
     * Asks for a scroll to the replies after the next injection; the callback name is kept as
     * text, "null" when absent.
     */
    public void onEvent(ReplyCallbackEvent postEvent) {
        if (!postEvent.getTag().equals(cacheKey)) {
            return;
        }
        scrollToReply = true;
        setJsCallbackName(postEvent.getJsCallbackName() + "");
    }

    /**
     * No tag check; the instance reloadPage runs loadWebUrl for every open post screen.
     */
    public void onEvent(LoginFinishEvent loginFinishEvent) {
        reloadPage();
    }


    public FrameLayout web_container;
    public ShareMenuHelper shareMenuHelper;
    /**
     * Blocks a second follow request until onAfter clears it.
     */
    public boolean followInProgress = false;
    /**
     * Share callback name from QfH5_SetShareInfoEvent; share success and failure events only
     * answer while it is set.
     */
    public String shareFunctionName;
    public String collectId;
    public String newsTitle;
    public String defaultFlag = "0";
    public int intentIndex;
    /**
     * Set from isFromNewJS of the share info; share results are sent to the page only while it is
     * true.
     */
    public boolean isCollected = false;

    /**
     * 关注用户以及取消关注
     *
     * @param event 是否关注
     */
    public void onEvent(final FollowUserEvent event) {
        // The follow target is authorUid, not a uid from the event.
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        // The event carries the current state: 1 (following) sends 0 to unfollow, anything else
        // sends 1.
        int follow;
        if (event.getFollowState() == 1) {
            follow = 0;
        } else {
            follow = 1;
        }
        // The guard sits after the tag check, so repeats for this screen are ignored while a
        // request runs.
        if (followInProgress) {
            return;
        }
        try {
            followInProgress = true;
            if (follow == 1) {
                setProgressMessage("正在关注用户...");
            } else if (follow == 0) {
                setProgressMessage("正在取消关注用户...");
            }
            progressDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final int fin = follow;
        ApiClient.getInstance().create(UserService.class).followUser("" + authorUid, follow).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                try {
                    // Cleared on the UI thread so the flag and the dialog change there.
                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setFollowInProgress(SystemPostActivity.this, false);
                            if (!SystemPostActivity.this.isFinishing()
                                    && getProgressDialogOf(SystemPostActivity.this) != null) {
                                getProgressDialogOf(SystemPostActivity.this).dismiss();
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int id) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> result, int rt) {

            }


            @Override
            public void onSuc(BaseEntity<String> result) {
                // Only ret 0 answers the page, calling its callback with the new state (1 or 0);
                // other results leave the page as it was.
                if (result.getRet() == 0) {
                    JsCallUtil.callJs(getWebviewOf(SystemPostActivity.this), event.getCallbackName() + "(" + fin + ");");
                    if (fin == 1) {
                        Toast.makeText(SystemPostActivity.this, "关注用户成功", Toast.LENGTH_SHORT).show();
                        TaskUtil.INSTANCE.finishTask(getContextOf(SystemPostActivity.this), 2);
                    } else {
                        Toast.makeText(SystemPostActivity.this, "取消关注用户成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 评论成功后返回回来的数据
     */
    public void onEvent(final ForumReplySuccessEvent event) {
        try {
            // Matched against forumSource, not cacheKey; both hold the launching tid after
            // initView.
            if (!event.getTag().equals(forumSource)) {
                return;
            }
            TaskUtil.INSTANCE.finishTask(mContext, 4);


            String url, pid;
            // A floor reply sends the floor's pid, a reply to the post "0".
            if (isLoadMore) {
                pid = inputText;
            } else {
                pid = "0";
            }
            // authorNickname is reused to build the reply text sent to the page.
            authorNickname = "" + event.getReplyContent();

            // 把表情代码替换成 base64 图片
            Pattern pattern = Pattern.compile("\\[s:[0-9]+\\]");
            // Emoji codes such as [s:12] are replaced with 24×24 base64 images loaded from the
            // local or asset smile files.
            Matcher matcher = pattern.matcher(authorNickname);
            // The matcher scans the original text; String.replace swaps every copy of a code at
            // once, so a repeated code found later changes nothing.
            while (matcher.find()) {

                String item = matcher.group();

                for (ExpressionClassification expression : ExpressionManager.getInstance().getClassifications()) {
                    for (EveryExpression item2 : expression.allExpression) {
                        if (item2.getName().equals(item)) {
                            String path = item2.getLocalSmilePath();
                            Bitmap bitmap;
                            if (path.startsWith(ExpressionManager.LOCAL_PATH)) {
                                bitmap = BitmapFactory.decodeFile(path);
                            } else {
                                bitmap = AssetUtil.loadBitmap(mContext, path);
                            }
                            String img = "<img src='data:image/png;base64," + BitmapUtil.toBase64(bitmap) + "' " +
                                    "width='24' height='24' />";


                            // Line breaks are removed as well, so the text stays inside one JS
                            // argument.
                            authorNickname = authorNickname.replace(item, img).replace("\n", "").replace("\r", "");
                        }
                    }
                }


            }

            // Every argument goes through jsString, so quotes in names or content cannot break the
            // call.
            url = "javascript:client_comment_user(" + jsString(pid) + "," + jsString(UserDataManager.getInstance().getUserName()) + "," + jsString(UserDataManager.getInstance().getFaceUrl()) + "," + jsString(authorNickname) + "," + jsString(event.getReply_username()) + "," + jsString(event.getReply_avatar()) + "," + jsString(event.getPid()) + ")";
            LogUtil.e("ForumReplySuccessEvent", "url: " + url);
            if (X5Util.isX5(getIWebview())) {
                getIWebview().getX5WebView().evaluateJavascript(url, new com.tencent.smtt.sdk.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                        LogUtil.e("onReceiveValue", "s==>" + s);
                    }
                });
            } else {
                getIWebview().getWebView().evaluateJavascript(url, new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        LogUtil.e("onReceiveValue", "s==>" + s);
                    }
                });
            }
            // Reply badge and page count grow by one reply. Example: replies "20" becomes 21,
            // giving 3 pages.
            totalReplies++;
            tv_reply_num.setText(String.valueOf(totalReplies));
            tv_reply_num.setVisibility(View.VISIBLE);
            refreshLastPage();
            int dataPost = Integer.parseInt(replies);
            dataPost++;
            replies = dataPost + "";
            totalPages = getPageCount(dataPost);
            updatePage(totalPages, currentPage);
            // Task info is shown one second later.
            HandlerUtil.getInstance().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (event.getTask_reply_info() != null) {
                        SystemPostActivity.this.postBottomRedPacket.updateTaskInfo(event.getTask_reply_info());
                        SystemPostActivity.this.postBottomRedPacket.showTaskInfo(event.getTask_reply_info());
                    }

                }
            }, 1000L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Requires login; tid, uid and pid must all be integer strings for Integer.valueOf.
     */
    public void onEvent(PostManageEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        if (!UserDataManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        PostManageUtil.manage(mContext, Integer.valueOf(forumSource), Integer.valueOf(event.getUid()),
                Integer.valueOf(event.getPid()));
    }

    public void onEvent(PageChangeEvent event) {
        try {
            if (!event.getTag().equals(cacheKey)) {
                return;
            }
            // The guard tests the page held before the event; the incoming page is stored as
            // given.
            if (currentPage <= totalPages) {
                currentPage = event.getPage();
            }
            if (tvPage != null) {
                tvPage.setText(currentPage + "/" + totalPages);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Reply to one floor: the hint gets "(楼主)" when the floor's label contains 楼主, the quote goes
     * in the ats slot, and the pid is kept so the success event sends it back.
     */
    public void onEvent(ReplyFloorEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        if (authorId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PermissionChecker.check(mContext, 3)) {
            return;
        }
        if (FaceAuthLimitUtil.INSTANCE.checkLimit(1)) {
            return;
        }
        String authorNickname = event.getUserName();
        if (!TextUtils.isEmpty(event.getUserLabel())) {
            if (event.getUserLabel().contains("楼主")) {
                authorNickname = event.getUserName() + "(楼主)";
            }
        }
        showReplyDialog(event.getPid(), "回复", authorNickname, event.getQuoteContent(), null, 1, null);

        isLoadMore = true;
        inputText = event.getPid();
    }

    public void onEvent(RewardListEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        LogUtil.d("linfeng", "postActivity rewardlist");
        event.getIndex();
        event.getTid();
        String type_header = event.getTypeHeader();

        Intent intent = new Intent(this, RankListActivity.class);
        // Opens the rank list for this tid, 0 when forumSource is empty, with type 1 and the
        // page's header.
        intent.putExtra("tid", StringUtil.isEmpty(forumSource) ? 0 : Integer.valueOf(forumSource));
        intent.putExtra("type", 1);
        intent.putExtra("type_header", type_header);
        startActivity(intent);
    }

    public void onEvent(QfH5_RefreshEvent event) {
        // Page-driven refresh: filters reset, then the post reloads.
        if (!cacheKey.equals(event.getTag())) {  // 标识符判断
            return;
        }
        resetPageState();
        loadWebUrl();
    }

    public void onEvent(RefreshPostEvent event) {
        // No tag check; any post refresh event reloads every open post screen.
        resetPageState();
        loadWebUrl();
    }

    public void onEvent(QfH5_OpenShareEvent event) {
        if (!event.getTag().equals(cacheKey)) {  // 标识符判断
            return;
        }
        // Shares straight to a platform: 1 to 5 go to the ShareHelper methods, 6 builds a poster
        // share, and any other value answers the share callback with status 0 and an error.
        LogUtil.e("PostActivity", "QfH5_OpenShareEvent===>platform: " + event.getPlatform());
        ShareHelper sh = new ShareHelper(mContext,
                getSupportFragmentManager(), forumSource + "",
                getShareTitle() + "",
                shareLink + "",
                postShareContent + "",
                postShareImage + "",
                0,
                shareType2,
                wxParams,
                authorName
        );
        // The current page screenshot is attached before any platform is picked.
        sh.setScreenshot(getIWebview().getIView().getDrawingCache());
        switch (event.getPlatform()) {
            case 1:
                sh.shareToWechat();
                break;
            case 2:
                sh.shareToMoments();
                break;
            case 3:
                sh.shareToQQ();
                break;
            case 4:
                sh.shareToQzone();
                break;
            case 5:
                sh.shareToWeibo();
                break;
            case 6:
                shareEntity = new ShareEntity(forumSource + "",
                        getShareTitle() + "",
                        shareLink + "",
                        postShareContent + "",
                        postShareImage + "",
                        0,
                        shareType2, directLink);
                PosterShareUtil.share(mContext, shareEntity);
                break;
            default:
                if (!StringUtil.isEmpty(shareFunctionName)) {
                    JSONObject object = new JSONObject();
                    object.put("error", "" + "分享平台错误，platforum:0不存在");
                    JsCallUtil.callback(getIWebview(), 0, object.toString(), shareFunctionName);
                }
                break;
        }
    }

    public void onEvent(QfH5_SetShareInfoEvent event) {
        if (!event.getTag().equals(cacheKey)) {  // 标识符判断
            return;
        }
        // The page overrides the share fields; "" + turns a missing value into the text "null",
        // while directLink is stored as given.
        postShareTitle = event.getTitle() + "";
        shareLink = event.getUrl() + "";
        postShareImage = event.getImage() + "";
        postShareContent = event.getDescription() + "";
        shareType2 = event.getShareType();
        directLink = event.getShareAppLink();
        isCollected = event.isFromNewJS();
        shareFunctionName = event.getFunctionName();
        LogUtil.e("PostActivity", "QfH5_SetShareInfoEvent===>threadTitle: "
                + postShareTitle + "; shareLink : "
                + shareLink + ": sahreimg: "
                + postShareImage + "; sharecontent: "
                + postShareContent + "; fromNewJs: "
                + isCollected + "; shareFunctionName: "
                + shareFunctionName);
    }

    public void onEvent(final QfH5_ShareSuccessEvent event) {
        // No tag check: answers after 500 ms with status 1 and the platform type, only when share
        // info came from the new JS.
        if (StringUtil.isEmpty(shareFunctionName)) {
            return;
        }
        if (webContainer != null) {
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getPlatType());
                        JSONObject object = new JSONObject();
                        object.put("type", event.getPlatType());
                        if (isShareCallbackEnabled(SystemPostActivity.this)) {
                            JsCallUtil.callback(getWebviewOf(SystemPostActivity.this), 1, object.toString(),
                                    getShareCallbackName(SystemPostActivity.this));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 500L);
        }

    }

    public void onEvent(final QfH5_ShareFailedEvent event) {
        // Same for failures, with status 0 and the reason.
        if (StringUtil.isEmpty(shareFunctionName)) {
            return;
        }
        if (webContainer != null) {
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject object = new JSONObject();
                    object.put("error", event.getFailedReason() + "");

                    if (isShareCallbackEnabled(SystemPostActivity.this)) {
                        JsCallUtil.callback(getWebviewOf(SystemPostActivity.this), 0, object.toString(),
                                getShareCallbackName(SystemPostActivity.this));
                    }
                }
            }, 500L);
        }
    }

    public void onEvent(QfH5_HideMenuEvent event) {
        if (!event.getTag().equals(cacheKey)) {  // 标识符判断
            return;
        }
        // Only type 2 acts: 1 hides the share icon and collect button, any other value shows them.
        if (event.getType() == 2) {
            if (event.getHideMenu() == 1) {//1是隐藏
                icon_share.setVisibility(View.GONE);
                rlCollect.setVisibility(View.GONE);

            } else {//显示
                icon_share.setVisibility(View.VISIBLE);
                rlCollect.setVisibility(View.VISIBLE);

            }
        }
    }

    public void onEvent(QfH5_SetSharableEvent event) {
        if (!event.getTag().equals(cacheKey)) {  // 标识符判断
            return;
        }
        LogUtil.e("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());
        // Acts only when shareMenuHelper is set.
        if (event.getHide() == 1) {
            //隐藏分享按钮
            LogUtil.e("webviewActivity", "QfH5_SetSharableEvent===>hide");

            if (shareMenuHelper != null) {
                shareMenuHelper.setShareHidden(true);
            }
        } else {
            //显示分享按钮
            LogUtil.e("webviewActivity", "QfH5_SetSharableEvent===>show");
            if (shareMenuHelper != null) {
                shareMenuHelper.setShareHidden(false);
            }
        }

    }

    public void onEvent(QfH5_SetOutOpenEvent event) {
        if (!event.getTag().equals(cacheKey)) {  // 标识符判断
            return;
        }
        LogUtil.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHideOut());
        // Same rule for the open-in-browser entry.
        if (event.getHideOut() == 1) {
            //隐藏浏览器打开按钮
            LogUtil.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide");

            if (shareMenuHelper != null) {
                shareMenuHelper.setOutOpenHidden(true);
            }
        } else {
            //显示浏览器打开按钮
            LogUtil.e("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            if (shareMenuHelper != null) {
                shareMenuHelper.setOutOpenHidden(false);
            }
        }

    }

    public void onEvent(ClosePageEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        // Type 1 opens the main screen before finishing.
        if (event.getType() == 1) {
            Intent intent = new Intent(SystemPostActivity.this, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    public void onEvent(RewardEvent event) {
        if (!event.getSourceTag().equals(cacheKey)) {  // 标识符判断
            return;
        }
        // Scene 1 only. Status 1 with reward type 4 answers at once with gold and description;
        // type 3 keeps order, gold and description for PayResultEvent; status 2 answers status 2
        // with the error.
        if (event.getScene() == 1) {
            if (event.getStatus() == 1) {
                if (event.getRewardType() == 4) {
                    try {
                        String data = "";
                        String content = event.getExtra().getContent();
                        if (!StringUtil.isEmpty(content)) {
                            data = content;
                        } else {
                            String desch = event.getExtra().getContent();
                            if (!StringUtil.isEmpty(desch)) {
                                data = desch;
                            }
                        }
                        JSONObject object = new JSONObject();
                        object.put("order_id", 0);
                        object.put("cash", 0);
                        object.put("gold", event.getGold());
                        object.put("desc", data);

                        JsCallUtil.callback(getIWebview(), 1, object.toString(), event.getFunctionName());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (event.getRewardType() == 3) {
                    // postContent is reused for the reward description, replacing the value set in
                    // init.
                    index = event.getOrderId();
                    rewardGold = event.getGold();
                    postContent = event.getDesc();
                }
            } else if (event.getStatus() == 2) {
                JSONObject object = new JSONObject();
                object.put("error", event.getError() + "");

                JsCallUtil.callback(getIWebview(), 2, object.toString(), event.getFunctionName());
            }
        }

    }

    public void onEvent(final JsOpenRedPacketEvent event) {
        try {
            JSONArray roots = new JSONArray();


            JSONObject object;
            // The event object, or an empty one, gains open and err and is sent as a one-element
            // array, with open as the status.
            if (event.object != null) {
                object = (JSONObject) JSON.toJSON(event.object);
            } else {
                object = new JSONObject();

            }
            object.put("open", event.open);
            object.put("err", event.err);

            roots.add(object);
            JsCallUtil.callback(getIWebview(), event.open, roots.toString(), event.getFunctionName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onEvent(CircleTaskEvent event) {
        // No tag check; updates the circle progress for this tid.
        CircleTaskManager.getInstance().updateProgress(circle_task_progress, forumSource);
    }

    public void onEvent(final PayResultEvent event) {
        if (!cacheKey.equals(event.getTag())) {  // 标识符判断
            return;
        }
        // 9000 is the success code, per the comment beside it. A success matching the kept reward
        // order calls client_reward_success; another successful order answers its callback 200 ms
        // later; a failure answers with the result code as status.
        if (event.getResultCode() == 9000) {//支付成功状态
            if (index == event.getOrderId()) {
                String url = "javascript:client_reward_success(" + UserDataManager.getInstance().getUid() + ","
                        + jsString(UserDataManager.getInstance().getFaceUrl()) + ","
                        + jsString(UserDataManager.getInstance().getUserName()) + ",2," + rewardGold + "," + jsString(postContent) + ")";

                if (webContainer != null) {
                    getIWebview().loadUrl(url);
                }
            } else {
                if (event.getResultCode() == 9000) {
                    HandlerUtil.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = new JSONObject();
                            object.put("order_id", event.getOrderId());
                            JsCallUtil.callback(getWebviewOf(SystemPostActivity.this), 1, object.toString(), event.getFunctionName());
                        }
                    }, 200L);

                }
            }
        } else {
            JSONObject object = new JSONObject();
            object.put("error", event.getResultText());
            JsCallUtil.callback(getIWebview(), event.getResultCode(), object.toString(), event.getFunctionName());
        }
    }

    private static String jsString(Object value) {
        // Turns any value into a quoted, escaped JS string literal; null becomes "null" in quotes,
        // and 42 becomes "42" with the quotes included.
        return JSON.toJSONString("" + value);
    }

    public void onEvent(PostSettingEvent event) {
        if (!event.getTag().equals(cacheKey)) {  // 标识符判断
            return;
        }
        // Stores filter, sort and author-only from the page without reloading; the next load uses
        // them.
        filterType = event.getClickCount();
        sort = event.getPageSize();
        isPrivate = event.getIsPrivate();

    }

    public CusShareHelper cusShareHelper = new CusShareHelper();

    public void onEvent(QfH5_OpenShareDialogEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        try {
            // The page's share request opens the same dialog as the share buttons.
            showShareDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(final TaskFinishedEvent event) {
        // forumId holds the callback name set by PostSideEvent; until then these upload results
        // are ignored. Success sends sid and uid with status 1.
        if (TextUtils.isEmpty(forumId))
            return;

        String url = "" + event.getSid();
        String content = "" + UserSession.getInstance().getUid();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sid", url);
        jsonObject.put("uid", content);
        JsCallbackUtil.callback(getIWebview(), 1, jsonObject.toString(), forumId);
        LogUtil.e("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }

    public void onEvent(final TaskRemovedEvent event) {
        if (TextUtils.isEmpty(forumId))
            return;
        // Failure sends status 0 with the pai name followed by 发布失败.
        JSONObject jsonObject = new JSONObject();
        String content = ConfigHelper.getPaiName(mContext) + "发布失败";
        jsonObject.put("error", "" + content);
        JsCallbackUtil.callback(getIWebview(), 0, jsonObject.toJSONString(), forumId);
        LogUtil.e("UploadPaiFailedEvent", "本地圈发布失败");
    }

    public void onEvent(final PostSideEvent event) {
        if (!cacheKey.equals(event.getTag())) {
            return;
        }
        // forumId is reused to hold the page's callback name.
        forumId = event.getFunctionName();
    }

    public void onEvent(final TaskChangedEvent event) {
        // forumName holds the callback name from PostThreadEvent; a changed task answers status 2
        // with an error.
        if (TextUtils.isEmpty(forumName))
            return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", "贴子发布失败");
        JsCallbackUtil.callback(getIWebview(), 2, jsonObject.toString(), forumName);
        LogUtil.e("UploadForumFailedlEvent", "贴子发布失败");
    }

    public void onEvent(final TaskAddedEvent event) {
        if (TextUtils.isEmpty(forumName))
            return;
        // A new thread answers status 1 with tid, fid, title and uid.
        String id = "" + event.getTid();
        String forumId = "" + event.getFid();
        String title = "" + event.getTitle();
        String uid = "" + UserSession.getInstance().getUid();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tid", id);
        jsonObject.put("fid", forumId);
        jsonObject.put("title", title);
        jsonObject.put("uid", uid);
        JsCallbackUtil.callback(getIWebview(), 1, jsonObject.toString(), forumName);
        LogUtil.e("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }

    // 跳转网页
    public void onEvent(QfH5_jumpNewWebviewEvent event) {
        LogUtil.e("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");
        // Answers status 1 with an empty body when the event names a callback and came from this
        // page.
        String content = "" + event.getFunctionName();
        if (TextUtils.isEmpty(content))
            return;
        if (!cacheKey.equals(event.getFromTag())) {
            return;
        }
        JsCallbackUtil.callback(getIWebview(), 1, "", event.getFunctionName());
    }

    public void onEvent(PostThreadEvent event) {
        if (!cacheKey.equals(event.getTag())) {
            return;
        }
        forumName = event.getFunctionName();
    }

    /**
     * 赠送礼物回调
     *
     * @param event
     */
    public void onEvent(GiftResultEvent event) {
        if (!cacheKey.equals(event.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Success 1 sends order id, gift name and count with status 1; otherwise an empty object
        // goes back with status 0.
        if (event.getIsSuccess() == 1) {
            jsonObject.put("order_id", event.getOrderId());
            jsonObject.put("name", event.getDisplayEntity().getGiftName());
            jsonObject.put("num", event.getDisplayEntity().getGiftCount());
            JsCallbackUtil.callback(getIWebview(), 1, jsonObject.toString(), event.getJsCallbackName());
            LogUtil.d("赠送礼物成功");
        } else {
            JsCallbackUtil.callback(getIWebview(), 0, jsonObject.toString(), event.getJsCallbackName());

            LogUtil.d("赠送礼物失败");
        }
    }

    public void onEvent(RedPacketChangedEvent event) {
        // Red packet changes aimed at this post reload it; the match is on tid text, not on the
        // tag.
        if (event.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            int id = event.getTargetId();
            if (forumSource.equals(Integer.toString(id))) {
                // 领取了
                loadWebUrl();
            }
        }
    }
    public void onEvent(RedPacketReceiveEvent event) {
        // Same reload for a received red packet on this post.
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            int id = event.getId();
            if (forumSource.equals(Integer.toString(id))) {
                // 领取了
                loadWebUrl();
            }
        }
    }
    // 多图上传结果回传给js
    public void onEvent(JsUploadEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        LogUtil.e("webview", "收到JsUploadEvent==》" + event.getFunctionName());
        // Upload state and the url JSON go to the named callback.
        JsCallbackUtil.callback(getIWebview(), event.getState(), event.getJsonUrls(), event.getFunctionName());

    }

    //设置分享口令
    public void onEvent(QfH5_SetShareWordEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        LogUtil.e("webview", "收到QfH5_SetShareWordEvent==》" + event.getWord() + "\nJsCallbackName==>" + event.getJsCallbackName());
        // The word is stored in authorName, the field getAuthorLabel and the share entities read,
        // so it replaces the author name there until the next load. An empty word answers status
        // 2.
        authorName = event.getWord();
        shareCallbackName = event.getJsCallbackName();
        if (!TextUtils.isEmpty(authorName)) {
            JsCallbackUtil.callback(getIWebview(), 1, "", shareCallbackName);
        } else {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "口令不能为空哦");
            JsCallbackUtil.callback(getIWebview(), 2, jsonObject.toString(), shareCallbackName);
        }
    }
    //添加红包
    public void onEvent(JsAddRedPacketEvent event) {

        // No tag check; order and package id go to the named callback with status 1.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("order_id", event.getOrder_id());
        jsonObject.put("package_id", event.getPackage_id());
        JsCallbackUtil.callback(getIWebview(), 1, jsonObject.toString(), event.getFuncationName());
    }

    // 点击回复,发起回复
    public void onEvent(JsReplyEvent event) {
        if (cacheKey.equals(event.getTag())) {
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)){
                return;
            }
            // Page-driven reply: the quote goes in as notes config with note id 2, plus the page's
            // extra params and this screen's tag.
            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("additionalParams", event.getAdditionalParams());
            extraParams.put("requestUrl", event.getRequestUrl());
            extraParams.put("callbackName", event.getJsCallbackName());
            extraParams.put("jsTag", cacheKey);
            showReplyDialog("", "回复 ", getReplyTitle(), "0", event.getReplyQuote(), 2, extraParams);
        }
    }

    public void onEvent(final CustomForumReplyEvent event) {
        if (cacheKey.equals(event.getTag())) {

            // totalReplies holds the reply total shown in tv_reply_num, so each
            // reply result increments the displayed count by one.
            totalReplies++;
            tv_reply_num.setText(String.valueOf(totalReplies));
            // The callback params must be JSON; is_anonymous is added before they go back.
            JSONObject jsonObject = JSON.parseObject(event.getCallbackParams());
            jsonObject.put("is_anonymous", event.getAnonymous());
            JsCallbackUtil.callbackParams(getIWebview(), jsonObject.toString(), event.getCallbackName());
        }
    }

    /**
     * Set by PreloadInspireEvent, passed to RewardVideoActivity and cleared when the result
     * arrives.
     */
    public boolean hasPreload=false;  //是否调用了预加载
    // 刷新回复红包任务信息
    public void onEvent(UpdateInsipreTask event) {
        if (cacheKey.equals(event.getTag())) {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
    }

    // 设置自定义分享
    public void onEvent(CusShareEvent event) {
        // No tag check; the share list is bound to this web view.
        List<CusShareEntity> shares = event.getList();
        cusShareHelper.setShareList(shares);
        cusShareHelper.bindWebView(getIWebview());
    }
    // 全屏播放
    public void onEvent(FullVideoSizeEvent event) {
        LogUtil.e("Debug", "收到FullVideoSizeEvent==》" + "width==>" + event.getWidth() + " height==>" + event.getHeight());
        // Only the system-core callback is checked; a video wider than tall turns the screen to
        // landscape.
        if (customViewCallback != null ) {
            if (cacheKey.equals(event.getTag())) {
                if (event.getWidth() > event.getHeight()) { // 首先判断视频的宽高比，因为还有的视频是竖屏的
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
    }
    // 预加载激励视频
    public void onEvent(PreloadInspireEvent event) {
        LogUtil.e("webview", "PreloadInspireEvent==》" + event.getType() + event.getJsCallbackName());
        if (cacheKey.equals(event.getTag())) {
            // Marks the preload so RewardVideoActivity is told it can use it.
            hasPreload=true;
            InspireVideoUtil.INSTANCE.preloadVideo(mContext, event.getType(), cacheKey);
        }
    }

    // 奖励视频通知
    public void onEvent(InspireVideoEvent event) {
        LogUtil.e("webview", "收到InspireVideoEvent==》" + event.getType() + event.getJsCallbackName());
        if (cacheKey.equals(event.getTag())) {
            // faceUrl is reused to hold the reward callback name for the result event.
            faceUrl = event.getJsCallbackName();
            Intent intent = new Intent(mContext, RewardVideoActivity.class);
            intent.putExtra("sign_type", event.getType());
            intent.putExtra("wap_tag", cacheKey);
            intent.putExtra("has_preload",hasPreload);
            mContext.startActivity(intent);
        }
    }

    //播放激励视频结果回调
    public void onEvent(InspireVideoResultEvent event) {
        if (event == null || !cacheKey.equals(event.getWapTag())) {
            return;
        }
        // Clears the preload flag and answers the stored callback with the result.
        hasPreload = false;
        InspireVideoUtil.INSTANCE.callbackResult(getIWebview(),event.getState(),event.getData(),faceUrl);
    }
    //   js关闭视频图片查看
    public void onEvent(CloseImageViewerEvent event) {
        if (event == null || !cacheKey.equals(event.getTag())) {
            return;
        }
        // Closes the image viewer for this page's request.
        ImageViewerManager.getInstance().close();
    }

    //   js图片保存相册
    public void onEvent(SaveImageEvent event) {
        if (event == null || !cacheKey.equals(event.getJsTag())) {
            return;
        }
        // A toast reports either outcome of the save.
        ImageSaveUtil.saveImage(event.getImageUrl(), new ImageSaveUtil.SaveCallback() {
            @Override
            public void onError(String msg) {
                Toast.makeText(getFooterContext(SystemPostActivity.this),msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String imgPathOrUrl) {
                Toast.makeText(getHeaderContext(SystemPostActivity.this),"图片保存成功",Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Reply callback name the page set through ReplyCallbackEvent.
     */
    public String jsCallbackName;

    // ---- Members the merged pieces call. The static accessors let the anonymous listeners reach
    // ---- the activity's context, views and state; each is named after its call site.

    public static Context getAdContext(SystemPostActivity a) { return a.mContext; }
    public static Context getAlertContext(SystemPostActivity a) { return a.mContext; }
    public static Context getAndroidContext(SystemPostActivity a) { return a.mContext; }
    public static Context getBannerContext(SystemPostActivity a) { return a.mContext; }
    public static Context getBindContext(SystemPostActivity a) { return a.mContext; }
    public static Context getCacheContext(SystemPostActivity a) { return a.mContext; }
    public static Context getCommentContext(SystemPostActivity a) { return a.mContext; }
    public static Context getContextOf(SystemPostActivity a) { return a.mContext; }
    public static Context getDetailContext(SystemPostActivity a) { return a.mContext; }
    public static Context getDialogContext(SystemPostActivity a) { return a.mContext; }
    public static Context getEditContext(SystemPostActivity a) { return a.mContext; }
    public static Context getFeedContext(SystemPostActivity a) { return a.mContext; }
    public static Context getFooterContext(SystemPostActivity a) { return a.mContext; }
    public static Context getFormContext(SystemPostActivity a) { return a.mContext; }
    public static Context getHeaderContext(SystemPostActivity a) { return a.mContext; }
    public static Context getHolderContext(SystemPostActivity a) { return a.mContext; }
    public static Context getImageContext(SystemPostActivity a) { return a.mContext; }
    public static Context getLaunchContext(SystemPostActivity a) { return a.mContext; }
    public static Context getListContext(SystemPostActivity a) { return a.mContext; }
    public static Context getLoadContext(SystemPostActivity a) { return a.mContext; }
    public static Context getNetContext(SystemPostActivity a) { return a.mContext; }
    public static Context getNotifyContext(SystemPostActivity a) { return a.mContext; }
    public static Context getPageContext(SystemPostActivity a) { return a.mContext; }
    public static Context getPayContext(SystemPostActivity a) { return a.mContext; }
    public static Context getPermissionContext(SystemPostActivity a) { return a.mContext; }
    public static Context getPrefContext(SystemPostActivity a) { return a.mContext; }
    public static Context getRewardContext(SystemPostActivity a) { return a.mContext; }
    public static Context getRouteContext(SystemPostActivity a) { return a.mContext; }
    public static Context getSafeContext(SystemPostActivity a) { return a.mContext; }
    public static Context getSaveContext(SystemPostActivity a) { return a.mContext; }
    public static Context getShareContext(SystemPostActivity a) { return a.mContext; }
    public static Context getSubmitContext(SystemPostActivity a) { return a.mContext; }
    public static Context getSystemContext(SystemPostActivity a) { return a.mContext; }
    public static Context getTaskContext(SystemPostActivity a) { return a.mContext; }
    public static Context getToastContext(SystemPostActivity a) { return a.mContext; }
    public static Context getUiContext(SystemPostActivity a) { return a.mContext; }
    public static Context getVideoContext(SystemPostActivity a) { return a.mContext; }
    public static Context getViewContext(SystemPostActivity a) { return a.mContext; }
    public static Context getWapContext(SystemPostActivity a) { return a.mContext; }
    public static Context getWebContext(SystemPostActivity a) { return a.mContext; }

    // The loading view under the names the request callbacks use.
    public static LoadingView getLoadingIndicator(SystemPostActivity a) { return a.mLoadingView; }
    public static LoadingView getProgressView(SystemPostActivity a) { return a.mLoadingView; }
    public static LoadingView getEmptyView(SystemPostActivity a) { return a.mLoadingView; }
    public static LoadingView getErrorView(SystemPostActivity a) { return a.mLoadingView; }
    public static LoadingView getRetryView(SystemPostActivity a) { return a.mLoadingView; }
    public static LoadingView getTimeoutView(SystemPostActivity a) { return a.mLoadingView; }
    public static LoadingView getHintView(SystemPostActivity a) { return a.mLoadingView; }
    public static LoadingView getOverlayView(SystemPostActivity a) { return a.mLoadingView; }
    public static LoadingView getBannerView(SystemPostActivity a) { return a.mLoadingView; }

    // The web view, its bridge and the helpers and dialogs kept in fields.
    public static WebviewInterface getWebviewInterface(SystemPostActivity a) { return a.getIWebview(); }
    /**
     * These aliases call getIWebview, which builds a web view when none exists.
     */
    public static WebviewInterface iWebviewOf(SystemPostActivity a) { return a.getIWebview(); }
    public static WebviewInterface getWebviewOf(SystemPostActivity a) { return a.getIWebview(); }
    public static WapAppInterface getWapAppInterface(SystemPostActivity a) { return a.wapAppInterface; }
    public static Handler getMainHandler(SystemPostActivity a) { return a.mainHandler; }
    public static H5Helper getH5Helper(SystemPostActivity a) { return a.h5Helper; }
    /**
     * getLikeHelper and getPraiseHelper return the same h5Helper.
     */
    public static H5Helper getLikeHelper(SystemPostActivity a) { return a.h5Helper; }
    public static H5Helper getPraiseHelper(SystemPostActivity a) { return a.h5Helper; }
    public static ReplyConfig getReplyConfig(SystemPostActivity a) { return a.replyConfig; }
    public static JsReplyView getJsReplyView(SystemPostActivity a) { return a.jsReplyView; }
    public static ProgressDialog getProgressDialog(SystemPostActivity a) { return a.progressDialog; }
    public static ProgressDialog getProgressDialogOf(SystemPostActivity a) { return a.progressDialog; }
    /**
     * getLoadingDialog returns pageJumpDialog, and getRedPacketDialog the page popup.
     */
    public static PageJumpDialog getLoadingDialog(SystemPostActivity a) { return a.pageJumpDialog; }
    public static BottomDialog getBottomDialog(SystemPostActivity a) { return a.plainBottomDialog; }
    public static PageSelectPopup getRedPacketDialog(SystemPostActivity a) { return a.loadingDialog2; }
    public static WebChromeClient.CustomViewCallback getCustomViewCallback(SystemPostActivity a) { return a.customViewCallback; }
    public static void setCustomViewCallback(SystemPostActivity a, WebChromeClient.CustomViewCallback callback) { a.customViewCallback = callback; }
    public static IX5WebChromeClient.CustomViewCallback getX5CustomViewCallback(SystemPostActivity a) { return a.customViewCallback2; }
    public static void setX5CustomViewCallback(SystemPostActivity a, IX5WebChromeClient.CustomViewCallback callback) { a.customViewCallback2 = callback; }

    // Post params from loadPostDetail, each kept in the field the rest of the class reads.
    /** tid */
    public static void setTid(SystemPostActivity a, String tid) { a.tid = tid; }
    public static String tidOf(SystemPostActivity a) { return a.tid; }
    /** fid, 0 until the post has loaded */
    public static void setNumericFid(SystemPostActivity a, int fid) { a.numericFid = fid; }
    public static int getNumericFid(SystemPostActivity a) { return a.numericFid; }
    /** is_anonymous */
    public static void setAnonymousFlag(SystemPostActivity a, int anonymous) { a.anonymousFlag = anonymous; }
    public static int getAnonymousFlag(SystemPostActivity a) { return a.anonymousFlag; }
    /** author uid (touid), stored by setAuthorId */
    public static int getAuthorId(SystemPostActivity a) { return a.authorId; }
    /** thread title */
    public static void setThreadTitle(SystemPostActivity a, String title) { a.threadTitle = title; }
    public static String getThreadTitle(SystemPostActivity a) { return a.threadTitle; }
    /** like state (isping): 1 liked */
    public static void setPingFlag(SystemPostActivity a, int state) { a.likeState = state; }
    /**
     * setPingFlag above and setLikeState write the same likeState.
     */
    public static void setLikeState(SystemPostActivity a, int state) { a.likeState = state; }
    public static int getLikeState(SystemPostActivity a) { return a.likeState; }
    /** collect state (isfavor): 1 collected */
    public static void setCollectState(SystemPostActivity a, int state) { a.collectState = state; }
    public static int getCollectState(SystemPostActivity a) { return a.collectState; }
    /** share link, title, picture, text and direct link */
    public static void setShareLink(SystemPostActivity a, String link) { a.shareLink = link; }
    public static String getShareLink(SystemPostActivity a) { return a.shareLink; }
    public static void setShareTitle(SystemPostActivity a, String shareTitle) { a.postShareTitle = shareTitle; }
    /**
     * Delegates to the instance getShareTitle, which falls back to threadTitle.
     */
    public static String getShareTitle(SystemPostActivity a) { return a.getShareTitle(); }
    public static void setShareImage(SystemPostActivity a, String shareImage) { a.postShareImage = shareImage; }
    public static String getPostShareImage(SystemPostActivity a) { return a.postShareImage; }
    public static void setShareContent(SystemPostActivity a, String shareContent) { a.postShareContent = shareContent; }
    public static String getShareContent(SystemPostActivity a) { return a.postShareContent; }
    public static void setDirectLink(SystemPostActivity a, String direct) { a.directLink = direct; }
    public static void setSharePosterUrl(SystemPostActivity a, String sharePosterUrl) { a.sharePosterUrl = sharePosterUrl; }
    public static String getSharePosterUrl(SystemPostActivity a) { return a.sharePosterUrl; }
    public static void setWxParams(SystemPostActivity a, WxParams wxParams) { a.wxParams = wxParams; }
    public static WxParams getWxParams(SystemPostActivity a) { return a.wxParams; }
    /**
     * Reads shareImageUrl, a field separate from the postShareImage that setShareImage writes.
     */
    public static String getShareImage(SystemPostActivity a) { return a.shareImageUrl; }
    public static int getShareType(SystemPostActivity a) { return a.shareType2; }
    public static int getLoadCount(SystemPostActivity a) { return a.loadCount; }
    /** allow_edit_url */
    public static void setEditUrl(SystemPostActivity a, String editUrl) { a.editUrl = editUrl; }
    /** author name */
    public static void setAuthorName(SystemPostActivity a, String author) { a.authorName = author; }
    public static String getAuthorName(SystemPostActivity a) { return a.authorName; }
    /** replies (text) and the reply total shown on the comment icon */
    public static void setReplies(SystemPostActivity a, String replies) { a.replies = replies; }
    public static void setTotalReplies(SystemPostActivity a, int totalReplies) { a.totalReplies = totalReplies; }
    public static int getTotalReplies(SystemPostActivity a) { return a.totalReplies; }
    /** total pages and the page shown */
    public static void setTotalPages(SystemPostActivity a, int totalPages) { a.totalPages = totalPages; }
    public static int getTotalPages(SystemPostActivity a) { return a.totalPages; }
    public static void setCurrentPage(SystemPostActivity a, int page) { a.currentPage = page; }
    public static int getCurrentPage(SystemPostActivity a) { return a.currentPage; }
    /** reply to open at ("0": none) */
    public static void setSortType(SystemPostActivity a, String pid) { a.defaultPid = pid; }
    /**
     * replyTidOf reads defaultPid, which setSortType above writes.
     */
    public static String replyTidOf(SystemPostActivity a) { return a.defaultPid; }
    public static void setCanDelete(SystemPostActivity a, int canDelete) { a.canDelete = canDelete; }
    public static void setPackageId(SystemPostActivity a, int packageId) { a.packageId = packageId; }
    /** red packet state: 0 none, 1 has packets, 2 all taken */
    public static void setPackageStatus(SystemPostActivity a, int status) { a.packageStatus = status; }
    public static int getPackageStatus(SystemPostActivity a) { return a.packageStatus; }
    public static void setHotPings(SystemPostActivity a, int hotPings) { a.hotPings = hotPings; }
    public static void setHidePoster(SystemPostActivity a, int hidePoster) { a.hidePoster = hidePoster; }
    /** is_hide_poster_content, read by loadShareWeb */
    public static void setHidePosterContent(SystemPostActivity a, int hidePosterContent) { a.hidePosterContent = hidePosterContent; }
    public static void setLoaded(SystemPostActivity a, boolean loaded) { a.isLoaded = loaded; }

    // Request filters sent with getPostDetail: filter type, sort, author only and reversed order.
    public static void setFilterType(SystemPostActivity a, int filterType) { a.filterType = filterType; }
    public static void setSort(SystemPostActivity a, int sort) { a.sort = sort; }
    public static int getPrivate(SystemPostActivity a) { return a.isPrivate; }
    public static void setReverse(SystemPostActivity a, int reverse) { a.reverse = reverse; }
    public static int getReverse(SystemPostActivity a) { return a.reverse; }

    // Flags.
    /** true while a like request runs */
    public static void setLikeInProgress(SystemPostActivity a, boolean busy) { a.likeInProgress = busy; }
    /** true when the like was asked by the page (the icon is then tinted here) */
    public static void setLikeFromPage(SystemPostActivity a, boolean fromPage) { a.likeFromPage = fromPage; }
    public static boolean isLikeFromPage(SystemPostActivity a) { return a.likeFromPage; }
    /** scroll to the replies once the page has finished */
    public static void setScrollToReply(SystemPostActivity a, boolean scroll) { a.scrollToReply = scroll; }
    public static boolean isScrollToReply(SystemPostActivity a) { return a.scrollToReply; }
    /** the progress bar stays hidden (set when jumping to the replies) */
    public static void setReplyClicked(SystemPostActivity a, boolean hide) { a.isInitialized = hide; }
    /**
     * setReplyClicked above writes isInitialized, the gate for updateProgress and
     * registerScreenshotListener.
     */
    public static void setPageFinished(SystemPostActivity a, boolean loaded) { a.pageFinished = loaded; }
    /**
     * isTouchDisabled reads isFullScreen.
     */
    public static boolean isTouchDisabled(SystemPostActivity a) { return a.isFullScreen; }
    public static long getStartTime(SystemPostActivity a) { return a.startTime; }
    public static void setStartTime(SystemPostActivity a, long time) { a.startTime = time; }
    public static long getLastClickTime(SystemPostActivity a) { return a.lastClickTime; }
    public static void setLastClickTime(SystemPostActivity a, long time) { a.lastClickTime = time; }
    /**
     * setToolbarDoubleClicked writes isRefreshed.
     */
    public static void setToolbarDoubleClicked(SystemPostActivity a, boolean clicked) { a.isRefreshed = clicked; }
    /** debug: poster from the fixed address */
    public static void setFixedAddress(SystemPostActivity a, boolean fixed) { a.fixedAddress = fixed; }
    public static boolean isFixedAddress(SystemPostActivity a) { return a.fixedAddress; }
    public static void setFollowInProgress(SystemPostActivity a, boolean running) { a.followInProgress = running; }
    /**
     * isShareCallbackEnabled reads isCollected, set from the share info's isFromNewJS.
     */
    public static boolean isShareCallbackEnabled(SystemPostActivity a) { return a.isCollected; }
    public static String getShareCallbackName(SystemPostActivity a) { return a.shareFunctionName; }

    // Actions, handed to the member that does the work.
    public static void setupWebview(SystemPostActivity a) { a.initWebview(); }
    /**
     * submitComment runs loadPostDetail directly, skipping the settings check in loadWebUrl;
     * setupWebview above runs initWebview.
     */
    public static void submitComment(SystemPostActivity a) { a.loadPostDetail(); }
    /**
     * refreshContent runs loadWebUrl.
     */
    public static void refreshContent(SystemPostActivity a) { a.loadWebUrl(); }
    /**
     * collectPost runs saveViewState.
     */
    public static void collectPost(SystemPostActivity a) { a.saveViewState(); }
    /**
     * playVideo runs resetPagingState.
     */
    public static void playVideo(SystemPostActivity a) { a.resetPagingState(); }
    public static void applyParams(SystemPostActivity a, Params params) { a.saveReadHistory(params); }
    /**
     * hideLoading runs alignCounters.
     */
    public static void hideLoading(SystemPostActivity a) { a.alignCounters(); }
    public static void updateVideoSize(SystemPostActivity a, int totalPage, int currentPage) { a.showPage(totalPage, currentPage); }
    /**
     * refreshPosts runs initBottomDialog.
     */
    public static void refreshPosts(SystemPostActivity a) { a.initBottomDialog(); }
    public static void loadData(SystemPostActivity a) { a.onReplyClick(); }
    public static void closeKeyboard(SystemPostActivity a) { a.hideKeyboard(); }
    public static void showMessage(SystemPostActivity a, String message) { a.showProgressDialog(message); }
    /**
     * This static updateProgress runs toggleCollect; the instance updateProgress(int) moves the
     * progress bar.
     */
    public static void updateProgress(SystemPostActivity a, int tid, int collect) { a.toggleCollect(tid, collect); }
    /**
     * setLikeTip runs toggleLike with the given method name.
     */
    public static void setLikeTip(SystemPostActivity a, String jsCallback) { a.toggleLike(jsCallback); }
    /**
     * setVideoMode runs setRefreshEnabled.
     */
    public static void setVideoMode(SystemPostActivity a, boolean atTop) { a.setRefreshEnabled(atTop); }
    /**
     * goToPage runs the instance updateProgress(int).
     */
    public static void goToPage(SystemPostActivity a, int progress) { a.updateProgress(progress); }
    /**
     * This static reloadPage runs injectJsAndRefresh, while the instance reloadPage runs
     * loadWebUrl.
     */
    public static void reloadPage(SystemPostActivity a) { a.injectJsAndRefresh(); }
    public static void setPosterBitmap(SystemPostActivity a, Bitmap bitmap) { a.applyPosterBitmap(bitmap); }
    public static boolean handleX5FileChooser(SystemPostActivity a, com.tencent.smtt.sdk.ValueCallback<Uri[]> callback,
            com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) { return a.showFileChooser(callback, params); }
    public static boolean handleFileChooser(SystemPostActivity a, ValueCallback<Uri[]> callback,
            WebChromeClient.FileChooserParams params) { return a.openFileChooser(callback, params); }
    public static boolean shouldOverrideX5Loading(SystemPostActivity a,
            com.tencent.smtt.export.external.interfaces.WebResourceRequest request) { return a.handleUrlLoading(request); }
    /**
     * The system request form and the string form used by both cores go to the two
     * afterShouldOverrideUrlLoading overloads.
     */
    public static boolean shouldOverrideLoading(SystemPostActivity a, WebResourceRequest request) { return a.afterShouldOverrideUrlLoading(request); }
    public static boolean shouldOverrideUrlString(SystemPostActivity a, String url) { return a.afterShouldOverrideUrlLoading(url); }

    /**
     * The post's tid for the requests (forumSource) is the one the screen was opened with; the
     * bottom buttons get their widths.
     */
    public final void loadInitialData() {
        // forumSource is set only here, at the end of initView; requests, saveViewState and the
        // bridges in initWebview need it.
        forumSource = cacheKey;
        adjustButtonWidths();
    }

    public final void initCommentBar() {
        initBottomListener();
    }

    public final void initPostHelper() {
        // Snapshot of the share fields at the time of the first share.
        shareHelper = new ShareHelper(mContext, getSupportFragmentManager(), forumSource + "", getShareTitle() + "",
                shareLink + "", postShareContent + "", postShareImage + "", 0, shareType2, wxParams, authorName);
    }

    /**
     * The share title: the one the server or page gave, else the thread title.
     */
    public final String getShareTitle() {
        return TextUtils.isEmpty(postShareTitle) ? threadTitle : postShareTitle;
    }

    public final String getReplyContent() {
        return getAuthorLabel();
    }

    public final String getReplyTitle() {
        return getAuthorLabel();
    }

    public final void showReplyDialog(String from, String placeholder, String hint, String ats, String notes_config, int noteid, Map<String, String> extern_params) {
        openReplyDialog(from, placeholder, hint, ats, notes_config, noteid, extern_params);
    }

    public final void setJsCallbackName(String name) {
        jsCallbackName = name;
    }

    public final void setProgressMessage(String message) {
        showProgressDialog(message);
    }

    /** Keeps the scroll position of the page (saved before a reload and on leaving). */
    public final void stopPlayback() {
        saveViewState();
    }

    /** After a login the filters start over. */
    public final void clearLoginState() {
        resetPagingState();
    }

    public final void resetPageState() {
        // Same reset as clearLoginState, used by the refresh events.
        resetPagingState();
    }

    public final void reloadPage() {
        // Reloads the post, unlike the static reloadPage(SystemPostActivity), which injects
        // scripts.
        loadWebUrl();
    }

    public final int getPageCount(int replies) {
        return calcPageCount(replies);
    }

    public final void updatePage(int totalPage, int currentPage) {
        showPage(totalPage, currentPage);
    }

    public final void refreshLastPage() {
        // refreshLastPage realigns the badges.
        alignCounters();
    }

    public final void reportPostEvent() {
        reportUmengEvent();
    }

    public final void addDebugFunction(DebugFunction function) {
        DebugFunction.register(function);
    }

    /** Back from a post opened by a link: the main screen opens in its place. */
    public final void finishAndGoToMain() {
        Intent intent = new Intent(this, MainTabActivity.class);
        // CLEAR_TOP brings an existing main screen forward and removes screens above it; NEW_TASK
        // lets it start from a deep-link task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
