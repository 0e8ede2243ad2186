/*
 * Shows one forum thread, whose HTML the server renders, inside an X5 WebView, with a native
 * toolbar and bottom bar for liking, collecting, commenting, sharing and paging. init reads the
 * thread and reply ids from a deep link or from extras. initView and initWebView then build the
 * UI, and refreshPost fetches base settings first when session tokens are missing, before
 * requestPostContent loads the HTML and copies its params into fields. Page scripts reach the
 * activity through registered JS interfaces that post bus events; the onEvent handlers mostly
 * filter them by pageTag and answer through named JS callbacks. Filter, sort and page fields go
 * with every content request, so changing them and calling refreshPost reloads the thread.
 */
package com.evvilia.activity.activity.Forum;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Forum.adapter.PostAlbumAdapter;
import com.evvilia.activity.activity.Forum.adapter.PostPagerAdapter;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.ReportActivity;
import com.evvilia.activity.webviewlibrary.SystemWebviewActivity;
import com.evvilia.activity.activity.photo.PhotoActivity;
import com.evvilia.activity.activity.video.RecordVideoActivity;
import com.evvilia.activity.net.ApiCallback;
import com.evvilia.activity.api.PostApi;
import com.qianfanyun.base.util.PermissionChecker;
import com.wangjing.utilslibrary.DensityUtil;
import com.qianfanyun.base.base.BaseActivity;
import config.AppConfig;
import database.UserDataStore;
import url.UrlConfig;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.evvilia.activity.entity.RedPacketJsEntity;
import com.evvilia.activity.entity.SimpleReplyEntity;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import com.qianfanyun.base.entity.WxParams;
import com.evvilia.activity.entity.forum.ForumShareEntity;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.evvilia.activity.entity.forum.PostStringEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.evvilia.activity.entity.home.BaseSettingEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import webevent.CaptureEvent;
import forumevent.PostSettingEvent;
import com.qianfanyun.base.entity.event.LoginEvent;
import redpacket.RedPacketChangedEvent;
import com.evvilia.activity.event.RewardJumpEvent;
import webevent.WebviewLoginEvent;
import postevent.ClosePageEvent;
import postevent.PageChangeEvent;
import postevent.FollowUserEvent;
import com.evvilia.activity.event.forum.ForumLegacyEvent;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.evvilia.activity.event.forum.PingThreadEvent;
import com.evvilia.activity.event.forum.PublishSuccessEvent;
import com.wangjing.dbhelper.model.AddImgTextEntity;
import com.evvilia.activity.event.forum.ReplyCommentEvent;
import event.ReplyEvent;
import com.evvilia.activity.event.forum.ReportEvent;
import postevent.RewardListEvent;
import com.evvilia.activity.event.forum.TotalPageEvent;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.evvilia.activity.event.pay.RedPacketListEvent;
import rewardevent.RewardEvent;
import task.TaskChangedEvent;
import task.TaskRemovedEvent;
import task.TaskFinishedEvent;
import task.TaskAddedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.evvilia.activity.event.webview.NoticeEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.evvilia.activity.event.webview.ReplyIdEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.evvilia.activity.js.AndroidJsUtil;
import com.evvilia.activity.js.CookieUtil;
import com.evvilia.activity.js.FunctionCallback;
import com.evvilia.activity.js.InjectedWapChromeClient;
import com.evvilia.activity.js.WapAppInterface;
import com.evvilia.activity.js.WebAppInterface;
import bitmap.BitmapUtil;
import forumstate.ForumViewStateHelper;
import com.evvilia.activity.util.AccountManager;
import preference.PreferenceManager;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.evvilia.activity.util.ImageFileUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.util.SessionManager;
import share.ShareHelper;
import com.evvilia.activity.wedgit.dialog.ShareDialog;
import com.wangjing.utilslibrary.StringUtil;
import com.evvilia.activity.util.WebSettingsUtil;
import com.evvilia.activity.wedgit.dialog.BottomDialog;
import com.evvilia.activity.wedgit.dialog.PageJumpDialog;
import com.evvilia.activity.wedgit.dialog.PageSelectPopup;
import com.evvilia.activity.wedgit.dialog.PhotoDialog;
import com.evvilia.activity.wedgit.dialog.gift.GiftDialog;
import com.evvilia.activity.wedgit.share.ForumShareDialog;
import com.qianfan.DisplayRules;
import okhttp3.Request;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import android.webkit.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The bus invokes the onEvent methods below by event type once initView has registered the
 * activity. Most of them compare the event's tag with pageTag, so events raised by another open
 * post page's WebView are ignored.
 */
public class X5PostActivity extends BaseActivity {
    /**
     * forumId stays 0 until a content response whose tid matches threadId is applied, and several
     * handlers treat 0 as "still loading" and refuse to act.
     */
    private int forumId;
    private int authorId;
    private String threadId = null;
    private String threadTitle;
    private String replyCount;
    private String shareLink;
    private String shareImage;
    private String shareContent;
    private String direct;
    private int canDelete;
    private int shareType;

    /**
     * packageStatus picks the red packet UI in handlePostContent: 0 hides it, 2 shows the empty
     * icon, 1 shows the active icon and a one-time hint.
     */
    private int packageId = 0;
    private int packageStatus = 0;

    /**
     * These three values are sent as strings with every content request; resetFilter puts them
     * back to 0, 2 and 0.
     */
    private int filterType = 0;
    private int sortOrder = 2;
    private int filterOrder = 0;

    private WxParams wxParams;

    /**
     * currentPage and totalPages drive the "current/total" indicator and bound page jumps;
     * totalPages is computed from the reply count at 10 replies per page unless the page reports
     * its own total.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    /**
     * "0" means no specific reply is targeted; a deep link or extras can set another id, and
     * choosing a page resets it to "0".
     */
    private String replyId = "0";
    private int pointExtra = 0;


    /**
     * Chooses which reply id is echoed to the page after a reply is published: false for replies
     * to the thread author, which send "0" and show a toast, and true for replies to a comment,
     * which send replyParentId.
     */
    private boolean replyPending = true;
    private boolean unusedFlag = false;

    private ForumShareEntity shareEntity;

    private int collectState;
    private int likeState;

    private String commentContent;
    /**
     * shareCallbackEnabled and the callback ids hold the JS function names that pages register, so
     * that later share, publish and upload results can be reported back to the same script.
     */
    private boolean shareCallbackEnabled = false;
    private String forumCallbackId;
    private String paiCallbackId;
    private String platformCallbackId;

    private ProgressDialog progressDialog;
    private ForumShareDialog shareDialog;
    private String placeholderText = "";
    private PageSelectPopup pageDropdown;
    private PageJumpDialog pageJumpDialog;
    private BottomDialog imageLongClickDialog;
    private String replyParentId = "";
    private boolean goToMainOnBack = false;
    private boolean scrollToComment = false;
    /**
     * firstLoad lets the loading view appear only for the first content request, and restoreScroll
     * lets the saved scroll offset be applied only on the first page finish.
     */
    private boolean firstLoad = true;
    private boolean restoreScroll = true;
    /**
     * Built in init from the current time and the thread id, stored as the WebView tag and given
     * to the JS interfaces, so that bus events can be matched to this page.
     */
    private String pageTag;
    private boolean pageLoaded = false;
    private int rewardId;
    private float rewardGold;
    private String rewardDesc;
    /**
     * Static, so one requester is shared by every instance of this activity and is created lazily
     * on first use.
     */
    private static PostApi<PostStringEntity> postRequester;
    private PostApi<SimpleReplyEntity> followRequester = new PostApi<>();
    private PostApi<SimpleReplyEntity> pingRequester = new PostApi<>();
    private PostApi<BaseSettingEntity> settingRequester;
    /**
     * Set by onBefore and cleared by onAfter of the like and follow requests; while it is true,
     * new like or follow requests are dropped.
     */
    private boolean requesting = false;
    /**
     * Once set by the comment button, onProgressChanged no longer updates the progress bar for the
     * rest of the activity's life.
     */
    private boolean hideProgress = false;
    private PostPagerAdapter pagerAdapter;

    /**
     * The hint is shown at most once per activity; uiHandler carries the delayed hide and is
     * cleared in onDestroy.
     */
    private boolean redPacketHintShown = false;
    private Handler uiHandler = new Handler();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @BindView(R.id.rel_root)
    LinearLayout rel_root;

    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;

    @BindView(R.id.tv_check_page)
    TextView tvPage;

    @BindView(R.id.imv_collect)
    ImageView imvCollect;

    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;

    @BindView(R.id.imv_comment)
    ImageView imvComment;

