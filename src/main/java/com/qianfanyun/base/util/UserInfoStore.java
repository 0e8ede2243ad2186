package com.qianfanyun.base.util;

import android.content.Context;

import preference.PreferenceManager;

/**
 * Login facts kept in the app's preferences.
 */
public class UserInfoStore {

    /**
     * The uid that logged out last (0 before any logout).
     */
    public static final String KEY_LAST_LOGOUT_UID = "last_logout_uid";

    /**
     * Notes that the user userId has logged out on this device.
     */
    public static void recordLogout(Context context, int userId) {
        PreferenceManager.getInstance().putInt(KEY_LAST_LOGOUT_UID, userId);
    }
}
