package com.evvilia.activity.activity.Forum;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.alibaba.fastjson.JSONObject;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.js.AndroidJsUtil;
import com.evvilia.activity.js.WapAppInterface;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.util.PageCleaner;
import com.evvilia.activity.webviewlibrary.SystemWebviewActivity;
import com.evvilia.activity.wedgit.PostBottomRedPacket;
import com.evvilia.activity.wedgit.dialog.ActionDialog;
import com.evvilia.activity.wedgit.dialog.PhotoDialog;
import com.evvilia.activity.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.PermissionChecker;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.wangjing.utilslibrary.LogUtil;

import config.DebugConfig;

import event.ForumEvent;
import event.ReplyCallbackEvent;
import event.ReplyEvent;

import jsbridge.JsCallUtil;
import jsbridge.WebviewTypeUtil;

import manager.ImLoginManager;

import screenshot.ScreenShotListenManager;

import share.ShareHelper;

import taskcenter.TaskCenterManager;

import url.UrlConfig;

import user.UserSession;

import webevent.CaptureEvent;
import webevent.LoginFinishEvent;
import webevent.WebviewLoginEvent;

import webview.WebViewHolder;

public class SystemPostActivity extends BaseActivity {
    public int index;
    public WxParams wxParams;
    public PhotoDialog photoDialog;
    public String cacheKey;
    public String forumSource = null;
    public String postCategory;
    public long startTime2;

    public String shareLink;
    public String forumName;
    public String authorName;
    public int shareType2;
    public String postImage2;
    public String contentText;
    public int currentPage2;
    public int pageSize2;
    public ScreenShotListenManager pageLoader;

    public boolean isLoaded = false;
    public int likeCount = 0;
    public int commentCount = 0;
    public int authorId;

    public String posterUrl;

    public String content;
    public String postId;
    public boolean isLoadMore = true;
    public boolean isFromMain = false;
    public boolean canRefresh = true;
    public boolean isFavorite = false;
    public int clickCount = 0;
    public int isPrivate = 0;
    public boolean isInitialized = false;
    public Handler mainHandler = new Handler();

