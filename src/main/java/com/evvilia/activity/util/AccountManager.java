package com.evvilia.activity.util;

import com.wangjing.dbhelper.model.UserDataEntity;

import user.UserSession;

/**
 * The logged-in account as the web pages see it: its user data and the cookie it logs in with.
 * It reads the current session, so it always follows login and logout.
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private AccountManager() {
    }

    public boolean isLogin() {
        return UserSession.getInstance().isLogin();
    }

    /**
     * The logged-in user's id; 0 when nobody is logged in.
     */
    public int getUid() {
        return UserSession.getInstance().getUid();
    }

    /**
     * The logged-in user's data; null when nobody is logged in.
     */
    public UserDataEntity getLoginInfo() {
        return UserSession.getInstance().isLogin() ? UserSession.getInstance().getUserData() : null;
    }

    /**
     * The cookie name(s) of the login, several joined by "/t"; null when nobody is logged in.
     */
    public String getCookieKey() {
        UserDataEntity user = getLoginInfo();
        return user == null ? null : user.getCookie_key();
    }

    /**
     * The cookie value(s) of the login, several joined by "/t"; null when nobody is logged in.
     */
    public String getCookieValue() {
        UserDataEntity user = getLoginInfo();
        return user == null ? null : user.getCookie_value();
    }

    /**
     * Nothing to drop: this reads the session on each call.
     */
    public void reset() {
    }

    public String getToken() {
        return UserSession.getInstance().getToken();
    }

    public String getUserName() {
        return UserSession.getInstance().getUserName();
    }

    public String getFaceUrl() {
        return UserSession.getInstance().getFaceUrl();
    }

    public String getAvatar() {
        return UserSession.getInstance().getAvatarUrl();
    }
}
