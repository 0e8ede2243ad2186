package com.evvilia.activity.activity.Forum;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.evvilia.activity.R;
import com.evvilia.activity.js.WapAppInterface;
import com.evvilia.activity.js.WebAppInterface;
import com.evvilia.activity.js.system.SystemCookieUtil;
import com.evvilia.activity.util.CacheUtil;
import com.evvilia.activity.webviewlibrary.PermissionHelper;
import com.evvilia.activity.webviewlibrary.SysPermissionRequest;
import com.evvilia.activity.webviewlibrary.X5PermissionRequest;
import com.evvilia.activity.wedgit.dialog.BottomDialog;
import com.evvilia.activity.wedgit.dialog.LoadingDialog;
import com.evvilia.activity.wedgit.postview.NewSharePosterView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ThemeUtil;
import com.qianfanyun.base.util.WebPathUtil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.FeatureFlagUtil;

import appconfig.AppConfig;
import appconfig.UrlConfig;

import post.PostHelper;

import syswebview.SysChromeClient;
import syswebview.SysFileChooser;
import syswebview.SysInterceptor;
import syswebview.SysUrlLoader;

import tracking.Tracker;

import webcore.WebViewUtil;

import webpage.H5Helper;

import webresource.WebResourceHelper;

import webviewcore.ScrollListener;
import webviewcore.WebviewBuilder;

import x5webview.X5ChromeClient;
import x5webview.X5FileChooser;
import x5webview.X5Interceptor;
import x5webview.X5UrlLoader;

public class SystemPostActivity extends BaseActivity {
    public static final int REQUEST_CODE = 3;
    public ShareEntity shareEntity;
    public H5Helper h5Helper;
    public PostHelper postHelper;
    public WapAppInterface wapAppInterface;
    public String cacheKey;
    public String postImage = "";
    public String postContent = "";
    public String forumId;
    public String forumName;
    public String shareText;
    public String webUrl;
    public String webTitle;
    public String forumSource = null;
    public WxParams wxParams;
    public BottomDialog bottomDialog;
    public FrameLayout webContainer;
    public LoadingDialog loadingDialog2;
    public ViewStub viewStub;
    public ProgressDialog progressDialog;
    public boolean isFirstLoad = true;
    public boolean isRefreshed = false;
    public boolean isFromMain = false;
    public boolean isDownloading = false;
    public boolean canShare = true;
    /**
     * 处理全屏
     */
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    public boolean isFirstLoad2 = true;
    public int clickCount = 0;
    public int loadCount = 0;
    public long lastClickTime = 0L;
    public int shareType;
    public int postType;
    public int fromType;
    public int position;
    public ImageView imageView;
    public boolean isPrivate = false;

    public final void initWebview() {
        webContainer.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webContainer.setVisibility(View.VISIBLE);

        getIWebview().setAcceptThirdPartyCookies(true);
        //同步一下cookie
        SystemCookieUtil.syncBBSCookie(this, "." + FeatureFlagUtil.getString(R.string.site_domain));

        String baseUrlUserAgent1 = getIWebview().getUserAgentString() + "; " + AppConfig.userAgent;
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

                        @Override
                        public void onPageFinished(String s) {
                            super.onPageFinished(s);
                            SystemPostActivity.reloadPage(SystemPostActivity.this);
                        }

                        @Override
                        public void onPageStarted(String s, Bitmap bitmap) {
                            super.onPageStarted(s, bitmap);
                            try {
                                SystemPostActivity.setPageLoading(SystemPostActivity.this, false);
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

                        @Override
                        public void onProgressChanged(int i) {
                            super.onProgressChanged(i);
                            SystemPostActivity.goToPage(SystemPostActivity.this, i);
                        }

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
                                SystemPostActivity.setPageLoading(SystemPostActivity.this, false);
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
        getIWebview().getIView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (WebViewUtil.isX5Core(SystemPostActivity.getWebviewInterface(SystemPostActivity.this))) {
                    com.tencent.smtt.sdk.WebView.HitTestResult result = SystemPostActivity.getWebviewInterface(SystemPostActivity.this).getHitTestResult2X5();
                    LogUtil.print("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                    if (result.getType() == 5 || result.getType() == 8) {
                        SystemPostActivity.getBottomDialog(SystemPostActivity.this).setShareData(SystemPostActivity.getPostUrl(SystemPostActivity.this) + "", SystemPostActivity.getPostText(SystemPostActivity.this) + "", 0);
                        SystemPostActivity.getBottomDialog(SystemPostActivity.this).setImageUrl(result.getExtra());
                    }
                } else {
                    WebView.HitTestResult result = SystemPostActivity.getWebviewInterface(SystemPostActivity.this).getHitTestResult2();
                    LogUtil.print("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                    if (result.getType() == 5 || result.getType() == 8) {
                        SystemPostActivity.getBottomDialog(SystemPostActivity.this).setShareData(SystemPostActivity.getPostUrl(SystemPostActivity.this) + "", SystemPostActivity.getPostText(SystemPostActivity.this) + "", 0);
                        SystemPostActivity.getBottomDialog(SystemPostActivity.this).setImageUrl(result.getExtra());
                    }
                }
                return false;
            }
        });
        getIWebview().getIView().setDrawingCacheEnabled(true);
        loadWebUrl();
    }

    /**
     * 防止快速双击事件
     */
    public boolean isFastDoubleClick() {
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
        sharePosterView.setData(url, shareEntity, shareType == 1);
        sharePosterView.show(this);
    }

}
