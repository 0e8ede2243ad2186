package com.evvilia.activity.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.js.CookieUtil;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.umeng.analytics.MobclickAgent;
import preference.PreferenceManager;

import api.AccountApi;
import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;

import db.DbManager;
import database.UserDataStore;
import user.UserSession;
import account.AccountStateManager;

/**
 * Account actions: logging out, removing a stored account, the tip dialog for account messages,
 * and the accounts kept on this device for switching (database.UserDataStore).
 */
public class AccountUtil {

    /**
     * Told how a logout (or another account step) goes. Each method does nothing unless overridden.
     */
    public interface LoginCallback {
        default void onStart() {
        }

        default void onSuccess() {
        }

        default void onFailure(String message) {
        }
    }

    /**
     * Logs the user out on this device: the session is cleared, the IM client logs out, the web
     * cookies that carried the login are removed and LoginOutEvent is posted on the app bus.
     */
    public static void logout(LoginCallback callback) {
        callback.onStart();
        UserSession.getInstance().clear();
        AccountStateManager.getInstance().onLogout();
        if (MyApplication.mContext != null) {
            CookieUtil.removeCookie(MyApplication.mContext);
        }
        MyApplication.getBus().post(new LoginOutEvent());
        callback.onSuccess();
    }

    /**
     * Deletes the stored user data of the account uid; the other stored accounts stay.
     */
    public static void removeAccount(int uid) {
        List<UserDataEntity> kept = new ArrayList<>();
        for (UserDataEntity user : DbManager.getUserDataHelper().queryAll()) {
            if (user.getUser_id() != uid) {
                kept.add(user);
            }
        }
        DbManager.getUserDataHelper().deleteAll();
        DbManager.getUserDataHelper().insertAll(kept);
    }

    /**
     * Shows an account message (ret 10002) in a one-button dialog.
     */
    public static void showTipDialog(Activity activity, String msg) {
        ErrorDialogHelper.show(activity, 10002, msg);
    }

    /**
     * How many accounts the switcher keeps at most.
     */
    public static final int MAX_ACCOUNTS = 5;

    /**
     * Told how switching to a kept account goes: onCancel when there was nothing to switch (the
     * account is already the logged-in one), onFailure with the server's or a local message.
     */
    public interface AccountCallback {
        void onCancel();

        void onFailure(String message);

        void onSuccess();
    }

    /**
     * The accounts kept on this device, the most recently used first.
     */
    public static List<UserLoginEntity> getLoginAccounts() {
        return UserDataStore.getInstance().getLoginAccounts();
    }

    /**
     * The kept account of uid, or null.
     */
    public static UserLoginEntity getAccountByUid(int uid) {
        return UserDataStore.getInstance().getAccountByUid(uid);
    }

    /**
     * Keeps the user's account (uid, name, avatar, password) for switching; it becomes the first.
     */
    public static void saveAccount(UserDataEntity user) {
        UserLoginEntity account = new UserLoginEntity();
        account.setUid(user.getUser_id());
        account.setUserName(user.getUsername());
        account.setAvatar(user.getAvatar());
        account.setPassword(user.getPassword());
        UserDataStore.getInstance().saveAccount(account);
    }

    /**
     * Whether no further account may be added, because MAX_ACCOUNTS are kept; then says so.
     */
    public static boolean isRestricted(Context context) {
        if (getLoginAccounts().size() < MAX_ACCOUNTS) {
            return false;
        }
        Toast.makeText(context, "最多只能保存" + MAX_ACCOUNTS + "个账号", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Logs in as the kept account with its saved password (POST user/login, AccountApi). On success
     * that user becomes the logged-in one, the kept account is refreshed and LoginEvent is posted.
     */
    public static void switchAccount(Context context, final UserLoginEntity account, final AccountCallback callback) {
        if (UserSession.getInstance().isLogin() && UserSession.getInstance().getUid() == account.getUid()) {
            callback.onCancel();
            return;
        }
        if (TextUtils.isEmpty(account.getPassword())) {
            callback.onFailure("该账号未保存密码，请重新登录");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("username", account.getUserName());
        params.put("password", Base64.encodeToString(account.getPassword().getBytes(), Base64.NO_WRAP));
        params.put("encode", 1);
        ApiClient.getInstance().create(AccountApi.class).login(params).enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<UserDataEntity> response) {
                UserDataEntity user = response.getData();
                if (user == null) {
                    callback.onFailure("切换账号失败");
                    return;
                }
                user.setPassword(account.getPassword());
                UserSession.getInstance().login(user);
                saveAccount(user);
                MyApplication.getBus().post(new LoginEvent(user.getUser_id()));
                callback.onSuccess();
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int httpCode) {
                callback.onFailure("切换账号失败，请检查网络");
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> response, int ret) {
                callback.onFailure(response.getText());
            }
        });
    }

