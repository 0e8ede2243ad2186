/*
 * Runs a third-party sign-in for one platform through the UMShareAPI SDK, acting as its own auth
 * listener. The caller builds it and then calls login. The SDK then reports back to onComplete,
 * onError or onCancel. Success is posted on the app bus as a login event, and failure or cancel is
 * toasted with the platform's display name. Call release (or dismiss) to let the SDK free what it
 * holds.
 */
package com.evvilia.activity.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.evvilia.activity.MyApplication;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Signs in with a third-party platform through the sign-in SDK and hands the result to the login
 * screen (Webview_ThirdWebLoginEvent "from_login"). webAuth: sign in on the platform's web page, so
 * its app need not be installed.
 */
public class LoginPresenter implements UMAuthListener {

    private final SHARE_MEDIA platform;
    private final Context context;
    private final boolean webAuth;
    private final Activity activity;

    public LoginPresenter(SHARE_MEDIA platform, Context context, boolean webAuth, Activity activity) {
        this.platform = platform;
        this.context = context;
        this.webAuth = webAuth;
        this.activity = activity;
    }

    public void login() {
        UMShareAPI api = UMShareAPI.get(context);
        // The install check applies only to app sign-in; with webAuth the platform's web page is
        // used, so a missing app does not stop it.
        if (!webAuth && !api.isInstall(activity, platform)) {
            Toast.makeText(context, "未安装" + name(), Toast.LENGTH_SHORT).show();
            return;
        }
        api.getPlatformInfo(activity, platform, this);
    }

    public void release() {
        UMShareAPI.get(context).release();
    }

    public void dismiss() {
        release();
    }

    /**
     * The platform as the login server names it: "qq", "wechat" or "sinaweibo".
     */
    private String type() {
        // Any platform other than QQ or WEIXIN maps to "sinaweibo", so a new platform would be
        // reported under that type.
        return platform == SHARE_MEDIA.QQ ? "qq" : platform == SHARE_MEDIA.WEIXIN ? "wechat" : "sinaweibo";
    }

    private String name() {
        return platform == SHARE_MEDIA.QQ ? "QQ" : platform == SHARE_MEDIA.WEIXIN ? "微信" : "微博";
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Some platforms report the account id as "openid" and others as "uid"; if neither key is
        // present, openId ends up null.
        String openId = data.containsKey("openid") ? data.get("openid") : data.get("uid");
        // unionid and name are passed as found, so they may be null when the platform's data lacks
        // them.
        MyApplication.getBus().post(new Webview_ThirdWebLoginEvent("from_login", type(), openId, data.get("unionid"), data.get("name")));
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(context, name() + "授权失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(context, name() + "授权已取消", Toast.LENGTH_SHORT).show();
    }
}
