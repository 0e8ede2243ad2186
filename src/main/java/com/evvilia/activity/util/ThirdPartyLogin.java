/*
 * Maps a ShareSDK platform name to the matching SHARE_MEDIA and hands the rest to LoginPresenter
 * unchanged.
 */
package com.evvilia.activity.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The older screens' third-party sign-in, naming the platform as ShareSDK does (QQ.NAME, ...).
 */
public class ThirdPartyLogin extends LoginPresenter {

    public ThirdPartyLogin(String platformName, Context context, boolean webAuth, Activity activity) {
        // Any name other than QQ.NAME or Wechat.NAME, null included, falls through to SINA.
        super(QQ.NAME.equals(platformName) ? SHARE_MEDIA.QQ : Wechat.NAME.equals(platformName) ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.SINA,
                context, webAuth, activity);
    }
}
