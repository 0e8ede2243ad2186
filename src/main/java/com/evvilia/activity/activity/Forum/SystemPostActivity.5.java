package com.evvilia.activity.activity.Forum;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.js.WapAppInterface;
import com.evvilia.activity.wedgit.cropscreenshare.CropScreenShareDialog;
import com.evvilia.activity.wedgit.dialog.BottomDialog;
import com.evvilia.activity.wedgit.dialog.PageJumpDialog;
import com.evvilia.activity.wedgit.dialog.PageSelectPopup;
import com.evvilia.activity.wedgit.dialog.PhotoDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ThemeUtil;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.UmengEventUtil;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import com.wangjing.utilslibrary.LoginStateUtil;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.LogUtil;

import callback.CaptureCallback;

import capture.CommentHelper;

import config.UrlConfig;

import debug.DebugFunction;

import helper.H5Helper;

import preference.PreferenceManager;

import record.ReadRecorder;

import screenshot.ShareLoader;

import setting.AppSettings;
import setting.BaseSettingListener;

import user.UserSession;

import webview.WebviewHolder;
import webview.WebviewInterface;

/**
 * Shows one post, identified by its tid, in a webview, with a comment bar and like, collect, share
 * and page-jump controls. The webview is created lazily by getWebviewStrategy().
 */
public class SystemPostActivity extends BaseActivity {

    public static final int DEFAULT_PAGE_SIZE = 1;

    public FrameLayout webContainer;


    /**
     * Reply id to open at. "0" is the value used when the intent gives none.
     */
    public String defaultPid = "0";
    public String inputText = "";

    public int forumId;
    public String cacheKey = null;
    public boolean isPosting = false;
    public boolean isFromMain = false;
    public boolean isDownloading = false;

    public boolean isFirstLoad2 = true;
    public boolean canRefresh = true;
    public int pageSize = 2;
    public int pageSize5;
    public int shareType2;