    public boolean hasClickedLike = false;
    public boolean hasReplyEvent = false;
    public ShareEntity shareEntity;
    public ShareHelper postHelper;
    public boolean isFirstLoad = true;  //首次进入贴子的标记
    public boolean isCommentOpen = false;
    public WapAppInterface wapAppInterface;
    public WebViewHolder webViewHolder;
    public ImageView imageView;
    public FrameLayout webContainer;
    public WebView webView;
    public ActionDialog actionDialog;
    public WebChromeClient.CustomViewCallback customViewCallback;

    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 564) {
            if (resultCode == RESULT_OK) {
                // The gift dialog uses type 1 and pageSize2 as both the receiving uid and the
                // target id.
                GiftDialog giftDialogFragment = new GiftDialog();
                GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
                giftSourceEntity.setType(1);
                giftSourceEntity.setToUid(pageSize2);
                giftSourceEntity.setTargetId(pageSize2);
                giftDialogFragment.showGiftDialog(getSupportFragmentManager(), giftSourceEntity);
            }
        } else if (requestCode == 621) {
            //选择位置的回调
            if (data == null) {
                return;
            }

            String poi_name = data.getExtras().getString("poi_name");
            String latitude = data.getExtras().getString("latitude","");
            String lontitude = data.getExtras().getString("lontitude","");
            String jsCallbackName = data.getExtras().getString("jsCallbackName","");
            // Without a callback name there is no one to answer, so nothing is sent.
            if (!TextUtils.isEmpty(jsCallbackName)){
                // When poi_name equals the placeholder text, the page gets code 2 with an error.
                // Any other name gets code 1 with the address and coordinates. The key is spelled
                // "lontitude" in both the extra and the JSON, so renaming either side changes what
                // must be sent or what the page reads.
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

        // While a full-screen custom view is shown, back leaves full screen instead of closing.
        // WebChromeClient is told first, then the normal content is shown and the video frame
        // emptied and hidden.
        if (this.frame_full_video != null && this.frame_full_video.getVisibility() == View.VISIBLE) {
            if (this.customViewCallback != null) {
                this.customViewCallback.onCustomViewHidden();
            }
            this.fl_all.setVisibility(View.VISIBLE);
            this.frame_full_video.removeAllViews();
            this.frame_full_video.setVisibility(View.GONE);
        } else if (isFromMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @OnClick({R.id.rl_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                // The close button reuses back handling, so it also exits full-screen video first.
                onBackPressed();
                break;
            default:
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so each case clears the opposite
        // flag before adding its own.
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

    @Override
    public void onDestroy() {
        try {
            // Whole seconds since startTime2, truncated: 95,400 ms gives 95.
            int stayTime2 = (int) ((System.currentTimeMillis() - startTime2) / 1000);
            //上报浏览时长
            ImLoginManager.getInstance().report(UserSession.getInstance().getUid() + "", forumSource, postCategory, "",
                    "1", JumpUtils.getReportInfo() + "",
                    stayTime2, "4", System.currentTimeMillis() / 1000 + "", "", "");
            // The bus is unregistered before the WebView is destroyed, so no onEvent handler can
            // reach a destroyed WebView through getIWebview().
            stopPlayback();
            MyApplication.getBus().unregister(this);

            //release WebView
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            if (rel_root != null) {
                if (webContainer != null) {
                    if (webView != null) {
                        webView.destroy();
                    }
                    // Both the webView field and the holder's WebView are destroyed, then the
                    // holder reference is dropped.
                    getIWebview().destroy();
                    webViewHolder = null;

                    webContainer.setVisibility(View.GONE);
                    webContainer.removeAllViews();
                    rel_root.removeView(webContainer);

                    // Once webContainer is null, the LoginEvent handler stops reloading.
                    webContainer = null;
                }
            }
            // Drops every pending runnable and message so none runs after destruction.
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

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation skips the red packet task refresh; later resumes, on
        // returning from another screen, refresh it.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }

        // hasClickedLike is set by LoginEvent. The task center is refreshed and counting resumed
        // once, then the flag is cleared.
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

    @Override
    public void setAppTheme() {
        // requestWindowFeature is accepted only before content is added, so this hook must run
        // before the layout is set.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

    }

    public void showShareDialog() {
        // An authorId of 0 is treated as not loaded yet, so sharing is refused with a toast.
        if (0 == authorId) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (postHelper == null) {
                initPostHelper(); //重新初始化
            }
            // Each string is concatenated with "", so a null field becomes the text "null" rather
            // than null.
            shareEntity = new ShareEntity("" + forumSource, "" + getShareTitle(), "" + shareLink, "" + postImage2, "" + contentText, 0, likeCount, commentCount, shareType2, "" + posterUrl, UrlConfig.getUrl(UrlConfig.POST_SHARE) + forumSource, authorName, wxParams);
            // clickCount == 1 and isPrivate == 0 become the two boolean flags.
            LocalShareEntity localShareEntity = new LocalShareEntity("" + forumSource, "" + shareLink, 0, authorId, likeCount, commentCount, "" + content, currentPage2, pageSize2, clickCount == 1, isPrivate == 0, null);
            localShareEntity.settTitle(getShareTitle());
            // isLoaded chooses the full share dialog over the plain one; both get the WebView's
            // drawing cache as the preview bitmap.
            if (isLoaded) {
                postHelper.showFullShareDialog(true, true, shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            } else {
                postHelper.showShareDialog(shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stopScreenShotListen() {
        // Stops listening only when both the open flag and the listener exist, and clears the flag
        // only in that case.
        if (isCommentOpen) {
            if (pageLoader != null) {
                pageLoader.stopListen();
                isCommentOpen = false;
            }
        }

    }

    public final void injectJsAndRefresh() {
        // vConsole is injected only in debug builds.
        if (DebugConfig.isDebug() == true) {
            //注入vconsole js
            JsCallUtil.evaluateJs(getIWebview(), AndroidJsUtil.getVConsoleJs());
        }
        // Entry report with status "0" and zero duration; onDestroy sends the matching "1" report
        // with the elapsed seconds.
        ImLoginManager.getInstance().report(String.valueOf(UserSession.getInstance().getUid()) + "", forumSource + "", postCategory + "", "",
                "0", JumpUtils.getReportInfo() + "", 0, "4", "", "", "");

        try {
            // X5 and the system WebView take different ValueCallback types, so the same chain is
            // written twice. A change to one branch needs the same change in the other. The system
            // branch passes its callback in a different argument slot and uses the *2 context
            // getters.
            if (WebviewTypeUtil.isX5Webview(getIWebview())) {
                // The probe yields the string "true" once the page already has the QF bridge, and
                // injection runs only when it is anything else, so re-entering this method does
                // not inject twice. Each script is evaluated inside the previous one's callback,
                // fixing the order: video, wap, android, then QFH5ready. The page's ready hook
                // therefore fires only after all three bridges exist.
                getIWebview().getX5WebView().evaluateJavascript("javascript:typeof QF == 'function'", new com.tencent.smtt.sdk.ValueCallback<String>() { //x5内核
                    @Override
                    public void onReceiveValue(String s) {
                        if (!"true".equals(s)) {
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
                                                            // The liked flag is cleared before client_view_reply
                                                            // is called, so a later injection does not run it
                                                            // again.
                                                            if (isLiked(SystemPostActivity.this)) {
                                                                setLiked(SystemPostActivity.this, false);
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
                getIWebview().getWebView().evaluateJavascript("javascript:typeof QF == 'function'", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if (!"true".equals(s)) {
                            LogUtil.log("未注入过js，开始注入，注入完成调用QFH5ready");
                            //注入Android与js交互的方法
                            JsCallUtil.evaluateJsWithCallback(getWebviewInterface(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(getVideoContext2(SystemPostActivity.this)), new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object o) {
                                    JsCallUtil.evaluateJsWithCallback(getWebviewInterface(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(getWapContext2(SystemPostActivity.this)), new ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object o) {
                                            JsCallUtil.evaluateJsWithCallback(getWebviewInterface(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(getAndroidContext2(SystemPostActivity.this)), new ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object o) {
                                                    //最后注入QFH5ready方法
                                                    JsCallUtil.evaluateJsWithCallback(getWebviewInterface(SystemPostActivity.this), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}", new ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object o) {
                                                            if (isLiked(SystemPostActivity.this)) {
                                                                setLiked(SystemPostActivity.this, false);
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

            // This runs as soon as the evaluate calls are queued, not after the asynchronous chain
            // above finishes.
            swipeRefreshLayout.setRefreshing(false);


            isFavorite = true;
            icon_share.setEnabled(true);
            if (canRefresh) {
                canRefresh = false;
            }

            // The task center is keyed by forumSource as the page id, then bound to the progress
            // ring and started.
            TaskCenterManager.getInstance().setPageId(forumSource);
            TaskCenterManager.getInstance().bindProgressView(circle_task_progress);
            TaskCenterManager.getInstance().setCounting(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateProgress(int newProgress) {
        try {
            // Progress updates are ignored once isInitialized is true.
            if (!isInitialized) {
                if (progressbar != null) {
                    progressbar.setProgress(newProgress);
                }
                // At 100 the bar is hidden, the bottom bar shown and the refresh spinner stopped.
                // Any other value keeps the bar visible.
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

    public final boolean openFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtil.e("onShowFileChooser==>", "执行了");
        // The chooser dialog is created on first use and reused afterwards.
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setFileChooser(valueCallback, fileChooserParams);
        photoDialog.show();
        // Returning true tells the WebView this side will deliver the result through
        // valueCallback.
        return true;
    }

    public void onEvent(LoginEvent loginEvent) {
        LogUtil.e("onEvent", "收到LoginEvent");
        // Only reloads while the web container exists. The flag below is set regardless, so the
        // next onResume refreshes the task center.
        if (webContainer != null) {
            clearLoginState();
            stopPlayback();
            loadWebUrl();
        }

        hasClickedLike = true;
    }

    public void onEvent(WebviewLoginEvent webviewEvent) {
        // Events carry the tag of the page that raised them, and only the one matching this
        // cacheKey is handled.
        if (!webviewEvent.getTag().equals(cacheKey)) {
            return;
        }
        LogUtil.e("onEvent", "收到WebviewLoginEvent");
        // Failure is reported only if the user is still logged out and a callback name was given.
        // For callback "cb" the URL is javascript:cb(0,{"error":...});.
        if (webContainer != null && !UserSession.getInstance().isLogin() && !TextUtils.isEmpty(webviewEvent.getJsCallbackName())) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "登录失败");
            String js = "javascript:" + webviewEvent.getJsCallbackName() + "(0," + jsonObject.toString() + ");";
            getIWebview().loadUrl(js);
        }
    }

    public void onEvent(QfH5_JumpBindMobileEvent jumpBindMobileEvent) {
        if (!cacheKey.equals(jumpBindMobileEvent.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // On success the user fields go to the page as strings with code 1, then the page reloads
        // to pick up the new login state. On failure the page gets code 0 with an error.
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

    public final boolean afterShouldOverrideUrlLoading(String url) {
        LogUtil.e("bbbbb", "" + url);
        // Checks run in order: tel: opens the dialer, the app's own scheme goes to JumpUtils,
        // http(s) opens in SystemWebviewActivity. Anything else goes to ACTION_VIEW, but only if
        // some activity resolves it, which avoids ActivityNotFoundException.
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            this.startActivity(it);
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            JumpUtils.jumpByScheme(mContext, url, false);
        } else if (url.startsWith("http") || url.startsWith("https")) {
            Intent intent = new Intent(mContext, SystemWebviewActivity.class);
            intent.putExtra("url", "" + url);
            // Started from mContext, so NEW_TASK is added.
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
        // Always true, so this WebView never loads an intercepted URL itself.
        return true;
    }

    public void onEvent(CaptureEvent event) {
        LogUtil.e("onCaptureEvent", "收到了onCaptureEvent" + event.getResult());
        if (!cacheKey.equals(event.getTag())) {
            return;
        }
        // That exact marker result goes to the page as code 2 with an error; any other result is
        // returned as content with code 1.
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

    public void onEvent(ReplyEvent replayEvent) {
        if (!replayEvent.getTag().equals(cacheKey)) {
            return;
        }
        // A logged-out user is sent to the login screen instead.
        if (UserSession.getInstance().isLogin()) {
            // isLoadMore is cleared before the checks below, even when they return early.
            isLoadMore = false;
            if (0 == authorId) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            // After the authorId check come permission check 3 and face-auth limit 1. Either one
            // returns silently.
            if (!PermissionChecker.check(mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            showReplyDialog("0", "回复 ", getReplyContent(), pageSize2 + "", null, 1, null);
        } else {
            Intent it = new Intent(this, LoginActivity.class);
            startActivity(it);
        }
    }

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

    public void onEvent(ReplyCallbackEvent postEvent) {
        if (!postEvent.getTag().equals(cacheKey)) {
            return;
        }
        // Stores the callback name for the reply result; nothing is sent to the page here.
        hasReplyEvent = true;
        setJsCallbackName(postEvent.getJsCallbackName() + "");
    }

    public void onEvent(LoginFinishEvent loginFinishEvent) {
        // No tag check: every open instance reloads on this event.
        reloadPage();
    }

}
