package com.evvilia.activity.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.fragment.LoginFragment;
import com.evvilia.activity.fragment.LoginWxFragment;
import com.evvilia.activity.util.EventBusHelper;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.FeatureFlagUtil;

import login.LoginStateManager;
import user.UserSession;

/**
 * The login screen. It shows the WeChat login (LoginWxFragment, which leads on to the account
 * login) or, when the password login is asked for (isPwd) or WeChat login is off, the account
 * login (LoginFragment), both with this screen's extras (fill_account, username, canStPrivacy).
 * Unless check_login is false, a logged-in user is not asked again.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        if (getIntent().getBooleanExtra("check_login", true) && UserSession.getInstance().isLogin()) {
            finish();
            return;
        }
        EventBusHelper.getInstance().addActivity(this);
        MyApplication.getBus().register(this);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.fl_login);
        setContentView(content);
        Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        if (savedInstanceState == null) {
            boolean wx = !args.getBoolean("isPwd") && FeatureFlagUtil.getBoolean(R.string.has_weixin);
            loadRootFragment(R.id.fl_login, wx ? LoginWxFragment.newInstance(args) : LoginFragment.newInstance(args));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().removeActivity(this);
        if (MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().unregister(this);
        }
    }

    /**
     * A third-party sign-in finished on the WeChat login page: the account login (which logs such users in)
     * takes its place and handles it.
     */
    public void onEvent(Webview_ThirdWebLoginEvent event) {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_login) instanceof LoginWxFragment) {
            LoginFragment account = LoginFragment.newInstance(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_login, account).commitNow();
            account.onEvent(event);
        }
    }

    /**
     * A login finished elsewhere (an account bound on BindAccountActivity, a registration): this screen closes.
     */
    public void onEvent(LoginEvent event) {
        finish();
    }

    /**
     * Closes the login screen once the user is logged in.
     */
    public void finishActivity() {
        finish();
    }

    /**
     * The login pages' style, "1" (plain) or "2" (over a background image).
     */
    public static String getLoginStyle(Context context) {
        return ConfigHelper.getLoginStyle(context);
    }

    /**
     * Signs the IM client in as the user just logged in (uid).
     */
    public static void getImAccount(boolean showError, int uid) {
        LoginStateManager.getInstance().refresh();
    }
}