    /**
     * Keeps the account with the password it was logged in with (none for an SMS login).
     */
    public static void saveAccount(UserDataEntity user, String password) {
        user.setPassword(password);
        saveAccount(user);
    }

    /**
     * Keeps the account logged in by an SMS code sent to phone (no password to log in with again);
     * phone becomes the user's phone when the server sent none.
     */
    public static void saveLoginAccount(UserDataEntity user, String phone) {
        if (TextUtils.isEmpty(user.getPhone())) {
            user.setPhone(phone);
        }
        saveAccount(user, "");
    }

    /**
     * Drops the kept account of uid from the switcher.
     */
    public static void deleteAccount(int uid) {
        UserLoginEntity account = getAccountByUid(uid);
        if (account != null) {
            UserDataStore.getInstance().deleteAccount(account);
        }
    }

    /**
     * A kept account without its password (changed, or never logged in with one) must log in anew.
     */
    public static boolean isAccountExpired(int uid) {
        UserLoginEntity account = getAccountByUid(uid);
        return account == null || TextUtils.isEmpty(account.getPassword());
    }

    /**
     * Whether account (a user name or phone) is the one already logged in; then says so.
     */
    public static boolean isAlreadyLogin(Context context, String account) {
        UserSession session = UserSession.getInstance();
        boolean same = session.isLogin() && !TextUtils.isEmpty(account) && (account.equals(session.getUsername())
                || !session.getPhone().isEmpty() && account.endsWith(session.getPhone()));
        if (same) {
            Toast.makeText(context, "该账号已登录", Toast.LENGTH_SHORT).show();
        }
        return same;
    }

    public static boolean interceptLogin(Context context, String phone) {
        return isAlreadyLogin(context, phone);
    }

    /**
     * Whether the site has closed registration (AppSettings register mode 3); then says so.
     */
    public static boolean isRegisterClosed(Context context) {
        if (settings.AppSettings.getInstance().getRegisterMode() != 3) {
            return false;
        }
        Toast.makeText(context, "暂未开放注册", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Makes user the logged-in one.
     */
    public static void saveUserData(UserDataEntity user) {
        UserSession.getInstance().login(user);
    }

    /**
     * Makes user the logged-in one and tells the app (LoginEvent).
     */
    public static void afterLogin(UserDataEntity user) {
        saveUserData(user);
        MyApplication.getBus().post(new LoginEvent(user.getUser_id()));
    }

    public static void handleLoginSuccess(UserDataEntity user) {
        afterLogin(user);
    }

    public static void updateUserData(UserDataEntity user) {
        afterLogin(user);
    }

    public static void syncUserInfo(UserDataEntity user) {
        afterLogin(user);
    }

    /**
     * Notes how account uid logs in: a third-party platform, or null for its password.
     */
    public static void saveLoginType(String type, int uid) {
        PreferenceManager.getInstance().putString("login_type_" + uid, type == null ? "" : type);
    }

    /**
     * Keeps the account with the third-party identity it signs in with.
     */
    public static void saveThirdLoginInfo(UserDataEntity user, String type, String openId, String unionId) {
        saveAccount(user);
        PreferenceManager.getInstance().putString("third_login_" + user.getUser_id(), type + "," + openId + "," + (unionId == null ? "" : unionId));
    }

    public static void saveThirdLoginUser(UserDataEntity user, String type, String openId, String unionId) {
        saveThirdLoginInfo(user, type, openId, unionId);
    }

    /**
     * Reports a login (its way, e.g. "SMS") to the analytics SDK.
     */
    public static void reportLogin(String type, int uid) {
        Map<String, Object> event = new HashMap<>();
        event.put("type", type);
        event.put("uid", uid);
        MobclickAgent.onEventObject(MyApplication.mContext, "login", event);
    }
}