    @BindView(R.id.img_write_comment)
    ImageView imgWriteComment;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;

    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout rotate_header_web_view_frame;

    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.cover)
    View cover;

    @BindView(R.id.linBottom)
    LinearLayout linBottom;

    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;

    @BindView(R.id.icon_share)
    RelativeLayout icon_share;

    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;

    @BindView(R.id.rl_red_packet)
    RelativeLayout rlRedPacket;

    @BindView(R.id.rl_red_packet_hint)
    RelativeLayout rlRedPacketHint;

    private PostAlbumAdapter albumAdapter;

    private StaggeredGridLayoutManager layoutManager;
    WebView webView;
    ImageView likeIcon;
    long lastClickTime = 0;
    /**
     * True when the like came from a page script (PingThreadEvent): the response handler then
     * tints the icon itself and calls the script's callback instead of client_ping_thread.
     */
    private boolean pendingJsLike = false;


    /**
     * Request code for album picks; onActivityResult refreshes albumAdapter from the shared
     * selected-image list when it comes back.
     */
    public static final int REQUEST_CODE_PHOTO = 520;
    /**
     * Pending WebView upload callback from onShowFileChooser. Each path that handles it answers
     * with onReceiveValue and clears it: cancel, dismiss without a choice, a newer chooser
     * request, or onActivityResult.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    private PhotoDialog photoDialog;
    /**
     * 是否需要将fileChooserCallback重置为null,使js继续进行添加照片进行上传
     **/
    private boolean resetFileChooser = true;

    /**
     * Runs before the content view is set: translucent pixel format, no title bar, and hardware
     * acceleration from API 11 on for WebView rendering.
     */
    @Override
    public void setAppTheme() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 11) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.activity_x5post);
        ButterKnife.bind(this);

        imageLongClickDialog = new BottomDialog(mContext);
        String action = getIntent().getAction();

        // A VIEW intent comes from a deep link and carries tid and replyid as query parameters;
        // any other launch reads them from extras instead.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = getIntent().getData();

            if (data != null) {
                try {

                    // When the deep link started a new task, this page is the task root, so back
                    // navigation later goes to the main screen instead of leaving the app.
                    if (isTaskRoot()) {
                        goToMainOnBack = true;
                    } else {
                        goToMainOnBack = false;
                    }

                    threadId = "" + data.getQueryParameter("tid");
                    // A missing replyid query parameter falls back to "0", the value meaning no
                    // specific reply.
                    replyId = data.getQueryParameter("replyid") == null ? "0" : data.getQueryParameter("replyid");
                } catch (Exception e) {
                    e.printStackTrace();
                    threadId = "";
                }
            }
        } else {

            try {
                // Extras supply the thread id, the reply id, the starting page, a point value
                // forwarded to the server, and whether to scroll to comments after loading.
                threadId = "" + getIntent().getExtras().getString("tid", "");
                replyId = "" + getIntent().getExtras().getString("reply_id", "0");
                currentPage = getIntent().getExtras().getInt("target_page", 1);
                pointExtra = getIntent().getExtras().getInt("point", 0);
                scrollToComment = getIntent().getExtras().getBoolean("toComment", false);
                LogUtil.debug("reply_id", "" + replyId);
                LogUtil.debug("reply_id", "reply_id==>" + replyId);
                goToMainOnBack = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        webView = (WebView) findViewById(R.id.webview);
        final boolean bLoadJs = goToMainOnBack;

        // Views, WebView and bus registration are set up only for a non-empty thread id; with an
        // empty one the activity keeps its bare layout and no content request is sent.
        if (!StringUtil.isEmpty(threadId)) {
            // The tag is the millisecond clock followed by the thread id, e.g. clock 1000 and tid
            // "42" give "100042", which makes the tag unique per opening of the same thread.
            pageTag = System.currentTimeMillis() + threadId;
            initView();
            initWebView();
        }

    }

    /**
     * Builds the chooser dialog for page uploads. The video and photo buttons set resetFileChooser
     * to false before starting their pickers, so the dismiss listener leaves fileChooserCallback
     * for onActivityResult to answer with request code 3 or 2.
     */
    private void initPhotoDialog() {
        photoDialog = new PhotoDialog(mContext);

        photoDialog.setActionListener(new PhotoDialog.ActionListener() {
            @Override
            public void onVideoClick(View view) {
                resetFileChooser = false;
                Intent intent = new Intent(X5PostActivity.this, RecordVideoActivity.class);
                intent.putExtra("is_record_video", false);
                intent.putExtra("type_webview", 1);
                startActivityForResult(intent, 3);
                //视频选择回调@see onActivityResult
                photoDialog.dismiss();

            }

            @Override
            public void onPhotoClick(View view) {
                resetFileChooser = false;
                Intent intent = new Intent(X5PostActivity.this, PhotoActivity.class);
                intent.putExtra("show_take_photo", false);
                intent.putExtra("PHOTO_NUM", 1);
                startActivityForResult(intent, 2);
                //照片返回回调@see onActivityResult
                photoDialog.dismiss();

            }

            @Override
            public void onCancelClick(View view) {
                // Cancel answers the page with null right away, and the flag keeps the dismiss
                // listener from answering a second time.
                resetFileChooser = false;
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                photoDialog.dismiss();
            }
        });
        // Covers a dismiss by back key or outside touch: the flag is still true, so the page gets
        // null and its file input can be used again.
        photoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("setOnDismissListener", "isNeedToSetNull:" + resetFileChooser);
                if (fileChooserCallback != null && resetFileChooser) {
                    //未选择照片，置空
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }

            }
        });
    }

    /**
     * Sets up the WebView once per activity: cookie sync, debug flag, user agent, JS and storage
     * settings, X5 video params, JS bridges, navigation and chrome clients, then the first load
     * through refreshPost.
     */
    private void initWebView() {
        webView.setTag(pageTag);
        // The leading dot makes the synced cookies apply to the site's domain and its subdomains.
        CookieUtil.syncBBSCookie(X5PostActivity.this, "." + getString(R.string.site_domain), webView);

        WebSettings webSettings = webView.getSettings();
        if (MyApplication.getInstance().isWebViewDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        } else {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        LogUtil.debug("initWebview", "系统UA==》" + webSettings.getUserAgentString());
        LogUtil.debug("initWebview", "设置的UA==》" + AppConfig.userAgent);
        // The app's agent string is appended to the system one after a ";" separator, so the agent
        // the page sees still starts with the system value.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";" + AppConfig.userAgent);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //设置Javascript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        WebSettingsUtil.applyCommonSettings(webSettings);
        webSettings.setAllowFileAccess(true);
        //设置是否允许通过file url加载的Javascript读取其他的本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        //设置是否允许通过file　url加载的javascript可以访问其他的源
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 页面缩放设置
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // 多窗口
        webSettings.setSupportMultipleWindows(false); //不需要多窗口
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // No-cache mode makes every load fetch fresh content instead of a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // X5内核视频播放参数
        Bundle data = new Bundle();
        data.putBoolean("standardFullScreen", false);
        data.putBoolean("supportLiteWnd", false);
        data.putInt("DefaultVideoScreen", 1);
        // The extension is present only when the X5 core is in use; otherwise the video params are
        // skipped.
        if (webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }

        webView.getView().setDrawingCacheEnabled(true);
        // QFNew and QFH5 share the WebAppInterface type and carry pageTag, so events they post can
        // be matched to this page; QFNewPost is also the name given to ChromeClient's super
        // constructor.
        webView.addJavascriptInterface(new WebAppInterface(this, webView, false, pageTag), "QFNew");
        webView.addJavascriptInterface(new WebAppInterface(this, webView, false, pageTag), "QFH5");
        webView.addJavascriptInterface(new WapAppInterface(this, webView), "QFNewPost");

        // Returning true for every URL means the WebView never navigates away from the thread:
        // tel: opens the dialer, the app's own scheme goes to whatever activity resolves it,
        // http(s) opens in SystemWebviewActivity, and any other scheme only shows a toast.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                } else {
                    // resolveActivity returns null when no installed activity can handle the
                    // intent, and starting it anyway would throw.
                    if (url.startsWith(getString(R.string.app_name_pinyin))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // 要判断系统中有没有能处理该intent的Activity, 避免Crash
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    } else {
                        // A URL starting with "https" also starts with "http", so this test lets
                        // both through to the else branch.
                        if (!url.startsWith("http") && !url.startsWith("https")) {
                            try {
                                if (!StringUtil.isEmpty(url)) {
                                    Toast.makeText(mContext, "暂不支持当前Url类型==>" + url, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // NEW_TASK is added because the launch goes through mContext rather
                            // than the activity.
                            Intent intent = new Intent(mContext, SystemWebviewActivity.class);
                            intent.putExtra("url", "" + url);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }
                }
                return true;
            }


            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onDetectedBlankScreen(String url, int blankType) {
                super.onDetectedBlankScreen(url, blankType);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                // Cookies are synced for each resource URL before the default loader fetches it,
                // so sub-requests carry the session cookies.
                CookieUtil.syncBBSCookie(X5PostActivity.this, "" + url, webView);

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                CookieUtil.syncBBSCookie(X5PostActivity.this, "" + request.getUrl().toString(), webView);

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书无效时不继续加载
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Sharing stays disabled while a page loads, since share data is filled from the
                // loaded page and its params.
                super.onPageStarted(view, url, favicon);
                try {
                    pageLoaded = false;
                    if (icon_share != null) {
                        icon_share.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    // The two bridge scripts are injected before the page hooks below are called;
                    // each hook runs only if the page defines it, so pages without it raise no
                    // script error.
                    FunctionCallback.loadJavaScript(view, AndroidJsUtil.getAndroidWapJs(mContext));
                    FunctionCallback.loadJavaScript(view, AndroidJsUtil.getAndroidJs(mContext));
                    FunctionCallback.loadJavaScript(view, "if(typeof(tell_client_params) != \"undefined\"){" +
                            "tell_client_params();" +
                            "}");

                    FunctionCallback.loadJavaScript(view, "if(typeof(QFH5ready) != \"undefined\"){" +
                            "QFH5ready();" +
                            "}");
                    // Ends the pull-to-refresh animation that onRefreshBegin started.
                    rotate_header_web_view_frame.refreshComplete();
                    pageLoaded = true;
                    icon_share.setEnabled(true);
                    // Consumed once, so later page finishes (pull refresh, page change) do not
                    // scroll to the replies again.
                    if (scrollToComment) {
                        scrollToComment = false;
                        FunctionCallback.loadJavaScript(view, "if(typeof(client_view_reply) != \"undefined\"){" +
                                "client_view_reply();" +
                                "}");
                    }

                    // The offset saved for this thread is applied only on the first page finish;
                    // restoreScroll then turns false, so later reloads keep the current position.
                    int scrollY = getSavedScrollY();

                    LogUtil.print("webview scrollY:" + scrollY);
                    if (restoreScroll) {
                        view.getView().scrollBy(0, scrollY);
                        restoreScroll = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.setWebChromeClient(new ChromeClient());

        // For image hits the image URL is handed to the bottom dialog; returning false leaves the
        // long press to the WebView's default handling.
        webView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();

                LogUtil.print("长按事件触发,type=====>" + hitTestResult.getType()
                        + "extra=====>" + hitTestResult.getExtra()
                );

                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    imageLongClickDialog.setImageUrl(hitTestResult.getExtra());
                }

                return false;
            }
        });

        refreshPost();

    }

    /**
     * Session and setting data must exist before the content request: with both tokens set and the
     * allowed-domain list non-empty, content is requested at once; otherwise base settings are
     * fetched, stored in SessionManager and the content request follows.
     */
    private void refreshPost() {
        if (!TextUtils.isEmpty(SessionManager.getInstance().getThirdAppToken())
                && !TextUtils.isEmpty(SessionManager.getInstance().getWapToken())
                && !CookieUtil.getAllowdomainsIsEmpty()) {
            requestPostContent();
        } else {
            if (settingRequester == null) {
                settingRequester = new PostApi<>();
            }
            settingRequester.getBaseSetting(new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    super.onSuccess(response);
                    handleSettingSuccess((BaseSettingEntity) response);
                }

                // On network failure the loading view shows the error code, and its retry button
                // restarts the whole sequence through refreshPost.
                @Override
                public void onError(Request request, Exception e, int sqlCode) {
                    if (X5PostActivity.this.mLoadingView != null) {
                        X5PostActivity.this.mLoadingView.dismissLoadingView();
                        X5PostActivity.this.mLoadingView.showFailed(sqlCode);
                        X5PostActivity.this.mLoadingView.setOnFailedClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View itemView) {
                                refreshPost();
                            }
                        });
                    }
                }

                public void handleSettingSuccess(BaseSettingEntity response) {
                    // A non-zero ret is treated as failure and shown the same way as a network
                    // error, with the same retry.
                    if (response.getRet() == 0) {
                        try {
                            SessionManager.getInstance().setBaseSettingData(response.getData());
                            requestPostContent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (X5PostActivity.this.mLoadingView != null) {
                            X5PostActivity.this.mLoadingView.dismissLoadingView();
                            X5PostActivity.this.mLoadingView.showFailed(response.getRet());
                            X5PostActivity.this.mLoadingView.setOnFailedClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View itemView) {
                                    refreshPost();
                                }
                            });
                        }
                    }

                }
            });

        }
    }


    /**
     * Sends one content request built from the current thread, filter, sort, page and reply
     * fields; the HTML is loaded into the WebView and the returned params fill the native bars.
     */
    private void requestPostContent() {
        try {

            String token;
            // A logged-out user sends an empty token.
            token = AccountManager.getInstance().isLogin() ? AccountManager.getInstance().getToken() : "";

            if (postRequester == null) {
                postRequester = new PostApi<>();
            }

            // The loading view appears only for the first request; pull refreshes and page changes
            // rely on the pull header and the progress bar instead.
            if (firstLoad) {
                if (mLoadingView != null) {
                    mLoadingView.showLoading(true);
                }
                firstLoad = false;
            }
            // Sent as "1" or "0" from the application's admin flag.
            int isAdmin = MyApplication.getInstance().getIsAdmin() ? 1 : 0;
            postRequester.getPostContent("" + threadId, "" + AccountManager.getInstance().getUid(), token,
                    JumpUtils.getDeviceId(), "2", "" + AppConfig.channelName,
                    AppConfig.userAgent, "" + MyApplication.getNetworkType(),
                    "320", AppConfig.APP_VERSION, "" + filterType,
                    "" + sortOrder, "" + filterOrder, "" + replyId, "" + currentPage,
                    "" + pointExtra, "" + isAdmin, new ApiCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            handlePostContent((PostStringEntity) response);
                        }

                        // Retry here repeats only the content request, since settings were already
                        // loaded to get this far.
                        @Override
                        public void onError(Request request, Exception e, int sqlCode) {
                            if (X5PostActivity.this.mLoadingView != null) {
                                X5PostActivity.this.mLoadingView.dismissLoadingView();
                                X5PostActivity.this.mLoadingView.showFailed(sqlCode);
                                X5PostActivity.this.mLoadingView.setOnFailedClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View itemView) {
                                        requestPostContent();
                                    }
                                });
                            }
                        }

                        public void handlePostContent(PostStringEntity response) {
                            // The HTML is loaded only when ret is 0 and data is non-empty; in any
                            // other case the current page stays, and the loading view is still
                            // dismissed below.
                            if (response.getRet() == 0) {
                                if (!TextUtils.isEmpty(response.getData().getData())) {
                                    // The base URL lets relative links and scripts in the server
                                    // HTML resolve against the site, and it is the URL that JS
                                    // callbacks run under.
                                    webView.loadDataWithBaseURL("" + UrlConfig.getBaseUrl(), "" + response.getData().getData(), "text/html", "utf-8", null);
                                    PostStringEntity.Data.Params params = response.getData().getParams();

                                    // A deleted thread hides share, collect and the bottom bar,
                                    // and none of its params are copied.
                                    if (params.getIs_delete() == 1) {
                                        icon_share.setVisibility(View.GONE);
                                        rlCollect.setVisibility(View.GONE);
                                        ll_bottom.setVisibility(View.GONE);

                                    } else {
                                        icon_share.setVisibility(View.VISIBLE);
                                        rlCollect.setVisibility(View.VISIBLE);
                                        ll_bottom.setVisibility(View.VISIBLE);

                                        // Params are applied only when the returned tid equals the
                                        // current threadId as a string; otherwise every field
                                        // keeps its earlier value.
                                        if (threadId.equals("" + params.getTid())) {
                                            threadId = "" + params.getTid();
                                            forumId = params.getFid();
                                            authorId = params.getTouid();
                                            threadTitle = params.getThreadTitle();
                                            likeState = params.getIsping();
                                            collectState = params.getIsfavor();
                                            shareLink = params.getSharelink();
                                            shareImage = params.getShareimg();
                                            shareContent = params.getSharecontent();
                                            replyCount = "" + params.getReplies();
                                            canDelete = params.getIs_can_del();
                                            packageId = params.getPackage_id();
                                            packageStatus = params.getPackage_status();
                                            direct = params.getDirect();

                                            saveViewHistory(params);
                                            // When opened to jump to comments, the flag is cleared
                                            // here and the reply badge is left as it was.
                                            if (scrollToComment) {
                                                scrollToComment = false;
                                            } else {

                                                // The badge appears only for a non-empty count other
                                                // than "0", and adjustBadgePositions places it after
                                                // layout.
                                                if (!TextUtils.isEmpty(replyCount) && !replyCount.equals("0")) {
                                                    tv_reply_num.setVisibility(View.VISIBLE);
                                                    tv_reply_num.setText("" + replyCount);
                                                    adjustBadgePositions();
                                                } else {
                                                    tv_reply_num.setVisibility(View.INVISIBLE);
                                                }

                                            }

                                            // The reply count must be a whole number; e.g. 23
                                            // replies give 3 pages, as traced in calculatePages.
                                            totalPages = calculatePages(Integer.parseInt(replyCount));
                                            LogUtil.debug("Client_get_paramsEvent", "totalPages==>" + totalPages);


                                            // Only the values 1 and 0 change the like icon; any
                                            // other value leaves it as it was.
                                            if (likeState == 1) {
                                                likeIcon.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));

                                            } else if (likeState == 0) {
                                                likeIcon.setImageResource(R.mipmap.ic_forum_like_unselected);
                                            }


                                            setPageText(totalPages, currentPage);

                                            if (collectState == 1) {
                                                imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                                            } else {
                                                imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(mContext, R.color.color_666666)));
                                            }


                                            // The author id is saved in preferences under
                                            // "last_author_id" each time params are applied.
                                            PreferenceManager.getInstance().putInt("last_author_id", authorId);

                                            // The "new" share marker appears only on the signed-in
                                            // user's own thread while pay is open and the marker
                                            // has not been dismissed before; tapping share
                                            // dismisses it for good.
                                            if (AccountManager.getInstance().isLogin() && authorId == AccountManager.getInstance().getUid()
                                                    && SessionManager.getInstance().getBaseSettingData().getOpen_pay() == 1
                                                    && !PreferenceManager.getInstance().getBoolean("share_new_shown", false)) {
                                                // 是作者自己的帖子
                                                imvShareNew.setVisibility(View.VISIBLE);

                                            } else {
                                                imvShareNew.setVisibility(View.GONE);
                                            }
                                            if (packageStatus == 0) {
                                                rlRedPacket.setVisibility(View.GONE);
                                                rlRedPacketHint.setVisibility(View.GONE);
                                            } else if (packageStatus == 2) {

                                                rlRedPacketHint.setVisibility(View.GONE);
                                                rlRedPacket.setVisibility(View.VISIBLE);
                                                imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                            } else if (packageStatus == 1) {
                                                // The hint is shown on the first response with
                                                // status 1 and hidden 10000 ms later; later
                                                // refreshes keep it hidden.
                                                if (!redPacketHintShown) {
                                                    redPacketHintShown = true;
                                                    rlRedPacketHint.setVisibility(View.VISIBLE);
                                                    uiHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            rlRedPacketHint.setVisibility(View.GONE);
                                                        }
                                                    }, 10000);
                                                } else {
                                                    rlRedPacketHint.setVisibility(View.GONE);
                                                }
                                                rlRedPacket.setVisibility(View.VISIBLE);
                                                imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                            }
                                        }
                                    }
                                }
                                LogUtil.debug("onResponse", "" + response.getData().getData());

                            }

                            // Dismissed on every successful callback, whatever ret is, so the
                            // loading view never stays up after a response.
                            if (mLoadingView != null) {
                                mLoadingView.dismissLoadingView();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the native chrome: slide-back, toolbar, pull-to-refresh header, page dropdown and
     * jump dialog, collect and share buttons, bus registration, then the bottom bar and the
     * listeners that need pageJumpDialog.
     */
    private void initView() {
        setSlideBack();
        setSupportActionBar(toolbar);
        rel_root.setFitsSystemWindows(true);
        toolbar.setContentInsetsAbsolute(0, 0);

        likeIcon = (ImageView) findViewById(R.id.imv_like);

        pageDropdown = new PageSelectPopup(mContext);
        pageJumpDialog = new PageJumpDialog(mContext);


        StoreHouseHeader header = new StoreHouseHeader(this);
        // The store-house header draws the post_string text with 20 dp padding above and below.
        header.setPadding(0, DensityUtil.dp2px(this, 20.0f), 0, DensityUtil.dp2px(this, 20.0f));
        header.initWithString(getString(R.string.post_string));

        rotate_header_web_view_frame.setDurationToCloseHeader(500);
        rotate_header_web_view_frame.setHeaderView(header);
        rotate_header_web_view_frame.addPtrUIHandler(header);
        rotate_header_web_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_web_view_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the WebView is at the top (scroll 0 or 1 px);
                // pulling down anywhere else scrolls the page instead.
                return webView.getView().getScrollY() <= 1;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The scroll position is saved before the filters are reset and the page reloads.
                ll_bottom.setVisibility(View.VISIBLE);

                saveScrollState();
                resetFilter();
                refreshPost();
            }
        });

        tvPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pageDropdown.show(totalPages, currentPage, toolbar);
            }
        });

        pageDropdown.setListener(new PageSelectPopup.Listener() {

            @Override
            public void onDismiss() {
                // The cover dims the page behind the dropdown, and the arrow icon flips between
                // down and up to match.
                cover.startAnimation(pageDropdown.getExitAnimation(mContext));
                cover.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_drop_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onShow() {
                cover.setVisibility(View.VISIBLE);
                cover.startAnimation(pageDropdown.getEnterAnimation(mContext));
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_drop_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onPageSelected(int page) {
                // Choosing a page clears replyId so that the server returns that page rather than
                // the page holding a targeted reply.
                currentPage = page;
                replyId = "0";
                refreshPost();

            }
        });

        rlCollect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // collectState 1 sends finalValue 0 to remove the favorite, any other state sends
                // 1 to add it; the progress dialog made here is the one requestCollect shows and
                // dismisses.
                if (collectState == 1) {
                    progressDialog = ProgressDialog.show(mContext, null, "正在取消收藏...");
                    requestCollect(Integer.parseInt(threadId), 0);
                } else {
                    progressDialog = ProgressDialog.show(mContext, null, "正在收藏...");

                    requestCollect(Integer.parseInt(threadId), 1);
                }

            }
        });

        pagerAdapter = new PostPagerAdapter(getSupportFragmentManager());

        // Registering here means the onEvent handlers only become active once a non-empty thread
        // id has led init to initView.
        MyApplication.getBus().register(this);

        icon_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
                imvShareNew.setVisibility(View.GONE);
                PreferenceManager.getInstance().putBoolean("share_new_shown", true);
            }
        });

        initBottomBar();
        initListeners();

    }

    /**
     * Builds share data from the current fields and a drawing-cache screenshot of the WebView. The
     * dialog is created once with a listener that feeds its filter, page and collect actions back
     * into this activity, then reused with updateShareEntity.
     */
    public void showShareDialog() {

        // forumId 0 means content params have not been applied yet, so there is nothing valid to
        // share.
        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }

        shareEntity = new ForumShareEntity(threadId, "" + threadTitle, ""
                + shareLink, "" + shareContent, "" + shareImage, 0, canDelete,
                forumId, packageId, packageStatus, shareType, direct);

        LogUtil.debug("PostActivity", "" + shareEntity);

        shareEntity.setBitmap(webView.getDrawingCache());
        shareEntity.setIsCollect(collectState);
        shareEntity.setAuthorId(authorId);

        if (shareDialog == null) {
            shareDialog = new ForumShareDialog(mContext, shareEntity);
            shareDialog.setShareListener(new ForumShareDialog.ShareListener() {
                @Override
                public void onRefresh() {
                    X5PostActivity.this.resetFilter();
                    saveScrollState();
                    refreshPost();
                }

                @Override
                public void onFilterTypeChanged(int type) {
                    // Any filter change returns to page 1, because the old page number may not
                    // exist in the new result set.
                    filterType = type;
                    currentPage = 1;
                    refreshPost();
                }

                @Override
                public void onFilterOrderChanged(int order) {
                    filterOrder = order;
                    // Filter order 1 forces sortOrder to 2; other orders leave the sort unchanged.
                    if (filterOrder == 1) {
                        sortOrder = 2;
                    }
                    currentPage = 1;
                    refreshPost();

                }

                @Override
                public void onJumpPage() {
                    pageJumpDialog.getInputView().setText(null);
                    // The dialog shows the current position, e.g. page 2 of 5 gives "当前2/5页", and
                    // the input is cleared before each show.
                    String pageText = "当前" + currentPage + "/" + totalPages + "页";
                    pageJumpDialog.getPageTextView().setText(pageText);
                    pageJumpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    pageJumpDialog.show();
                }

                @Override
                public void onCollectChanged(int state) {
                    // Syncs the bottom bar icon and the cached share entity with a collect change
                    // made inside the dialog.
                    collectState = state;
                    if (shareEntity != null) {
                        shareEntity.setIsCollect(collectState);
                    }

                    if (collectState == 1) {
                        imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                    } else {
                        imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(mContext, R.color.color_666666)));
                    }
                }

                @Override
                public void onFinish() {
                    X5PostActivity.this.finish();
                }
            });
        } else {
            shareDialog.updateShareEntity(shareEntity);
        }
        shareDialog.show();
    }

    /**
     * Creates the album layout manager and adapter and wires the share and comment buttons of the
     * bottom bar.
     */
    private void initBottomBar() {

        layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);

        albumAdapter = new PostAlbumAdapter(this);


        post_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();

            }
        });

        post_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no targeted reply, the comment button asks the page script to scroll to the
                // replies and stops progress updates; with one, it opens a fresh copy of this
                // activity for the whole thread with toComment set.
                if (TextUtils.isEmpty(replyId) || replyId.equals("0")) {
                    if (webView != null) {
                        scrollToComment = true;
                        hideProgress = true;
                        webView.loadUrl("javascript:client_view_reply();");
                    }
                } else {
                    if (webView != null) {
                        Intent intent = new Intent(X5PostActivity.this, X5PostActivity.class);
                        intent.putExtra("tid", "" + threadId);
                        intent.putExtra("toComment", true);
                        X5PostActivity.this.startActivity(intent);
                    }
                }
            }
        });

    }



    /**
     * Wires the write-comment and like buttons and the page-jump dialog; it must run after
     * initView has created pageJumpDialog.
     */
    private void initListeners() {
        imgWriteComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick also records this tap, so taps less than 1000 ms apart are all
                // ignored.
                if (isFastDoubleClick()) {
                    return;
                }
                if (AccountManager.getInstance().isLogin()) {
                    if (forumId == 0) {
                        Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                    } else {
                        // replyPending false marks a reply to the thread author, so
                        // ForumReplySuccessEvent later sends "0" as the reply id and shows the
                        // success toast.
                        replyPending = false;
                        // Code 3 is passed to PermissionChecker; when it fails, the publish screen
                        // is not opened.
                        if (!PermissionChecker.check(mContext, 3)) {
                            return;
                        }
                        Intent intent = new Intent(X5PostActivity.this, PostPublicActivity.class);
                        intent.putExtra("t_id", threadId);
                        intent.putExtra("p_id", "0");
                        intent.putExtra("fid", "" + forumId);
                        intent.putExtra("replyId", Integer.toString(authorId));
                        intent.putExtra("r_Id", Integer.toString(authorId));
                        intent.putExtra("r_Name", "楼主");
                        intent.putExtra("threadtitle", "" + threadTitle);
                        startActivity(intent);

                    }

                } else {
                    Intent intent = new Intent(X5PostActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        rl_forum_detail_like.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Native taps clear the JS flag, so the response calls client_ping_thread rather
                // than a page callback.
                pendingJsLike = false;
                if (AccountManager.getInstance().isLogin()) {
                    if (forumId == 0) {
                        Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                    } else {
                        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater
                                .loadAnimator(mContext, R.animator.btn_like_click);
                        animatorSet.setTarget(likeIcon);
                        animatorSet.start();
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                // The button stays disabled while the animation runs, so the like
                                // cannot be sent twice mid-animation.
                                rl_forum_detail_like.setEnabled(false);

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                try {
                                    rl_forum_detail_like.setEnabled(true);

                                    // The icon is changed before the request as an optimistic
                                    // update; the error and failure paths in pingForum call
                                    // showLikeIcon to put back the icon for the unchanged
                                    // likeState.
                                    if (likeState == 0) {
                                        // 之前未点过赞
                                        likeIcon.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                                    } else {
                                        // 之前点过赞
                                        imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                                    }
                                    pingForum(null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }

                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        /* 跳页对话框确认 */
        pageJumpDialog.getConfirmView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input gets a prompt; non-numeric input stays 0 and is rejected like any
                // page outside 1..totalPages, e.g. with 3 pages "4" and "x" both show the error
                // toast.
                String input = pageJumpDialog.getInputView().getText().toString();
                if (StringUtil.isEmpty(input.trim())) {
                    Toast.makeText(X5PostActivity.this, "请输入需要跳转的页数", Toast.LENGTH_SHORT).show();
                } else {
                    int targetPage = 0;
                    try {
                        targetPage = Integer.valueOf(input);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (targetPage >= 1 && targetPage <= totalPages) {
                        currentPage = targetPage;
                        hideSoftInput();
                        pageJumpDialog.dismiss();
                        refreshPost();
                    } else {
                        Toast.makeText(X5PostActivity.this, "请输入正确的页数", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        pageJumpDialog.getCancelView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                pageJumpDialog.dismiss();
            }
        });
    }


    /**
     * Not filtered by tag: any login reloads this thread from page 1 with default filters, keeping
     * the scroll position that is saved first.
     */
    public void onEvent(LoginEvent event) {
        LogUtil.debug("onEvent", "收到LoginEvent");

        if (webView != null) {
            resetFilter();
            saveScrollState();
            refreshPost();
        }

    }

    /**
     * 登录失败相应
     *
     * @param event
     */
    public void onEvent(WebviewLoginEvent event) {
        // Only answers when the user is still logged out and the page gave a callback name; it
        // calls that function with status 0 and an error object.
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        LogUtil.debug("onEvent", "收到WebviewLoginEvent");


        if (webView != null) {
            if (!AccountManager.getInstance().isLogin()) {
                if (!TextUtils.isEmpty(event.getJsCallbackName())) {
                    JSONObject jsonCallback = new JSONObject();
                    jsonCallback.put("error", "登录失败");
                    final String callBackString = "javascript:" + event.getJsCallbackName() + "(0," + jsonCallback.toString() + ");";
                    webView.loadUrl(callBackString);
                }
            }

        }
    }

    /**
     * Each listener runs once after the next layout, when widths are known, then removes itself.
     * The reply badge sits at the comment icon's right edge minus width / 2.2, e.g. right 300 and
     * width 44 give x = 280, raised by a quarter of its height; the like badge takes the same y.
     */
    private void adjustBadgePositions() {
        tv_reply_num.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_reply_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tv_reply_num.setX(imvComment.getRight() - tv_reply_num.getWidth() / 2.2f);
                tv_reply_num.setTranslationY(-tv_reply_num.getHeight() / 4);
            }
        });
        post_zan_num.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                post_zan_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                post_zan_num.setX(imvLike.getRight() - post_zan_num.getWidth() / 2.2f);
                LogUtil.print("post_zan_num_x===>" + post_zan_num.getX() + "post_zan_num_trans===>" + post_zan_num.getTranslationX() + "width===>" + post_zan_num.getWidth());
                post_zan_num.setY(tv_reply_num.getY());
            }
        });
    }

    /**
     * Restores default filter, sort and paging and pushes the filter to an existing share dialog
     * so its choices match.
     */
    private void resetFilter() {
        filterType = 0;
        sortOrder = 2;
        filterOrder = 0;
        currentPage = 1;
        totalPages = 1;

        if (shareDialog != null) {
            shareDialog.setFilter(filterType, filterOrder);
        }

    }

    /**
     * The click time is recorded on every call. Example: taps at 5000 and 5800 differ by 800 ms,
     * which is within 1000, so the second is a double click; the first tap compares against 0 and
     * passes.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (timeD <= 1000) {
            return true;
        }
        return false;
    }

    /**
     * Handles the album, gift and file-chooser results. Request codes 520 and 720 refresh the
     * album from the shared selection, and 564 opens a gift dialog aimed at the thread author. The
     * rest only applies while a WebView upload is pending.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PHOTO) {
            albumAdapter.setImagePaths(MyApplication.getmSeletedImg());
        } else if (requestCode == 564) {

            GiftDialog giftDialog = new GiftDialog();
            GiftSourceEntity sourceEntity = new GiftSourceEntity();
            sourceEntity.setType(1);
            sourceEntity.setToUid(authorId);
            sourceEntity.setTargetId(authorId);
            giftDialog.show(getSupportFragmentManager(), sourceEntity);
        } else if (requestCode == 720) {
            albumAdapter.setImagePaths(MyApplication.getmSeletedImg());
        }
        if (fileChooserCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // results stays null unless the picker returned OK with a usable path, and null tells the
        // page the choice was cancelled; the callback is cleared afterwards so it is answered only
        // once.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            String path;
            // Code 3 is the video picker, which returns the path in the "photo" extra; code 2 is
            // the photo picker, whose first selected image is compressed before it is turned into
            // a content Uri.
            if (requestCode == 3) {
                //视频返回
                if (data != null && !(path = data.getStringExtra("photo")).equals("")) {
                    results = new Uri[]{getImageContentUri(mContext, new File(path))};
                }
            } else if (requestCode == 2 && MyApplication.getmSeletedImg().size() > 0
                    && !(path = (String) MyApplication.getmSeletedImg().get(0)).equals("")) {
                //照片返回
                path = ImageFileUtil.getCompressedPath(path);
                results = new Uri[]{getImageContentUri(mContext, new File(path))};
            }
        }
        fileChooserCallback.onReceiveValue(results);
        fileChooserCallback = null;
    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path and returns its
     * content Uri; if there is none, a new row is inserted for an existing file, and a missing
     * file gives null.
     */
    public Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(android.provider.MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Chrome client for the thread page; the super constructor receives the QFNewPost name and
     * WapAppInterface type.
     */
    public class ChromeClient extends InjectedWapChromeClient {

        public ChromeClient() {
            super("QFNewPost", WapAppInterface.class);
        }

        private View customView;
        private View originalView;
        private IX5WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The transport is given this same WebView, so a window the page opens loads into the
            // current view.
            LogUtil.debug("onCreateWindow", "执行了onCreateWindow");
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(view);
            resultMsg.sendToTarget();
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        /*
         * 此方法为全屏处理
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // 先把webView从根视图移除
            WebView webView = (WebView) findViewById(R.id.webview);
            // For fullscreen video, the WebView is swapped out of its parent for the player view,
            // and both views plus the callback are kept so onHideCustomView can reverse the swap.
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            // 再把视频全屏播放界面添加到根视图
            parent.addView(view);
            customView = view;
            originalView = webView;
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            // 当返回键取消全屏回调
            if (customViewCallback != null) {
                // The callback is told first and then dropped, so the same hide is not reported
                // twice.
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            if (customView != null) {
                ViewGroup parent = (ViewGroup) customView.getParent();
                parent.removeView(customView);
                // 再把正常模式下的播放界面添加到根视图
                parent.addView(originalView);
            }
        }

        /**
         * Older chooser entry: opens a system content picker for any type under request code 0,
         * then passes the callback to the super class.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
            Log.i("ChromeClient", "openFileChooser enter");
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "choose files"), 0);
            super.openFileChooser(valueCallback, s, s1);
        }

        /**
         * The bar jumps in coarse steps rather than following progress: e.g. 45 shows 80, 85 shows
         * 90 and 95 shows 100. At exactly 100 the bar hides, the bottom bar shows and the pull
         * refresh ends.
         */
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            try {
                if (!hideProgress) {
                    if (progressbar != null) {
                        if (newProgress <= 80) {
                            progressbar.setProgress(80);
                        } else if (newProgress <= 90) {
                            progressbar.setProgress(90);
                        } else {
                            progressbar.setProgress(100);
                        }

                    }
                    if (newProgress == 100) {
                        progressbar.setVisibility(View.GONE);
                        linBottom.setVisibility(View.VISIBLE);
                        rotate_header_web_view_frame.refreshComplete();
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtil.debug("onShowFileChooser==>", "执行了");

            // A still-pending earlier request is answered with null before the new callback
            // replaces it, so the earlier page request is not left open.
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
            }
            fileChooserCallback = filePathCallback;
            resetFileChooser = true;
            if (photoDialog == null) {
                initPhotoDialog();
            }
            photoDialog.show();
            resetFileChooser = true;
            // The shared selection is cleared so that onActivityResult reads only what the user
            // picks now; returning true tells the WebView the app handles the chooser.
            MyApplication.getmSeletedImg().clear();
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.debug("onJsAlert", "onJsAlert");

            // Alerts become a native dialog that cannot be cancelled; the page script stays
            // blocked until the OK button calls confirm.
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                    X5PostActivity.this).setTitle("提示").setMessage(message).setPositiveButton("好",
                    new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            result.confirm();
                        }
                    });
            localBuilder.setCancelable(false);
            localBuilder.create();
            localBuilder.show();
            return true;

        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView webview, String title) {
            super.onReceivedTitle(webview, title);
        }
    }

    /**
     * Hides the keyboard from the focused view, or from the jump dialog's input when nothing has
     * focus.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) X5PostActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(X5PostActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                imm.hideSoftInputFromWindow(pageJumpDialog.getInputView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }

    }


    /**
     * Scan results for this page go back to the page script: the sentinel result string means the
     * scan was cancelled and is reported with status 2 and an error, and any other result is sent
     * as content with status 1.
     */
    public void onEvent(CaptureEvent event) {
        LogUtil.debug("onCaptureEvent", "收到了onCaptureEvent" + event.getResult());
        if (!pageTag.equals(event.getTag())) {
            return;
        }

        if (!event.getResult().equals("qianfan##1024")) {

            JSONObject jsonNotFriends = new JSONObject();
            jsonNotFriends.put("content", event.getResult());

            FunctionCallback.callBack(webView, 1, jsonNotFriends.toString(), event.getJsCallbackName());

        } else {

            JSONObject jsonCallback = new JSONObject();
            jsonCallback.put("error", "取消了扫一扫");
            FunctionCallback.callBack(webView, 2, jsonCallback.toString(), event.getJsCallbackName());


        }

    }

    @OnClick({
            R.id.rl_finish,

    })
    public void onClick(View view) {
        // The finish button goes through onBackPressed, so it honors goToMainOnBack like the back
        // key.
        switch (view.getId()) {

            case R.id.rl_finish:
                onBackPressed();
                break;

        }
    }

    public void getAuthorId() {
    }

    /**
     * Page-script version of the write-comment button: same login, loading and permission checks,
     * but without the double-click guard.
     */
    public void onEvent(ReplyEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }

        if (AccountManager.getInstance().isLogin()) {
            replyPending = false;
            if (forumId == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            } else {
                if (!PermissionChecker.check(mContext, 3)) {
                    return;
                }
                Intent intent = new Intent(this, PostPublicActivity.class);
                intent.putExtra("t_id", threadId);
                intent.putExtra("p_id", "0");
                intent.putExtra("fid", "" + forumId);
                intent.putExtra("replyId", Integer.toString(authorId));
                intent.putExtra("r_Id", Integer.toString(authorId));
                intent.putExtra("r_Name", "楼主");
                intent.putExtra("threadtitle", "" + threadTitle);
                startActivity(intent);

            }

        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Returns the event's id to the page callback as a number under key "id"; the id must parse as
     * an integer.
     */
    public void onEvent(ReplyIdEvent event) {

        if (!pageTag.equals(event.getTag())) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", Integer.valueOf(event.getId()));

        FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getCallbackName());
    }

    private void setPageText(int totalPages, int currentPage) {
        tvPage.setVisibility(View.VISIBLE);
        // The indicator reads current/total, e.g. page 2 of 5 shows "2/5".
        tvPage.setText(currentPage + "/" + totalPages);
        tvPage.setVisibility(View.VISIBLE);
    }

    // 每页10条回复
    private int calculatePages(int replies) {
        // Pages are ceil(replies / 10) with a minimum of 1: 0 gives 1, 20 gives 2, and 23 gives 2
        // + 1 = 3.
        int pages = 1;
        if (replies == 0) {
            pages = 1;
        } else {
            pages = replies / 10;
            pages += replies % 10 > 0 ? 1 : 0;
        }
        return pages;
    }

    /**
     * The page reports its own total page count and like count; the total replaces the value
     * computed from replies, and a like count of 0 hides the like badge.
     */
    public void onEvent(TotalPageEvent event) {
        try {
            if (!event.getTag().equals(pageTag)) {
                return;
            }

            totalPages = event.getTotalPages();
            LogUtil.print("Client_get_totalpageEvent========>totalPages:" + event.getTotalPages());

            if (event.getLikeNum() == 0) {
                post_zan_num.setVisibility(View.GONE);
            } else {
                post_zan_num.setVisibility(View.VISIBLE);
                post_zan_num.setText("" + event.getLikeNum());
                adjustBadgePositions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onEvent(NoticeEvent event) {

        if (!event.getTag().equals(pageTag)) {
            return;
        }
    }

    /**
     * Asks the page script to jump to its reward section; RewardJumpEvent reaches it without any
     * tag check.
     */
    private void jumpToReward() {
        webView.loadUrl("javascript:client_reward_jump()");
    }


    /**
     * Stores a history entry of type 1 for the current user with the thread id, title and reply
     * count; the like count is set to -1.
     */
    private void saveViewHistory(PostStringEntity.Data.Params params) {
        ViewHistoryItemEntity item = new ViewHistoryItemEntity();
        item.setUid(AccountManager.getInstance().getUid());
        item.setSide_id(params.getTid());
        item.setContent(params.getThreadTitle());
        item.setNum_replay(params.getReplies());
        item.setType(1);
        item.setNum_like(-1);
        UserDataStore.getHistoryStore().save(item);
    }

    /**
     * Page-initiated like: the flag makes the response update the native icon and call the page's
     * own callback name.
     */
    public void onEvent(PingThreadEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        pendingJsLike = true;
        pingForum("" + event.getCallbackName());
    }

    public void onEvent(RewardJumpEvent event) {
        jumpToReward();
    }


    /**
     * Toggles the like on the server. action is 0 to unlike when likeState is 1, otherwise 1.
     * onBefore and onAfter hold the shared requesting flag and the button's enabled state around
     * the call, and a call made while requesting is true is dropped.
     */
    private void pingForum(final String callbackId) {
        if (requesting) {
            return;
        }

        final int action = likeState == 1 ? 0 : 1;

        pingRequester.pingThread(action, "" + authorId, "" + threadId, threadTitle, 3, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                handlePingResponse((SimpleReplyEntity) response);
            }

            @Override
            public void onError(Request request, Exception e, int sqlCode) {
                try {
                    // A network error restores the icon for the unchanged likeState, undoing the
                    // optimistic icon set in the animation listener.
                    showLikeIcon();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    requesting = true;
                    rl_forum_detail_like.setEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    requesting = false;
                    if (rl_forum_detail_like != null) {
                        rl_forum_detail_like.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            public void handlePingResponse(SimpleReplyEntity response) {
                try {
                    if (response.getRet() == 0) {
                        String uid = "" + AccountManager.getInstance().getUid();
                        String uname = "" + AccountManager.getInstance().getUserName();
                        String faceicon = "" + AccountManager.getInstance().getFaceUrl();

                        int likeNum;
                        // The badge count is updated locally from its text: not liked with "4"
                        // becomes 5, and liked with "1" becomes 0, which hides and empties the
                        // badge.
                        if (likeState == 0) {
                            // 之前未点过赞
                            String like = post_zan_num.getText().toString();
                            likeNum = StringUtil.isEmpty(like) ? 0 : Integer.parseInt(like);
                            likeNum += 1;
                            post_zan_num.setVisibility(View.VISIBLE);
                            post_zan_num.setText(String.valueOf(likeNum));

                        } else {
                            // 之前点过赞
                            likeNum = Integer.parseInt(post_zan_num.getText().toString()) - 1;
                            if (likeNum <= 0) {
                                post_zan_num.setVisibility(View.GONE);
                                post_zan_num.setText("");
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(String.valueOf(likeNum));
                            }
                        }
                        adjustBadgePositions();
                        // Page-initiated likes call the page's named function, native taps call
                        // client_ping_thread; both receive the user id plus the user name and face
                        // URL as quoted JSON strings.
                        if (pendingJsLike) {
                            if (likeState == 0) {
                                likeIcon.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                            } else {
                                likeIcon.setImageResource(R.mipmap.ic_forum_like_unselected);
                            }
                            FunctionCallback.loadJavaScript(webView, callbackId + "(" + uid + "," + JSON.toJSONString(uname) + "," + JSON.toJSONString(faceicon) + ");");
                        } else
                            webView.loadUrl("javascript:client_ping_thread(" + uid + "," + JSON.toJSONString(uname) + "," + JSON.toJSONString(faceicon) + ")");


                        // likeState flips only after a ret 0 response, so every branch above reads
                        // the state from before the toggle.
                        if (likeState == 0) {
                            likeState = 1;
                        } else {
                            likeState = 0;
                        }

                    } else {
                        showLikeIcon();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.debug("requestPingForum", "点赞：" + e.toString());
                }
            }

        });
    }

    /** Shows the like icon for likeState: plain when 0, tinted when liked. */
    private void showLikeIcon() {
        if (likeState == 0) {
            likeIcon.setImageResource(R.mipmap.ic_forum_like_unselected);
        } else {
            likeIcon.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
        }
    }

    @Deprecated
    public void onEvent(ForumLegacyEvent event) {
    }

    public void onEvent(FollowUserEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        // A follow state of 1 sends action 0 to unfollow, any other state sends 1 to follow; the
        // request is dropped while another like or follow is running.
        final int action = event.getFollowState() == 1 ? 0 : 1;

        if (requesting) {
            return;
        }
        followRequester.followUser("" + authorId, action, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleFollowResponse((SimpleReplyEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    requesting = true;
                    if (action == 1) {
                        // Only actions 1 and 0 pick a message; both produce a dialog, so the show
                        // call below always has one.
                        progressDialog = ProgressDialog.show(mContext, null, "正在关注用户...");
                    } else if (action == 0) {
                        progressDialog = ProgressDialog.show(mContext, null, "正在取消关注用户...");
                    }
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Dismissal runs on the UI thread and is skipped once the activity is finishing,
                // so a dialog is not dismissed from a dead window.
                X5PostActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            requesting = false;
                            if (!X5PostActivity.this.isFinishing() && progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            public void handleFollowResponse(SimpleReplyEntity response) {
                super.onSuccess(response);
                if (response.getRet() == 0) {
                    // On ret 0 the page's callback receives the new action value (1 followed, 0
                    // unfollowed) and a matching toast appears.
                    FunctionCallback.loadJavaScript(webView, event.getCallbackName() + "(" + action + ");");
                    if (action == 1) {
                        // 关注成功
                        Toast.makeText(X5PostActivity.this, "关注用户成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(X5PostActivity.this, "取消关注用户成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
    }


    /**
     * PostPublicActivity's published reply (its blocks as JSON) comes in as a reply of its blocks' text.
     */
    public void onEvent(PublishSuccessEvent event) {
        StringBuilder text = new StringBuilder();
        // The published content is a JSON array of blocks; only their input text is joined in
        // order, with null text counted as empty, and it is forwarded to the reply handler below.
        for (AddImgTextEntity block : JSON.parseArray(event.getContent(), AddImgTextEntity.class)) {
            text.append(block.getInputContent() == null ? "" : block.getInputContent());
        }
        onEvent(new ForumReplySuccessEvent(event.getThreadId(), text.toString(), "", "", event.getPid(), null));
    }

    public void onEvent(ForumReplySuccessEvent event) {

        try {
            // Accepts only events whose tag equals the current thread id, unlike the pageTag
            // checks elsewhere.
            if (!threadId.equals(event.getTag())) {
                return;
            }
            String reply_id = replyPending ? replyParentId : "0";
            commentContent = "" + event.getReplyContent();

            // Emoji markers of the form [s:digits], e.g. "[s:12]", are swapped for inline base64
            // PNG images 24 px square; markers without a matching emoji are left as text. After
            // each swap line breaks are removed, so the text stays on one line in the JS call.
            Pattern pattern = Pattern.compile("\\[s:[0-9]+\\]");
            Matcher matcher = pattern.matcher(commentContent);


            // 将表情标记替换为base64图片
            while (matcher.find()) {
                String filterStr = matcher.group();
                Emojicon emojiMap = DisplayRules.getEmojiFromName(filterStr);
                if (emojiMap != null) {
                    int emojiRid = emojiMap.getIcon();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), emojiRid);
                    String emojiString = "<img src='data:image/png;base64," + BitmapUtil.toBase64(bitmap) + "' width='24' height='24' />";
                    commentContent = commentContent.replace(filterStr, emojiString).replace("\n", "").replace("\r", "");
                }
            }


            // JSON.toJSONString turns each value into a quoted, escaped string literal, so the
            // reply id, face URL, name and content can go into the script call.
            final String commentStr = "javascript:client_comment_user(" + JSON.toJSONString("" + reply_id) + ","
                    + JSON.toJSONString("" + AccountManager.getInstance().getFaceUrl()) + "," + JSON.toJSONString("" + AccountManager.getInstance().getUserName()) + ","
                    + JSON.toJSONString(commentContent) + ")";

            LogUtil.debug("ForumReplySuccessEvent", "url: " + commentStr);
            // The reply count goes up by one locally and the page count is recomputed, e.g. 10
            // replies become 11, moving the total from 1 page to 2.
            int replyNum = Integer.parseInt(replyCount) + 1;
            replyCount = "" + replyNum;
            tv_reply_num.setText(String.valueOf(replyNum));
            tv_reply_num.setVisibility(View.VISIBLE);
            adjustBadgePositions();
            totalPages = calculatePages(replyNum);
            setPageText(totalPages, currentPage);

            webView.evaluateJavascript(commentStr, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    logEvalResult(s);
                }

                public void logEvalResult(String s) {
                    LogUtil.debug("onReceiveValue", "s==>" + s);
                }
            });

            // The toast is shown only for replies to the thread author; replies to a comment show
            // none.
            if (!replyPending) {
                Toast.makeText(mContext, "回帖成功", Toast.LENGTH_LONG).show();
            }

            // The shared selected images and the album are cleared after a reply, so the next
            // reply starts empty.
            MyApplication.getmSeletedImg().clear();
            albumAdapter.clearImages();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the report screen for this thread with belong type 1 and type 2 after login; user,
     * thread and extend ids are passed as integers.
     */
    public void onEvent(ReportEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        if (!AccountManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("user_id", Integer.valueOf(event.getUserId()));
            intent.putExtra("belong_type", 1);
            intent.putExtra("type", 2);
            intent.putExtra("belong_id", Integer.valueOf(threadId));
            intent.putExtra("extend_id", Integer.valueOf(event.getExtendId()));
            startActivity(intent);
        }
    }

    public void onEvent(PageChangeEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        // A page beyond totalPages is ignored, but the indicator is rewritten either way.
        if (event.getPage() <= totalPages) {
            currentPage = event.getPage();
        }

        tvPage.setText(currentPage + "/" + totalPages);
    }

    /**
     * Starts a reply to a comment. replyPending true and replyParentId keep the comment's pid, so
     * ForumReplySuccessEvent passes it to the page and skips the toast.
     */
    public void onEvent(ReplyCommentEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
        } else {
            if (!PermissionChecker.check(mContext, 3)) {
                return;
            }
            Intent intent = new Intent(this, PostPublicActivity.class);
            intent.putExtra("t_id", threadId);
            intent.putExtra("p_id", "" + event.getPid());
            intent.putExtra("fid", "" + forumId);
            intent.putExtra("replyId", Integer.toString(authorId));
            intent.putExtra("r_Id", event.getReplyUserId());
            intent.putExtra("r_Name", event.getReplyUserName());
            intent.putExtra("r_hint_Name", event.getHintName());
            intent.putExtra("threadtitle", threadTitle);
            startActivity(intent);
            replyPending = true;
            replyParentId = event.getPid();
        }
    }

    public void onEvent(RewardListEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        LogUtil.info("zhangsan", "postActivity rewardlist");
        event.getTid();
        event.getIndex();
        String typeHeader = event.getTypeHeader();

        Intent intent = new Intent(this, RankListActivity.class);
        // An empty thread id is sent as tid 0.
        intent.putExtra("tid", StringUtil.isEmpty(threadId) ? 0 : Integer.valueOf(threadId));
        intent.putExtra("type", 1);
        intent.putExtra("type_header", typeHeader);
        startActivity(intent);
    }

    /**
     * Page-requested refresh: unlike the pull refresh, the scroll position is not saved first.
     */
    public void onEvent(QfH5_RefreshEvent event) {
        if (!pageTag.equals(event.getTag())) {
            return;
        }
        resetFilter();
        refreshPost();
    }

    public void onEvent(QfH5_OpenShareDialogEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        try {
            showShareDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shares straight to one platform picked by number: 1 to 5 call the matching ShareHelper
     * method with a WebView screenshot, 6 opens the full share dialog, and any other value reports
     * an error to the page callback when one is registered.
     */
    public void onEvent(QfH5_OpenShareEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        LogUtil.debug("PostActivity", "QfH5_OpenShareEvent===>platform: " + event.getPlatform());
        ShareHelper shareHelper = new ShareHelper(mContext, getSupportFragmentManager(), "" + threadId, "" + threadTitle, ""
                + shareLink, "" + shareContent, "" + shareImage, 0, shareType, wxParams, null);


        shareHelper.setScreenshot(webView.getDrawingCache());
        switch (event.getPlatform()) {
            case 1:
                shareHelper.shareToWeibo();
                break;
            case 2:
                shareHelper.shareToMoments();
                break;
            case 3:
                shareHelper.shareToQzone();
                break;
            case 4:
                shareHelper.shareToWechat();
                break;
            case 5:
                shareHelper.shareToQQ();
                break;
            case 6:
                ShareEntity shareEntity = new ShareEntity("" + threadId, "" + threadTitle, ""
                        + shareLink, "" + shareContent, "" + shareImage, 0, shareType, direct);
                new ShareDialog(mContext, 0).showShare(shareEntity, null, null);
                break;
            default:
                if (!StringUtil.isEmpty(platformCallbackId)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "" + "分享平台错误，platforum:0不存在");
                    FunctionCallback.callBack(webView, 0, jsonObject.toString(), platformCallbackId);
                }

        }

    }

    /**
     * The page replaces the share title, link, image, text, app link and type; wxParams is
     * cleared, and the callback name and new-JS flag decide whether share results are reported
     * back.
     */
    public void onEvent(QfH5_SetShareInfoEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }


        threadTitle = "" + event.getTitle();
        shareLink = "" + event.getUrl();
        shareImage = "" + event.getImage();
        shareContent = "" + event.getDescription();
        shareCallbackEnabled = event.isFromNewJS();
        platformCallbackId = event.getFunctionName();
        direct = event.getShareAppLink();
        shareType = event.getShareType();
        wxParams = null;

        LogUtil.debug("PostActivity", "QfH5_SetShareInfoEvent===>threadTitle: " + threadTitle
                + "; shareLink : " + shareLink + ": sahreimg: " + shareImage + "; sharecontent: "
                + shareContent);
    }

    /**
     * Not filtered by tag; it needs a registered callback and the new-JS flag, and the callback
     * runs 500 ms later with the platform type.
     */
    public void onEvent(QfH5_ShareSuccessEvent event) {
        if (StringUtil.isEmpty(platformCallbackId)) {
            return;
        }
        if (webView != null) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.debug("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getPlatType());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", Integer.valueOf(event.getPlatType()));

                        if (shareCallbackEnabled) {
                            FunctionCallback.callBack(webView, 1, jsonObject.toString(), platformCallbackId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }

    }

    /**
     * Same gate and delay as the success case, but the page receives status 0 and the failure
     * reason.
     */
    public void onEvent(QfH5_ShareFailedEvent event) {

        if (StringUtil.isEmpty(platformCallbackId)) {
            return;
        }
        if (webView != null) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.debug("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "" + event.getFailedReason());
                    if (shareCallbackEnabled) {
                        FunctionCallback.callBack(webView, 0, jsonObject.toString(), platformCallbackId);
                    }
                }
            }, 500);
        }
    }

    public void onEvent(QfH5_HideMenuEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        // Only type 2 events toggle the share and collect buttons; hideMenu 1 hides them, any
        // other value shows them.
        if (event.getType() == 2) {
            if (event.getHideMenu() == 1) {
                icon_share.setVisibility(View.GONE);
                rlCollect.setVisibility(View.GONE);
            } else {
                icon_share.setVisibility(View.VISIBLE);
                rlCollect.setVisibility(View.VISIBLE);
            }

        }
    }

    public void onEvent(QfH5_SetSharableEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        LogUtil.debug("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());


        // Applies only to a share dialog that already exists; before the first share tap the
        // request is ignored.
        if (shareDialog == null) {
            return;
        }
        if (event.getHide() == 1) {
            LogUtil.debug("webviewActivity", "QfH5_SetSharableEvent===>hide");
            shareDialog.hideShare();
        } else {
            LogUtil.debug("webviewActivity", "QfH5_SetSharableEvent===>show");
            shareDialog.showShare();
        }
    }

    /**
     * Same rule as the sharable event: without an existing dialog nothing changes, and 1 hides the
     * out-open option while other values show it.
     */
    public void onEvent(QfH5_SetOutOpenEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        LogUtil.debug("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHideOut());

        if (shareDialog == null) {
            return;
        }
        if (event.getHideOut() == 1) {
            LogUtil.debug("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
            shareDialog.hideOutOpen();
        } else {
            LogUtil.debug("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            shareDialog.showOutOpen();
        }
    }


    public void onEvent(ClosePageEvent event) {

        if (!event.getTag().equals(pageTag)) {
            return;
        }

        // Type 1 opens the main screen in a new task before this page finishes; other types only
        // finish.
        if (event.getType() == 1) {
            Intent intent = new Intent(X5PostActivity.this, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            X5PostActivity.this.startActivity(intent);
        }
        X5PostActivity.this.finish();

    }

    /**
     * Handles reward results from this page's scene 1. Status 1 with type 4 calls back with the
     * gold and description, an empty string when none is given; type 3 stores the order for
     * PayResultEvent; status 2 reports the error with status 2.
     */
    public void onEvent(RewardEvent event) {
        if (!event.getSourceTag().equals(pageTag)) {
            return;
        }
        if (event.getScene() != 1) {
            return;
        }
        if (event.getStatus() == 1) {
            if (event.getRewardType() == 4) {
                try {
                    String desc;
                    if (!StringUtil.isEmpty(event.getExtra().getContent())) {
                        desc = event.getExtra().getContent();
                    } else {
                        desc = event.getExtra().getContent();
                        if (StringUtil.isEmpty(desc)) {
                            desc = "";
                        }
                    }

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", 0);
                    jsonObject.put("cash", 0);
                    jsonObject.put("gold", event.getGold());
                    jsonObject.put("desc", desc);
                    FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getFunctionName());

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (event.getRewardType() == 3) {
                rewardId = event.getOrderId();
                rewardGold = event.getGold();
                rewardDesc = event.getDesc();
            }
        } else if (event.getStatus() == 2) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "" + event.getError());
            FunctionCallback.callBack(webView, 2, jsonObject.toString(), event.getFunctionName());
        }
    }

    /**
     * Not filtered by tag: every entry gets the app scheme link to this thread, e.g. tid 42 gives
     * "<scheme>://thread/?tid=42", before the list is returned to the page callback.
     */
    public void onEvent(RedPacketListEvent event) {
        try {
            List<RedPacketJsEntity> list = event.getList();
            for (RedPacketJsEntity entity : list) {
                entity.setScheme(getString(R.string.app_name_pinyin) + "://thread/?tid=" + threadId);
            }
            FunctionCallback.callBack(webView, 0, JSONArray.toJSON(list).toString(), event.getCallbackName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The caller must create progressDialog before calling, because onBefore shows it without a
     * null check. On ret 0 the state flips from its previous value and the cached share entity,
     * open dialog and icon follow.
     */
    private void requestCollect(int threadId, int finalValue) {
        pingRequester.collectThread(threadId, finalValue, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleCollectResponse((SimpleReplyEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progressDialog.show();

            }

            @Override
            public void onAfter() {
                super.onAfter();
                X5PostActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!X5PostActivity.this.isFinishing() && progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            public void handleCollectResponse(SimpleReplyEntity response) {
                super.onSuccess(response);


                if (response.getRet() == 0) {
                    if (collectState == 0) {
                        collectState = 1;
                        if (shareEntity != null) {
                            shareEntity.setIsCollect(collectState);
                        }
                        if (shareDialog != null) {
                            shareDialog.refreshCollectState();
                        }

                        imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));

                        Toast.makeText(X5PostActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        collectState = 0;
                        if (shareEntity != null) {
                            shareEntity.setIsCollect(collectState);
                        }
                        if (shareDialog != null) {
                            shareDialog.refreshCollectState();
                        }
                        imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(mContext, R.color.color_666666)));

                        Toast.makeText(X5PostActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });
    }


    @Override
    protected void onResume() {
        // Timers and JS come back on here, reversing onPause and onStop.
        if (webView != null) {
            webView.resumeTimers();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }
        super.onResume();

    }

    @Override
    protected void onStop() {
        if (webView != null) {
            // JS is switched off while the page is hidden, so page scripts stop running in the
            // background.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        }
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        // The scroll position is saved before anything is torn down, and the bus is unregistered
        // so no handler touches the destroyed views.
        try {
            saveScrollState();
            MyApplication.removemSeletedImg();
            MyApplication.getBus().unregister(this);
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            rootView.removeAllViews();
            if (webView != null) {
                webView.removeJavascriptInterface("QFNew");
                webView.removeJavascriptInterface("QFH5");

                webView.setVisibility(View.GONE);
                webView.removeAllViews();
            }

            if (webView != null) {
                webView.destroy();
            }

            if (webView != null) {
                rel_root.removeView(webView);
            }

            // Drops the delayed red packet hint runnable still queued on uiHandler.
            uiHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    private void saveScrollState() {
        // Keyed by the thread id parsed as an integer: a new state row is saved with flag 1, or
        // the existing one gets the current WebView scroll offset.
        ForumViewStateEntity entity = ForumViewStateHelper.getState(Integer.parseInt(threadId));
        if (entity == null) {
            ForumViewStateHelper.saveState(Integer.parseInt(threadId), webView.getWebScrollY(), 1);
        } else {
            entity.setScrollY(webView.getWebScrollY());
            UserDataStore.getForumStore().save(entity);
        }
    }

    private int getSavedScrollY() {
        ForumViewStateEntity entity = ForumViewStateHelper.getState(Integer.parseInt(threadId));
        // A thread without a saved state returns 0, so nothing is scrolled.
        return null == entity ? 0 : entity.getScrollY();
    }


    public void onEvent(PayResultEvent event) {
        // Only result code 9000 for the order stored by a type 3 RewardEvent triggers
        // client_reward_success, with 2 and the stored gold and description after the user fields.
        if (event.getResultCode() == 9000) {
            if (rewardId == event.getOrderId()) {

                String callbackString = "javascript:client_reward_success(" + AccountManager.getInstance().getUid() + "," + JSON.toJSONString("" + AccountManager.getInstance().getUserName()) + "," + JSON.toJSONString("" + AccountManager.getInstance().getFaceUrl()) + ",2," + rewardGold + "," + JSON.toJSONString("" + rewardDesc) + ")";
                if (webView != null) {
                    webView.loadUrl(callbackString);
                }
            }
        }
    }

    /**
     * Copies the page's settings into the filter fields and the share dialog but does not reload;
     * the next refreshPost uses them.
     */
    public void onEvent(PostSettingEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        filterType = event.getClickCount();
        sortOrder = event.getPageSize();
        filterOrder = event.getIsPrivate();
        if (shareDialog != null) {
            shareDialog.setFilter(filterType, filterOrder);
        }

    }

    @Override
    public void onBackPressed() {

        // Set for deep links that opened this page as task root, or by the isGoToMain extra.
        if (goToMainOnBack) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    public void onEvent(TaskFinishedEvent event) {
        // Reported only after a page registered a callback through PostSideEvent; this sends
        // status 1 with the sid and user id.
        if (TextUtils.isEmpty(paiCallbackId))
            return;

        String sid = "" + event.getSid();
        String uid = "" + AccountManager.getInstance().getUid();
        final JSONObject callbackJson = new JSONObject();
        callbackJson.put("sid", sid);
        callbackJson.put("uid", uid);
        FunctionCallback.callBack(webView, 1, callbackJson.toString(), paiCallbackId);
        LogUtil.debug("UploadPaiSuccessEvent", "webview本地圈发布成功");

    }

    public void onEvent(TaskRemovedEvent event) {
        if (TextUtils.isEmpty(paiCallbackId))
            return;


        final JSONObject callbackJson = new JSONObject();
        // Failure is sent with status 0 and a message built from the pai_name string.
        String message = mContext.getString(R.string.pai_name) + "发布失败";
        callbackJson.put("error", "" + message);
        FunctionCallback.callBack(webView, 0, callbackJson.toJSONString(), paiCallbackId);
        LogUtil.debug("UploadPaiFailedEvent", "本地圈发布失败");

    }

    public void onEvent(PostSideEvent event) {
        if (!pageTag.equals(event.getTag())) {
            return;
        }
        // Stores the page's function name that the Task events later call.
        paiCallbackId = event.getFunctionName();
    }

    /**
     * 帖子发布失败
     *
     * @param event
     */
    public void onEvent(TaskChangedEvent event) {

        // Needs a callback registered through PostThreadEvent; this sends status 2 with a failure
        // message.
        if (TextUtils.isEmpty(forumCallbackId))
            return;

        final JSONObject callbackJson = new JSONObject();
        String message = "帖子发布失败";
        callbackJson.put("error", "" + message);
        FunctionCallback.callBack(webView, 2, callbackJson.toString(), forumCallbackId);
        LogUtil.debug("UploadForumFailedlEvent", "帖子发布失败");

    }

    /**
     * 帖子发布成功
     *
     * @param event
     */
    public void onEvent(TaskAddedEvent event) {

        // Success sends status 1 with the new tid, fid, title and user id to the registered
        // callback.
        if (TextUtils.isEmpty(forumCallbackId))
            return;

        String tid = "" + event.getTid();
        String fid = "" + event.getFid();
        String title = "" + event.getTitle();
        String uid = "" + AccountManager.getInstance().getUid();
        final JSONObject callbackJson = new JSONObject();
        callbackJson.put("tid", tid);
        callbackJson.put("fid", fid);
        callbackJson.put("title", title);
        callbackJson.put("uid", uid);
        FunctionCallback.callBack(webView, 1, callbackJson.toString(), forumCallbackId);
        LogUtil.debug("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }

    public void onEvent(QfH5_jumpNewWebviewEvent event) {
        LogUtil.debug("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");

        // Not filtered by tag; the function is called with status 1 and an empty payload.
        if (!TextUtils.isEmpty("" + event.getFunctionName())) {

            FunctionCallback.callBack(webView, 1, "", event.getFunctionName());
        }
    }

    public void onEvent(PostThreadEvent event) {
        if (!pageTag.equals(event.getTag())) {
            return;
        }
        forumCallbackId = event.getFunctionName();
    }

    public void onEvent(GiftResultEvent response) {
        if (!pageTag.equals(response.getTag())) {
            return;
        }
        final JSONObject callbackJson = new JSONObject();
        // Success sends the order id, gift name and count with status 1; failure sends an empty
        // object with status 0.
        if (response.getIsSuccess() == 1) {

            callbackJson.put("order_id", response.getOrderId());
            callbackJson.put("name", response.getDisplayEntity().getGiftName());
            callbackJson.put("num", response.getDisplayEntity().getGiftCount());
            FunctionCallback.callBack(webView, 1, callbackJson.toString(), response.getJsCallbackName());
            LogUtil.info("赠送礼物成功");

        } else {

            FunctionCallback.callBack(webView, 0, callbackJson.toString(), response.getJsCallbackName());
            LogUtil.info("赠送礼物失败");
        }

    }

    public void onEvent(RedPacketChangedEvent event) {
        // Only post-type red packets for this same thread trigger a reload, which refreshes the
        // red packet status and icon.
        if (event.getTargetType() != SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            return;
        }
        if (!threadId.equals(Integer.toString(event.getTargetId()))) {
            return;
        }
        refreshPost();
    }

    public void onEvent(RedPacketReceiveEvent event) {
        // A received red packet for this thread reloads the content, so a new status from the
        // server can update the icon.
        if (event.getType() != SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            return;
        }
        if (!threadId.equals(Integer.toString(event.getId()))) {
            return;
        }
        refreshPost();
    }

}
