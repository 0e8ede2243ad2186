package com.qianfanyun.base.util;

import android.content.Context;

/**
 * Which optional account features this build offers.
 */
public class FeatureSwitchUtil {

    /**
     * Whether a phone can be verified with the carrier's one-click check. That needs the carrier
     * sign-in SDK, which is only a stand-in here, so it is never available and the screens use the
     * SMS code pages instead.
     */
    public static boolean isOneClickVerifyEnabled(Context context) {
        return false;
    }
}
