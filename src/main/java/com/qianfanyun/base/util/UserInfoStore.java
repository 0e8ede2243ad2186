package com.qianfanyun.base.util;

import android.content.Context;

import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import database.UserDataStore;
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

    /**
     * How the last login was made ("phone", "password", "qq", "wechat", "sina").
     */
    public static final String KEY_LOGIN_TYPE = "last_login_type";

    /**
     * Notes that user has just logged in the way loginType names.
     */
    public static void saveUserInfo(Context context, UserDataEntity user, String loginType) {
        PreferenceManager.getInstance().putString(KEY_LOGIN_TYPE, loginType);
    }

    public static void saveUser(Context context, UserDataEntity user, String loginType) {
        saveUserInfo(context, user, loginType);
    }

    public static void saveThirdLoginInfo(Context context, UserDataEntity user, String loginType) {
        saveUserInfo(context, user, loginType);
    }

    /**
     * Drops the account kept for switching under userName (after it was cancelled).
     */
    public static void removeUser(Context context, String userName) {
        for (UserLoginEntity account : UserDataStore.getInstance().getLoginAccounts()) {
            if (account.getUserName() != null && account.getUserName().equals(userName)) {
                UserDataStore.getInstance().deleteAccount(account);
            }
        }
    }
}
