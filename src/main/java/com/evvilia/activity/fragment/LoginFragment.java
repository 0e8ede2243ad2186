/*
 * Drives the account-and-password login screen and its side entry points: third-party sign-in (QQ,
 * WeChat, Weibo), SMS or one-click login, registration, password recovery and the two agreement
 * pages. getLayoutId picks one of two layouts by login style and caches that style.
 * initAfterSettings waits for base settings before setupLoginView registers on the app bus, reads
 * the arguments and calls initViews to bind listeners and prefill a saved account. A password
 * login runs validateAndLogin, then requestLogin, then requestPasswordLogin, whose callbacks react
 * after a one-second delay. Third-party results arrive as bus events and go through
 * requestThirdPartyLogin. privacyRequired and privacyAgreed gate the login buttons, and
 * dropDownPopup is shared by the account list and the click handler.
 */
package com.evvilia.activity.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.adapter.LoginDropDownAdapter;
import com.evvilia.activity.activity.login.LoginSmsActivity;
import com.evvilia.activity.activity.login.ThirdLoginBindPhoneActivity;
import com.evvilia.activity.activity.login.ThirdLoginFillUserInfoActivity;
import com.evvilia.activity.js.system.SystemCookieUtil;
import com.evvilia.activity.util.AccountUtil;
import com.evvilia.activity.util.ActivityNavigator;
import com.evvilia.activity.util.ImageBackgroundHelper;
import com.evvilia.activity.util.TextLinkHelper;
import com.evvilia.activity.util.ThirdPartyLoginUtil;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.ClearableEditText;
import com.evvilia.activity.wedgit.WarningView;
import com.evvilia.activity.wedgit.dialog.AlertDialogBuilder;
import com.evvilia.activity.wedgit.dialog.LoginPromptDialog;
import com.evvilia.activity.wedgit.MessageDialog;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.UserInfoStore;
import com.qianfanyun.base.util.FeatureSwitchUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.LoginStateUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.FeatureFlagUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import im.ImLoginManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tongdun.DeviceInfoUtil;

import api.UserLoginApi;

import event.RemoveAccountEvent;

import callback.HttpCallback;
import dialog.DialogFactory;
import network.ApiClient;
import preference.PreferenceManager;
import retrofit2.Call;
import user.UserSession;
import settings.AppSettings;
import setting.BaseSettingListener;
import database.UserDataStore;

public class LoginFragment extends BaseFragment implements View.OnClickListener {



    @BindView(R.id.linear_name)
    LinearLayout linearName;
    @BindView(R.id.username)
    ClearableEditText etUserName;
    @BindView(R.id.password)
    ClearableEditText etPassword;

