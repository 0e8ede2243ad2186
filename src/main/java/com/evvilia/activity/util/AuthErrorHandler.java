package com.evvilia.activity.util;

import android.app.Activity;
import android.widget.Toast;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.wangjing.utilslibrary.LoginStateUtil;

import user.UserSession;

/**
 * Handles the server's login-state errors (ret 401, 2005, 2006, 2007): the login is no longer
 * valid, so the user is logged out and, when a screen is shown, told so and sent to login.
 */
public class AuthErrorHandler {

    /**
     * Does nothing when nobody is logged in, so the replies of several requests that fail at once
     * lead to one logout.
     */
    public static void handle(int ret) {
        if (!UserSession.getInstance().isLogin()) {
            return;
        }
        final Activity activity = LoginStateUtil.getTopActivity();
        if (activity == null) {
            AccountUtil.logout(new AccountUtil.LoginCallback() {
            });
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.auth_error_relogin, Toast.LENGTH_SHORT).show();
            }
        });
        ((MyApplication) MyApplication.mContext).exitToLogin();
    }
}
