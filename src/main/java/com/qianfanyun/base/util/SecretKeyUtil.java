package com.qianfanyun.base.util;

import com.evvilia.activity.R;
import com.wangjing.utilslibrary.FeatureFlagUtil;

/**
 * The app's private key, kept in the build config as two halves (app_private_key_left and
 * app_private_key_right) and joined here.
 */
public class SecretKeyUtil {

    public static String getSecretKey() {
        return FeatureFlagUtil.getString(R.string.app_private_key_left) + FeatureFlagUtil.getString(R.string.app_private_key_right);
    }
}