    @BindView(R.id.btn_qq)
    ImageView btnQq;
    @BindView(R.id.btn_weixin)
    ImageView btnWeixin;
    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;
    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.regist)
    TextView tvRegister;
    @BindView(R.id.forget)
    TextView tvForget;
    @BindView(R.id.ll_third)
    LinearLayout llThird;

    /**
     * Starts false and becomes true the first time a password login fails with a code other than 4
     * or 5. The first such failure shows a snackbar, and later ones show loginFailDialog, which
     * offers SMS login.
     */
    private boolean useFailDialog = false;
    /**
     * Created in initViews and shown only while a third-party login request is running.
     */
    private ProgressDialog authProgressDialog;
    /**
     * Created in initViews, so requestLogin can only run after setupLoginView has reached
     * initViews.
     */
    private ProgressDialog loginProgressDialog;
    /**
     * Created on the first authorization event and reused after that. The third-party request's
     * onAfter cancels it.
     */
    private Toast authToast;
    /**
     * Created lazily by showLoginFailDialog and reused for each later failure.
     */
    private MessageDialog loginFailDialog;

    @BindView(R.id.rl_drop)
    RelativeLayout rlDrop;
    @BindView(R.id.image_dropdown)
    ImageView imageDropdown;
    //带背景和不带背景的view的显示差别
    @BindView(R.id.giv_bg)
    ImageView givBg;//背景图
    @BindView(R.id.ll_input_password)
    LinearLayout llInputPassword;//账号密码
    @BindView(R.id.con)
    RelativeLayout rlThirdloginTip;//第三方登陆提示
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;//阅读隐私
    @BindView(R.id.tv_privacy)
    VariableStateButton tvPrivacy;//隐私协议
    @BindView(R.id.tv_service)
    VariableStateButton tvService;//服务协议

    @BindView(R.id.tv_sms_login)
    TextView tvSmsLogin;
    /**
     * Built by showAccountDropDown only when saved accounts exist. While it is null, tapping
     * rl_drop does nothing.
     */
    private PopupWindow dropDownPopup;

    /**
     * Both underline views are looked up only for login style "1", and only that style installs
     * the focus listeners that recolor them.
     */
    private View usernameLine;
    private View passwordLine;
    /**
     * Set in getLayoutId, which runs before the other methods. onClick and the popup's dismiss
     * listener read it to choose between icon sets.
     */
    private String loginStyle;
    /**
     * Read from the "fill_account" argument, default true. Decides whether initViews copies the
     * first saved account into the fields.
     */
    private boolean fillAccount = true;//填补账号
    /**
     * Read from the "canStPrivacy" argument, default true when a Bundle exists. It stays false
     * when no arguments were given.
     */
    private boolean privacyRequired = false;//隐私需要
    /**
     * Flipped by tapping the privacy checkbox icon. confirmPrivacyThenLogin never sets it, so the
     * prompt appears again on the next attempt until the box is ticked.
     */
    private boolean privacyAgreed = false;//是否同意隐私;

    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.warningview)
    WarningView warningView;

    /**
     * Bus subscriber for third-party authorization results. Only events whose fromType is
     * "from_login" are handled. It shows the "authorized" toast and starts the server login with
     * the platform type, openId, unionId and username. The fragment registers on the bus in
     * setupLoginView, so it receives no events until settings are loaded.
     */
    public void onEvent(Webview_ThirdWebLoginEvent loginEvent) {
        if ("from_login".equals(loginEvent.getFromType())) {
            String thirdLoginPlatType = loginEvent.getThirdLoginPlatType();
            String thirdLoginOpenId = loginEvent.getThirdLoginOpenId();
            String thirdLoginUnionId = loginEvent.getThirdLoginUnionId();
            String etuserName = loginEvent.getUsername();
            LogUtil.e("Webview_ThirdWebLoginEvent", "type: " + thirdLoginPlatType + "; openid: " + thirdLoginOpenId + "; unionId: " + thirdLoginUnionId + "; etUserName: " + etuserName);
            if (authToast == null) {
                authToast = Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT);
            }
            authToast.show();

            loginWithThirdParty(thirdLoginPlatType, thirdLoginOpenId, thirdLoginUnionId, etuserName);
        }
    }


    /**
     * Also stores loginStyle in the field for later use by onClick and the popup. Style "1" uses
     * the layout without a background image, and any other value uses the default layout.
     */
    @Override
    public int getLayoutId() {
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            //两种风格的登陆页面
            return R.layout.fragment_login_nobg;
        } else {
            return R.layout.fragment_login;
        }

    }

    /**
     * If base settings are already loaded, the view is set up at once. Otherwise a loading view is
     * shown, and its failed-state click leaves through openMainOrFinish.
     */
    @Override
    public void initAfterSettings() {
        //判断是否需要获取规则配置

        if (AppSettings.getInstance().isBaseSettingLoaded()) {
            setupLoginView();
        } else {
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMainOrFinish();
                }
            }, 0);
            mLoadingView.showLoading(false);
            // When the settings arrive, the loading view is cleared and reset before
            // setupLoginView builds the form.
            AppSettings.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean hasNewVersionApp) {
                    mLoadingView.dismissLoading();
                    mLoadingView.resetLoading();
                    setupLoginView();
                }
            });
        }
    }

    /**
     * Reads the style again into a local with the same name as the field. It only fetches the
     * underline views for style "1", because only that layout's focus listeners use them.
     */
    private void setupLoginView(){
        String loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            usernameLine=mRootView.findViewById(R.id.v_edit_username);
            passwordLine=mRootView.findViewById(R.id.v_edit_pwd);
        }
        // Paired with unregister in onDestroy. From here on, onEvent can receive third-party login
        // results.
        MyApplication.getBus().register(this);
        // Style "1" shows the plain unchecked icon. The other style shows the same icon tinted
        // white, and onClick keeps the same rule when it toggles.
        if ("1".equals(loginStyle)){
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        }else{
            iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext,R.color.white)));
        }

        // initViews, the listener wiring and the prefill below all run only when a Bundle was
        // supplied, as newInstance does.
        if (getArguments() != null) {
            fillAccount = getArguments().getBoolean("fill_account", true);
            String username = getArguments().getString("username", "");
            privacyRequired = getArguments().getBoolean("canStPrivacy", true);

            // The SMS entry's label depends on whether one-click login is enabled, and onClick
            // uses the same switch to choose where it leads.
            if (FeatureSwitchUtil.isOneClickLoginEnabled(mContext)) {
                tvSmsLogin.setText("通过手机号码登录");
            } else {
                tvSmsLogin.setText("短信验证码登录");
            }

            initViews();
            //设置背景
            ImageBackgroundHelper.loadBackground(givBg);
            // Runs after initViews, so an explicit "username" argument replaces any saved account
            // that was prefilled and empties the password. For example, passing "alice" leaves
            // "alice" with the cursor at position 5 and a blank password.
            if (!StringUtil.isEmpty(username)) {
                etUserName.setText(username);
                etUserName.setSelection(username.length());
                etPassword.setText("");
            }
            // The checkbox is shown only when agreement is required. When it is hidden,
            // privacyRequired is false, so the gate never asks.
            if (privacyRequired) {
                tvDescPrivacy.setText("我已阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
            updateAccountHint();
            TextLinkHelper.INSTANCE.bindPrivacyLinks(tvDescPrivacy, tvPrivacy, tvService);

        }
    }


    /**
     * Factory that attaches the given Bundle. setupLoginView needs non-null arguments to
     * initialize the form.
     */
    public static LoginFragment newInstance(Bundle args) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @OnClick({R.id.tv_privacy, R.id.tv_service, R.id.rl_finish, R.id.iv_select_privacy_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service:
                ActivityNavigator.openServiceAgreement(mContext);
                break;
            case R.id.tv_privacy:
                ActivityNavigator.openPrivacyPolicy(mContext);

                break;
            case R.id.btn_login:
                validateAndLogin();
                break;
            case R.id.btn_qq:
                // Each social button goes straight to ThirdPartyLoginUtil when privacy is not
                // required or already agreed. Otherwise it opens the prompt with a type key that
                // confirmPrivacyThenLogin maps back to the same call.
                if (privacyRequired && !privacyAgreed) {
                    confirmPrivacyThenLogin("qq");
                } else {
                    ThirdPartyLoginUtil.loginByQq(mContext, getActivity(), true);
                }
                break;
            case R.id.btn_weibo:
                if (privacyRequired && !privacyAgreed) {
                    confirmPrivacyThenLogin("weibo");
                } else {
                    ThirdPartyLoginUtil.loginByWeibo(mContext, getActivity(), true);
                }
                break;
            case R.id.btn_weixin:
                if (privacyRequired && !privacyAgreed) {
                    confirmPrivacyThenLogin("wechat");
                } else {
                    ThirdPartyLoginUtil.loginByWechat(mContext, getActivity(), true);
                }
                break;
            case R.id.forget:
                FeatureSwitchUtil.openForgetPassword(mContext);
                break;
            case R.id.regist:
                // Opens registration only when AccountUtil does not report registration as closed.
                // Otherwise the tap is ignored.
                if (!AccountUtil.isRegisterClosed(mContext)) {
                    ActivityNavigator.openRegister(mContext);
                }
                break;
            case R.id.tv_sms_login:
                // With one-click login enabled, the shared Bundle is tagged with comeType "pwd"
                // and passed to OneClickLoginFragment, which replaces this fragment.
                if (FeatureSwitchUtil.isOneClickLoginEnabled(mContext)) {
                    //跳转本机一键登录
                    getArguments().putString("comeType", "pwd");//标记密码登录的页面显示
                    switchFragment(OneClickLoginFragment.newInstance(getArguments()));
                } else {
                    // Otherwise opens the SMS login activity and closes the host, using
                    // LoginActivity.finishActivity when the host is a LoginActivity.
                    startActivity(new Intent(mContext, LoginSmsActivity.class));
                    if (getActivity() != null && getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).finishActivity();
                    } else {
                        getActivity().finish();
                    }
                }
                break;
            case R.id.iv_select_privacy_login:
                // Toggles agreement and swaps the icon between selected and unselected. Style "1"
                // uses plain icons, and the other style tints them white.
                if (privacyAgreed) {
                    privacyAgreed = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);

                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext,R.color.white)));

                    }
                } else {
                    privacyAgreed = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext,R.color.white)));

                    }
                }
                break;
            case R.id.rl_drop:
                LogUtil.e("linear_dropdown", "linear_dropdown");
                // Shows or hides the saved-account list 15dp below the username field. Showing it
                // flips the arrow to "up", and the popup's dismiss listener restores the "down"
                // icon.
                if (dropDownPopup != null) {
                    if (!dropDownPopup.isShowing()) {
                        dropDownPopup.showAsDropDown(etUserName, 0, DensityUtil.dp2px(mContext, 15.0F));
                        if ("1".equals(loginStyle)) {
                            imageDropdown.setImageResource(R.mipmap.icon_topic_collapse);
                        } else {
                            imageDropdown.setImageResource(R.mipmap.icon_login_arrow_up);
                        }
                    } else {
                        dropDownPopup.dismiss();
                    }
                }
                break;
            case R.id.rl_finish:
                // Closing the screen is delegated to the host's back handling.
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Checks the trimmed fields in order: username, then password, then privacy. For example, a
     * username of "  " shows the empty-username warning. The request itself is sent the raw field
     * text. If AccountUtil.isAlreadyLogin reports this username, nothing further happens.
     * Otherwise inputs are locked until a callback unlocks them.
     */
    private void validateAndLogin() {
        String username = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtil.isEmpty(username)) {
            warningView.showWarning("用户名不能为空！");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            warningView.showWarning("密码不能为空！");
            return;
        }
        if (privacyRequired && !privacyAgreed) {
            confirmPrivacyThenLogin("account");
            return;
        }
        boolean loggingIn = AccountUtil.isAlreadyLogin(mContext, etUserName.getText().toString().trim());
        if (!loggingIn) {
            setInputsEnabled(false);
            requestLogin(etUserName.getText().toString(), etPassword.getText().toString());
        }
    }

    /**
     * Shows the privacy prompt and runs the callback passed to it. The keys "qq", "weibo" and
     * "wechat" start that platform's login, and any other key, such as "account", repeats the
     * password-login steps from validateAndLogin.
     */
    private void confirmPrivacyThenLogin(final String type) {
        new LoginPromptDialog(mContext).show(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (type.equals("qq")) {
                    ThirdPartyLoginUtil.loginByQq(mContext, getActivity(), true);
                } else if (type.equals("weibo")) {
                    ThirdPartyLoginUtil.loginByWeibo(mContext, getActivity(), true);
                } else if (type.equals("wechat")) {
                    ThirdPartyLoginUtil.loginByWechat(mContext, getActivity(), true);
                } else {
                    boolean loggingIn = AccountUtil.isAlreadyLogin(mContext, etUserName.getText().toString().trim());
                    if (!loggingIn) {
                        setInputsEnabled(false);
                        requestLogin(etUserName.getText().toString(), etPassword.getText().toString());
                    }
                }
                // Function0<Unit> from Java must return a value, and the result is not used here.
                return null;
            }
        });
    }

    /**
     * Opens MainTabActivity only when LoginStateUtil.shouldStartMain() allows it, then finishes
     * the host if the fragment is still attached. Any exception is caught and printed.
     */
    private void openMainOrFinish() {
        try {
            if (LoginStateUtil.shouldStartMain()) {
                Intent intent = new Intent(mContext, MainTabActivity.class);
                startActivity(intent);
            }
            if (isAdded()) {
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).finishActivity();
                } else {
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets a device-info string from DeviceInfoUtil, shows the login progress dialog, then sends
     * it along with the credentials.
     */
    private void requestLogin(String userName, String pwd) {
        String blackBox = DeviceInfoUtil.getBlackBox(getContext());
        LogUtil.e("LoginFragment", blackBox);

        loginProgressDialog.show();
        requestPasswordLogin(userName, pwd, blackBox);
    }

    /**
     * Creates both progress dialogs, keeps the soft keyboard hidden and shows the forget link only
     * when that feature is enabled.
     */
    private void initViews() {
        authProgressDialog = DialogFactory.createProgressDialog(mContext);
        authProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        authProgressDialog.setMessage("授权成功，正在登录...");
        loginProgressDialog = DialogFactory.createProgressDialog(mContext);
        loginProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginProgressDialog.setMessage("登录中...");

        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        if (FeatureSwitchUtil.isForgetPasswordEnabled(mContext)) {
            tvForget.setVisibility(View.VISIBLE);
        } else {
            tvForget.setVisibility(View.GONE);
        }
        boolean isHasQq = FeatureFlagUtil.getBoolean(R.string.has_qq);
        boolean isHasWeixin = FeatureFlagUtil.getBoolean(R.string.has_weixin);
        boolean isHasWeibo = FeatureFlagUtil.getBoolean(R.string.has_weibo);

        // The third-party tip and row appear if at least one platform flag is on, and each button
        // is then shown or hidden by its own flag. With all three flags off, both the tip and the
        // row are hidden.
        if (isHasQq || isHasWeixin || isHasWeibo) {
            //设置三方登陆内容
            rlThirdloginTip.setVisibility(View.VISIBLE);//显示第三方登录提示
            llThird.setVisibility(View.VISIBLE);
            if (!isHasWeixin) {
                btnWeixin.setVisibility(View.GONE);
            } else {
                btnWeixin.setVisibility(View.VISIBLE);
            }
            if (!isHasQq) {
                btnQq.setVisibility(View.GONE);
            } else {
                btnQq.setVisibility(View.VISIBLE);
            }
            if (!isHasWeibo) {
                btnWeibo.setVisibility(View.GONE);
            } else {
                btnWeibo.setVisibility(View.VISIBLE);
            }
        } else {
            rlThirdloginTip.setVisibility(View.GONE);

            llThird.setVisibility(View.GONE);
        }
        // Listeners are installed before the prefill below, so setting the fields fires the text
        // watchers, and updateLoginButtonState is run once here for the current text.
        bindListeners();
        updateLoginButtonState();

        List<UserLoginEntity> userLoginEntityList = AccountUtil.getLoginAccounts();


        // While a user is logged in, that user's own entry is removed so it is not offered. The
        // loop keeps the last matching index, and one entry at most is removed.
        if (UserSession.getInstance().isLogin()) {
            int removeindex = -1;

            for (int i = 0; i < userLoginEntityList.size(); i++) {
                if (userLoginEntityList.get(i).getUid() == UserSession.getInstance().getUid()) {
                    removeindex = i;
                }
            }

            if (removeindex >= 0) {
                userLoginEntityList.remove(removeindex);
            }
        }

        // With fillAccount set, the first remaining account fills the fields. Its stored password
        // is used unless AccountUtil reports the account as expired, in which case the password is
        // left blank.
        if (userLoginEntityList != null && userLoginEntityList.size() > 0) {
            if (fillAccount) {
                UserLoginEntity userLoginEntity = userLoginEntityList.get(0);
                etUserName.setText(userLoginEntity.getUserName());
                etUserName.setSelection(userLoginEntity.getUserName().length());
                if (AccountUtil.isAccountExpired(userLoginEntity.getUid())) {
                    //过期了
                    etPassword.setText("");
                } else {
                    etPassword.setText(userLoginEntity.getPassword());
                    if (userLoginEntity.getPassword() != null) {
                        etPassword.setSelection(userLoginEntity.getPassword().length());
                    }
                }
            }
            // The popup receives this same list object, so deletions made from the popup change it
            // directly.
            showAccountDropDown(userLoginEntityList);
        } else {
            rlDrop.setVisibility(View.GONE);
        }

    }


    private void bindListeners() {
        btnQq.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        rlDrop.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvSmsLogin.setOnClickListener(this);//短信登陆按钮
        // Any editor action on the password field submits the form. Returning false lets the
        // default IME handling continue.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                validateAndLogin();
                return false;
            }
        });

        // Clearing the username also clears the password, so a saved password is never left behind
        // for a different username.
        etUserName.setOnClickClearListener(new ClearableEditText.OnClearClickListener() {
            @Override
            public void onClick() {
                etUserName.setText("");
                etPassword.setText("");
            }
        });
        etPassword.setOnClickClearListener(new ClearableEditText.OnClearClickListener() {
            @Override
            public void onClick() {
                etPassword.setText("");
            }
        });

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the username by typing clears the password as well. Both watchers then
                // recompute whether the login button is clickable.
                if (StringUtil.isEmpty(s.toString())) {
                    etPassword.setText("");
                }
                updateLoginButtonState();
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });

        String loginStyle = LoginActivity.getLoginStyle(getActivity());
        // For style "1" only, focus colors the matching underline with the highlight color and
        // loss of focus restores the divider color.
        if ("1".equals(loginStyle)) {
            etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        usernameLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));

                    } else {
                        usernameLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        passwordLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));

                    } else {
                        passwordLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }

    /**
     * Tests the untrimmed text, so "  " in both fields makes the button clickable, and
     * validateAndLogin then rejects it with a warning.
     */
    private void updateLoginButtonState() {
        String mobile = etUserName.getText().toString();
        String pwd = etPassword.getText().toString();
        if (StringUtil.isEmpty(mobile) || StringUtil.isEmpty(pwd)) {
            btnLogin.setClickable(false);

        } else {

            btnLogin.setClickable(true);
        }
    }


    /**
     * Builds the saved-accounts popup over items. Selecting an account fills the fields, and
     * deleting one confirms first and then updates storage, the bus and the list.
     */
    private void showAccountDropDown(final List<UserLoginEntity> items) {

        final LoginDropDownAdapter arrayAdapter = new LoginDropDownAdapter(mContext, items);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_loginlist, null, false);
        ListView id_list_dir = (ListView) view.findViewById(R.id.id_list_dir);
        id_list_dir.setAdapter(arrayAdapter);
        arrayAdapter.setOnItemClickListener(new LoginDropDownAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                UserLoginEntity userLoginEntity = items.get(postion);
                etUserName.setText(userLoginEntity.getUserName());
                etUserName.setSelection(userLoginEntity.getUserName().length());
                // An expired account gets an empty password and a security alert. A valid one gets
                // its stored password with the cursor at the end.
                if (AccountUtil.isAccountExpired(userLoginEntity.getUid())) {
                    //过期了
                    etPassword.setText("");
                    final AlertDialogBuilder alertDialogBuilder = AlertDialogBuilder.create(mContext);
                    alertDialogBuilder.setTitleText("安全提示")
                            .setMessageText("账号信息已失效，请重新登录")
                            .setMessageColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_content))
                            .setConfirmText("确定")
                            .setConfirmColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                    alertDialogBuilder.show();
                    alertDialogBuilder.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialogBuilder.dismiss();
                        }
                    });
                } else {
                    etPassword.setText(userLoginEntity.getPassword());
                    if (userLoginEntity.getPassword() != null) {
                        etPassword.setSelection(userLoginEntity.getPassword().length());
                    }
                }
                // The popup closes after every selection, which resets the arrow through the
                // dismiss listener.
                dropDownPopup.dismiss();
            }
        });

        arrayAdapter.setOnItemDeleteListener(new LoginDropDownAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(final int postion) {
                // The username is captured before the confirm dialog opens, so the message and the
                // field comparison use the name as it was when delete was tapped.
                final String deleteUsername = items.get(postion).getUserName();

                final Custom2btnDialog deleteDialog = new Custom2btnDialog(mContext);
                deleteDialog.showInfo("确定删除账号" + deleteUsername + "?", "确定", "取消");
                deleteDialog.getMessageView().setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_content));
                deleteDialog.getCancelButton().setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                deleteDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.getConfirmButton().setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));

                deleteDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // If the deleted account is the one in the username field, both fields are
                        // emptied.
                        if (deleteUsername.equals(etUserName.getText().toString())) {//如果要删除的是输入账号
                            etUserName.setText("");
                            etPassword.setText("");
                        }

                        // Posts RemoveAccountEvent with the uid, which is also passed to
                        // setPosition, deletes the account from storage and removes it from the
                        // shared list.
                        RemoveAccountEvent removeAccountEvent = new RemoveAccountEvent(items.get(postion).getUid());
                        removeAccountEvent.setPosition(items.get(postion).getUid());
                        MyApplication.getBus().post(removeAccountEvent);
                        AccountUtil.deleteAccount(items.get(postion).getUid());
                        items.remove(postion);
                        dropDownPopup.dismiss();

                        // When the last account is gone, the drop-down toggle is hidden.
                        if (items.size() == 0) {
                            rlDrop.setVisibility(View.GONE);
                        }
                        deleteDialog.dismiss();
                    }
                });


            }
        });
        // Width -1 is MATCH_PARENT. With more than 4 accounts the height is fixed at 200dp so the
        // list scrolls, for example 6 accounts get 200dp. Up to 4 use WRAP_CONTENT (-2). The final
        // true makes the popup focusable.
        if (items.size() > 4) {
            dropDownPopup = new PopupWindow(view, -1, DensityUtil.dp2px(mContext, 200.0F), true);
        } else {
            dropDownPopup = new PopupWindow(view, -1, -2, true);
        }
        // The popup accepts outside touches, and a background drawable is set. The second
        // setBackgroundDrawable call replaces the first.
        dropDownPopup.setTouchable(true);
        dropDownPopup.setOutsideTouchable(true);

        dropDownPopup.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(0xc6c2c2);
        // 设置弹出窗体的背景
        dropDownPopup.setBackgroundDrawable(dw);

        // Restores the "down" arrow for the current style however the popup was closed.
        dropDownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if ("1".equals(loginStyle)) {
                    imageDropdown.setImageResource(R.mipmap.icon_topic_expand);
                } else {
                    imageDropdown.setImageResource(R.mipmap.icon_login_arrow_down);
                }
            }
        });

    }


    /**
     * Sends the username, the Base64 password with "encode" set to 1, and the device string.
     * Base64.DEFAULT adds a trailing newline, so "abc" is sent as "YWJj\n".
     */
    private void requestPasswordLogin(final String userName, final String pwd, String blackBox) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", userName);
        String base64pwd = Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT);
        params.put("password", base64pwd);
        params.put("black_box", blackBox);
        params.put("encode", 1);
        ApiClient.getInstance().create(UserLoginApi.class)
                .login(params)
                .enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable e, int errorType) {
                        // On a network failure, inputs are unlocked and the progress dialog is
                        // closed without any message.
                        setInputsEnabled(true);
                        loginProgressDialog.dismiss();
                    }

                    @Override
                    public void onOtherRet(final BaseEntity<UserDataEntity> result, int ret) {
                        // The reaction runs one second later on btnLogin's handler. Codes 4 and 5
                        // only unlock the form. Any other code shows the server text.
                        btnLogin.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (result.getRet() == 4) {
                                        setInputsEnabled(true);
                                        loginProgressDialog.dismiss();
                                    } else if (result.getRet() == 5) {
                                        setInputsEnabled(true);
                                        loginProgressDialog.dismiss();
                                    } else {
                                        // 首次失败只提示，之后改用短信登录对话框
                                        if (useFailDialog) {
                                            showLoginFailDialog(result.getText());
                                        } else {
                                            // The first failure shows the server text in a
                                            // centered long snackbar and sets useFailDialog. Later
                                            // failures go to showLoginFailDialog.
                                            Snackbar snackbar = Snackbar.make(btnLogin, result.getText() + "", Snackbar.LENGTH_LONG);
                                            setSnackbarGravity(snackbar, Gravity.CENTER);
                                            snackbar.show();
                                            useFailDialog = true;
                                        }
                                        setInputsEnabled(true);
                                        loginProgressDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);

                    }

                    @Override
                    public void onSuc(final BaseEntity<UserDataEntity> userDataEntityBaseEntity) {
                        // The logged-in preference flag is written at once, before the one-second
                        // delay.
                        PreferenceManager.getInstance().putBoolean("is_logined", true);
                        btnLogin.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // Saves the user info with login type "password", logs in to
                                    // IM with the user id, clears cached user settings and removes
                                    // cookies.
                                    final UserDataEntity datas = userDataEntityBaseEntity.getData();
                                    UserInfoStore.saveUserInfo(mContext, datas, "password");
                                    ImLoginManager.getInstance().login("" + datas.getUser_id());
                                    AppSettings.getInstance().clearUserCache();
                                    SystemCookieUtil.removeCookie();
                                    // If a previous session is still active, it is logged out
                                    // first. The success and failure callbacks both save the
                                    // account and password, login type and user data, fetch the IM
                                    // account and leave the screen. Without a session, the same
                                    // steps run directly.
                                    if (UserSession.getInstance().isLogin()) {
                                        AccountUtil.logout(new AccountUtil.LoginCallback() {
                                            @Override
                                            public void onStart() {


                                            }

                                            @Override
                                            public void onSuccess() {
                                                AccountUtil.saveLoginType(null, datas.getUser_id());
                                                AccountUtil.saveAccount(datas, pwd);
                                                AccountUtil.updateUserData(datas);
                                                LoginActivity.getImAccount(false, datas.getUser_id());
                                                loginProgressDialog.dismiss();
                                                openMainOrFinish();
                                            }


                                            @Override
                                            public void onFailure(String errmsg) {
                                                AccountUtil.saveAccount(datas, pwd);
                                                AccountUtil.saveLoginType(null, datas.getUser_id());
                                                AccountUtil.updateUserData(datas);
                                                LoginActivity.getImAccount(false, datas.getUser_id());
                                                loginProgressDialog.dismiss();
                                                openMainOrFinish();
                                            }
                                        });
                                    } else {
                                        AccountUtil.saveAccount(datas, pwd);
                                        AccountUtil.saveLoginType(null, datas.getUser_id());
                                        AccountUtil.updateUserData(datas);
                                        LoginActivity.getImAccount(false, datas.getUser_id());
                                        loginProgressDialog.dismiss();
                                        openMainOrFinish();
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 1000);
                    }
                });

    }

    /**
     * Forwards the event's fields to requestThirdPartyLogin, with the username passed as the
     * nickname.
     */
    private void loginWithThirdParty(String thirdPartyType, String openId, String unionId, String nickname) {
        requestThirdPartyLogin(thirdPartyType, openId, unionId, nickname);
    }


    /**
     * Locks or unlocks the fields, the register and forget links and the three social buttons.
     * btnLogin and tvSmsLogin are not touched. Any exception is caught and printed.
     */
    private void setInputsEnabled(boolean isEnable) {
        try {
            if (isEnable) {
                etUserName.setEnabled(true);
                etPassword.setEnabled(true);
                tvRegister.setEnabled(true);
                tvForget.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                etUserName.setEnabled(false);
                etPassword.setEnabled(false);
                tvRegister.setEnabled(false);
                tvForget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the Material snackbar_text view inside the snackbar to change its gravity.
     */
    private void setSnackbarGravity(Snackbar snackbar, int gravity) {
        View view = snackbar.getView();
        TextView tvSnackbar = view.findViewById(R.id.snackbar_text);
        tvSnackbar.setGravity(gravity);
    }

    /**
     * Unregisters from the app bus, matching the register call in setupLoginView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Uses the first hint when the configured account type is 0 and the second for any other
     * value. The SMS entry is always made visible.
     */
    private void updateAccountHint() {
        if (AppSettings.getInstance().getLoginAccountType() == 0) {
            etUserName.setHint(R.string.login_account_hint);
        } else {
            etUserName.setHint(R.string.login_account_no_phone_hint);
        }
        tvSmsLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses one dialog and rebinds both buttons on each call. OK opens SMS login without
     * finishing this screen, and Cancel only closes the dialog.
     */
    private void showLoginFailDialog(String msg) {
        if (loginFailDialog == null) {
            loginFailDialog = new MessageDialog(mContext);
        }
        loginFailDialog.showWithButtons("登录失败，尝试短信快捷登录\n" + msg, "确定", "取消");
        loginFailDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginFailDialog.dismiss();
            }
        });
        loginFailDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoginSmsActivity.class);
                startActivity(intent);
                loginFailDialog.dismiss();

            }
        });
    }


    /**
     * Locks the inputs and shows the authorization dialog unless it is already showing, then posts
     * the platform type, openId, unionId and nickname to the third-party login endpoint.
     */
    private void requestThirdPartyLogin(final String thirdPartyType, final String openid, final String unionId, final String nickName) {
        setInputsEnabled(false);
        if (authProgressDialog != null && !authProgressDialog.isShowing()) {
            authProgressDialog.show();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("thirdPartyType", thirdPartyType);
        params.put("openId", openid);
        params.put("unionId", unionId);
        params.put("nickname", nickName);
        ApiClient.getInstance().create(UserLoginApi.class)
                .thirdLogin(params)
                .enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onAfter() {
                        // Unlocks the inputs, hides the authorization dialog and cancels the
                        // toast. Any exception is caught and printed.
                        try {
                            setInputsEnabled(true);
                            if (authProgressDialog != null && authProgressDialog.isShowing()) {
                                authProgressDialog.dismiss();
                            }
                            authToast.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable e, int errorType) {
                    }

                    @Override
                    public void onSuc(BaseEntity<UserDataEntity> userDataEntityBaseEntity) {
                        try {
                            // Code 0 means success: the user caches, cookies, parent forum list
                            // and current session are cleared, then the login type and user data
                            // are saved before the screen is left and a LoginEvent with the user
                            // id is posted.
                            if (userDataEntityBaseEntity.getRet() == 0) {//登录成功
                                AppSettings.getInstance().clearUserCache();
                                SystemCookieUtil.removeCookie();
                                if (MyApplication.parentForumsList != null) MyApplication.parentForumsList.clear();
                                UserSession.getInstance().clear();

                                UserDataEntity thirdPartyUserDataEntity = userDataEntityBaseEntity.getData();
                                AccountUtil.saveLoginType(thirdPartyType, thirdPartyUserDataEntity.getUser_id());
                                AccountUtil.saveUserData(thirdPartyUserDataEntity);
                                openMainOrFinish();

                                //发通知
                                LoginEvent loginEvent = new LoginEvent(thirdPartyUserDataEntity.getUser_id());
                                MyApplication.getBus().post(loginEvent);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> userDataEntityBaseEntity, int ret) {
                        // Code 1008 sends the user to one of two screens, carrying the openid,
                        // type, unionId and the server nickname. If the third-party bind setting
                        // is 1, it opens phone binding, and otherwise it opens the user-info form
                        // with comeType "phone". Other codes get no handling beyond onAfter.
                        if (userDataEntityBaseEntity.getRet() == 1008) {
                            Intent intent = null;
                            String userName = userDataEntityBaseEntity.getData().getNickname();
                            if (AppSettings.getInstance().getThirdPartyBind() == 1) {
                                intent = new Intent(mContext, ThirdLoginBindPhoneActivity.class);
                            } else {
                                intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                                intent.putExtra("comeType", "phone");
                            }
                            intent.putExtra("third_login_open_id", openid);
                            intent.putExtra("third_login_type", thirdPartyType);
                            intent.putExtra("third_login_username", userName);
                            intent.putExtra("third_login_unionId", unionId);
                            Toast.makeText(mContext, "" + userDataEntityBaseEntity.getText(), Toast.LENGTH_SHORT).show();
                            mContext.startActivity(intent);
                        }
                    }
                });
    }
}