    public long startTime2;
    public int pageCount;

    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;


    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;

    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;


    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.tv_page)
    TextView tvPage;

    public WebView webView;
    public WebviewHolder webviewStrategy;
    public WapAppInterface wapAppInterface;

    public H5Helper h5Helper;

    @BindView(R.id.rel_root)
    LinearLayout rel_root;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public boolean isLoadMore = true;
    /**
     * First page to show. It is 1 unless the intent extra "target_page" says otherwise.
     */
    public int currentPage = 1;
    public int currentPage2;
    public int pageSize3;
    public int likeCount = 0;
    public int commentCount = 0;
    public int packageId = 0;
    public int collectState;

    public ShareLoader pageLoader;
    public String shareLink;
    public boolean isInitialized = false;
    public String shareTitle;
    public String shareImageUrl;
    public long startTime = 0L;
    public String postUrl;
    public String contentText;
    public String authorNickname;
    public int authorId;
    public String postText;
    public String postImage;
    public String postImage2;
    public boolean hasClickedLike = false;
    public String postSource = "";
    public float rewardGold;
    public boolean hasReplyEvent = false;
    public PageJumpDialog loadingDialog;
    public PageSelectPopup loadingDialog2;
    public String postContent;
    public WxParams wxParams;
    public boolean isCommentOpen = false;
    @BindView(R.id.cover)
    View cover;
    public ImageView imageView;
    public PhotoDialog photoDialog;
    public BottomDialog bottomDialog;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public CommentHelper commentHelper;

    /**
     * Reads the tid and reply id either from a VIEW intent's URI or from the extras. The screen is
     * built only when the tid is non-empty. The webview is set up only after the base settings
     * arrive.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        startTime2 = System.currentTimeMillis();
        setContentView(R.layout.activity_systempost);
        ButterKnife.bind(this);
        setSlideBack();
        bottomDialog = new BottomDialog(mContext);
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    // A link-opened post counts as coming from main when this activity is the task
                    // root or the user is logged in. Otherwise isFromMain is false.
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
                    // Prefixing with "" always yields a String; an absent parameter becomes the
                    // text "null".
                    cacheKey = "" + uri.getQueryParameter("tid");
                    defaultPid = "" + uri.getQueryParameter("replyid");
                } catch (Exception e) {
                    e.printStackTrace();
                    // An empty tid makes the check below skip building the screen.
                    cacheKey = "";
                }
            }

        } else {
            try {
                // If the intent has no extras, this call throws. The catch then leaves every field
                // below at its default.
                cacheKey = "" + getIntent().getExtras().getString("tid", "");
                defaultPid = "" + getIntent().getExtras().getString("reply_id", "0");
                currentPage = getIntent().getExtras().getInt("target_page", 1);
                packageId = getIntent().getExtras().getInt("point", 0);
                hasReplyEvent = getIntent().getExtras().getBoolean("toComment", false);
                LogUtil.e("reply_id", "" + defaultPid);
                LogUtil.e("reply_id", "reply_id==>" + defaultPid);
                isFromMain = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        webContainer = (FrameLayout) findViewById(R.id.web_layout);

        if (!StringUtil.isEmpty(cacheKey)) {
            // The current time in ms followed by the tid, e.g. time 5000 and tid "42" give
            // "500042".
            postContent = System.currentTimeMillis() + cacheKey;
            initView();
            if (mLoadingView != null) {
                mLoadingView.showLoading(true);
            }
            // Webview setup waits for the base settings. It runs whenever the listener fires,
            // whatever isUpdate says.
            AppSettings.getInstance().addSettingListener(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isUpdate) {
                    setupWebview(SystemPostActivity.this);
                }
            });
        }
        ReadRecorder.record(Integer.parseInt(cacheKey));
    }

    public final void initFileChooseDialog() {
        photoDialog = new PhotoDialog(mContext);
    }

    /**
     * This must run after initView has created loadingDialog, because the page-jump dialog's
     * buttons are wired here.
     */
    public final void initListener() {
        llWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(SystemPostActivity.this);
            }
        });

        h5Helper = new H5Helper();
        h5Helper.bind(rl_forum_detail_like, new H5Helper.ClickListener() {
            @Override
            public void onClick() {
                setFavorited(SystemPostActivity.this, false);
                if (UserSession.getInstance().isLogin()) {
                    // A reply count of 0 means the post data has not loaded yet, so the tap is
                    // refused with a toast.
                    if (getReplyCount(SystemPostActivity.this) == 0) {
                        Toast.makeText(getRouteContext(SystemPostActivity.this), "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Sends state 2 when the post is not liked and 3 when it is.
                    if (getLikeState(SystemPostActivity.this) == 0) {
                        getH5Helper(SystemPostActivity.this).setState(2);
                    } else {
                        getH5Helper(SystemPostActivity.this).setState(3);
                    }

                    AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getLaunchContext(SystemPostActivity.this), R.animator.btn_like_click);
                    set.setTarget(imageView);
                    set.start();
                    // The listener is added after start(), so it never gets onAnimationStart. It
                    // still gets onAnimationEnd, which fires on a later frame.
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            try {
                                // The like state is read again once the animation ends. imageView
                                // and imvLike are the same R.id.imv_like view.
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
                    // A logged-out user is sent to login, and a fast second tap is ignored so only
                    // one login screen opens.
                    if (isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(getEditContext(SystemPostActivity.this), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });


        loadingDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the field. It stays 0 when the input is not a number, so the
                // range check below rejects it.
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
                    // Accepted pages run from 1 through the value of getSortOrder.
                    if (currentPage < 1 || currentPage > getSortOrder(SystemPostActivity.this)) {
                        Toast.makeText(SystemPostActivity.this, "请输入正确的页数", Toast.LENGTH_SHORT).show();
                    } else {
                        setPageType(SystemPostActivity.this, currentPage);
                        closeKeyboard(SystemPostActivity.this);
                        getLoadingDialog(SystemPostActivity.this).dismiss();
                        refreshContent(SystemPostActivity.this);
                    }
                }

            }
        });
        loadingDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyboard(SystemPostActivity.this);
                getLoadingDialog(SystemPostActivity.this).dismiss();
            }
        });
    }

    /**
     * The order matters here. The dialogs are created before initListener binds their buttons, and
     * loadInitialData runs last, after every listener is in place.
     */
    public final void initView() {
        setSupportActionBar(toolbar);
        rel_root.setFitsSystemWindows(true);

        toolbar.setContentInsetsAbsolute(0, 0);
        imageView = (ImageView) findViewById(R.id.imv_like);
        loadingDialog2 = new PageSelectPopup(mContext);
        loadingDialog = new PageJumpDialog(mContext);

        if (ThemeUtil.isDarkMode()) {
            imvComment.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }

        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh shows the bottom bar again before reloading the content.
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
                // Opens the page popup with the page total and the current page, anchored to the
                // toolbar.
                getRedPacketDialog(SystemPostActivity.this).show(getSortOrder(SystemPostActivity.this), getPageType(SystemPostActivity.this), toolbar);
            }
        });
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
                // Choosing a page resets the sort type to "0" before reloading.
                setPageType(SystemPostActivity.this, page);
                setSortType(SystemPostActivity.this, "0");
                refreshContent(SystemPostActivity.this);
            }
        });
        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collect state 1 means collected. Action 0 removes the collection and action 1
                // adds it. getPostUrl must hold an integer string, or parseInt throws.
                if (getCollectState(SystemPostActivity.this) == 1) {
                    showMessage(SystemPostActivity.this, "正在取消收藏...");
                    updateProgress(SystemPostActivity.this, Integer.parseInt(getPostUrl(SystemPostActivity.this)), 0);
                } else {
                    showMessage(SystemPostActivity.this, "正在收藏...");
                    updateProgress(SystemPostActivity.this, Integer.parseInt(getPostUrl(SystemPostActivity.this)), 1);
                }
            }
        });

        MyApplication.getBus().register(this);
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
                imvShareNew.setVisibility(View.GONE);
                // Records that the share hint was seen; the red dot is also hidden right away.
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
                    // The first tap stores its time. A tap within 200 ms of it scrolls to the top
                    // and resets the time to 0, so a third tap starts a new pair. For example,
                    // taps at 1000 and 1150 ms (150 < 200) scroll, and a tap at 1300 ms only
                    // stores its time.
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

        addDebugFunction(new DebugFunction("海报固定地址") {
            @Override
            public String call() throws Exception {
                // Debug switch that flips between the fixed and the normal poster address and
                // reports the new mode.
                setPlaying(SystemPostActivity.this, !isFixedAddress(SystemPostActivity.this));
                return isFixedAddress(SystemPostActivity.this) ? "固定地址" : "正常地址";
            }
        });
        loadInitialData();
    }

    /**
     * The helper is built only once. Later calls reuse the first webview and callback even if a
     * different webview is passed in.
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
                            // The capture scrolls the page in steps of 10, so the webview is
                            // returned to the top afterwards.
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

    /**
     * Registers the screenshot listener at most once. If the loader is null, nothing is registered
     * and a later call tries again.
     */
    public final void registerScreenshotListener() {
        ShareLoader loader = ShareLoader.getInstance(mContext);
        pageLoader = loader;
        if (!isInitialized && loader != null) {
            loader.setListener(new ShareLoader.ScreenshotListener() {
                @Override
                public void onScreenshot(String path) {
                    // Screenshots taken before the reply data has loaded are refused with a toast.
                    if (getReplyCount(SystemPostActivity.this) == 0) {
                        Toast.makeText(getAdContext(SystemPostActivity.this), "请稍后操作，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ShareEntity entity = new ShareEntity("" + getPostUrl(SystemPostActivity.this),
                            "" + getShareTitle(SystemPostActivity.this),
                            "" + getShareLink(SystemPostActivity.this),
                            "" + getContentText(SystemPostActivity.this),
                            "" + getPostText(SystemPostActivity.this), 0,
                            getShareType(SystemPostActivity.this),
                            getLoadCount(SystemPostActivity.this),
                            getPageSize(SystemPostActivity.this),
                            "" + getAuthorName(SystemPostActivity.this),
                            UrlConfig.getUrl(UrlConfig.THREAD_URL) + getPostUrl(SystemPostActivity.this),
                            getShareImage(SystemPostActivity.this),
                            getWxParams(SystemPostActivity.this));
                    // The share dialog opens on whichever activity is on top, not necessarily this
                    // one.
                    new CropScreenShareDialog().show((BaseActivity) LoginStateUtil.getTopActivity(), path, entity);
                }
            });
            pageLoader.start();
            isInitialized = true;
        }
    }

    /**
     * Reports a content-detail event for this post. User fields are set only when logged in, and
     * the level is always "0".
     */
    public final void reportUmengEvent() {
        UmengContentDetailEntity entity = new UmengContentDetailEntity();
        entity.setUM_Key_Content_id(cacheKey);
        UserSession session = UserSession.getInstance();
        if (session.isLogin()) {
            entity.setUM_Key_User_ID(session.getUid());
            entity.setUM_Key_User_Level("0");
        }
        entity.setUM_Key_Content_Type("帖子");
        entity.setUM_Key_Content_forum(String.valueOf(forumId));
        // The watch length is in ms and the hold duration in whole seconds, e.g. 65432 ms gives 65
        // s by integer division.
        entity.setUM_Key_Content_Video_Watch_Length(System.currentTimeMillis() - startTime2);
        entity.setUM_Key_Hold_Duration((System.currentTimeMillis() - startTime2) / 1000L);
        UmengEventUtil.onContentDetail(mContext, entity);
    }

    public final WebviewInterface getIWebview() {
        return getWebviewStrategy().getWebview();
    }

    /**
     * Creates the webview on first use, and again whenever the holder or its webview is null. X5
     * or the stock webview is chosen from the settings at that moment.
     */
    public final WebviewHolder getWebviewStrategy() {
        WebviewHolder holder = webviewStrategy;
        if (holder == null || holder.getWebview() == null) {
            WebviewInterface webview = AppSettings.getInstance().isX5Enabled() ? new CustomWebviewX5(this) : new CustomWebview(this);
            webviewStrategy = new WebviewHolder(webview);
        }
        return webviewStrategy;
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                // With no focused view, the page-jump dialog's input supplies the window token.
                // This relies on initView having created loadingDialog.
                imm.hideSoftInputFromWindow(loadingDialog.getInputView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
