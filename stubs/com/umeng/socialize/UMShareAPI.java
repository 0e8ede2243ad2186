// Stand-in for Umeng social's UMShareAPI (not served): no platform is reached; each platform signs in one user of its own.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The sign-in SDK's entry. No sign-in reaches a platform: each answers with the same user of that platform.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Whether the platform's app is on the device, as the SDK checks it: by its package.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = platform == SHARE_MEDIA.WEIXIN ? "com.tencent.mm" : platform == SHARE_MEDIA.QQ ? "com.tencent.mobileqq" : "com.sina.weibo";
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Signs the user in with the platform and reads their data, as the SDK's keys name it: the platform's one user
     * here (openid and uid from the platform's name, its name, the app's icon as avatar).
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> user = new HashMap<>();
        String id = platform.name().toLowerCase(Locale.ROOT) + "-user-1";
        user.put("openid", id);
        user.put("uid", id);
        user.put("unionid", "union-" + id);
        user.put("name", (platform == SHARE_MEDIA.WEIXIN ? "微信" : platform == SHARE_MEDIA.QQ ? "QQ" : "微博") + "用户");
        user.put("gender", "男");
        user.put("iconurl", "android.resource://" + activity.getPackageName() + "/mipmap/ic_launcher");
        listener.onComplete(platform, 2, user);
    }

    public void release() {
    }
}
