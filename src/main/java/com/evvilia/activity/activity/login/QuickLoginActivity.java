/*
 * Signs a user in with a phone number and an SMS code, with an optional image code and optional
 * third-party sign-in. init binds the views, sets up the toolbar, shows or hides the third-party
 * buttons from string-resource flags and attaches text watchers. It then asks the server whether
 * an image code is needed and stores the answer in openImageVerify, which the watchers and
 * requestSmsCode both read. Every change to the SMS button goes through updateSmsButton, which
 * ignores all changes while the 90-second countdown timer exists. submitLogin disables the form
 * and loginByPhone sends the request; on a zero ret, cached account state is cleared, the new user
 * saved, a LoginSuccessEvent posted and the screen closed.
 */
package com.evvilia.activity.activity.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dd.processbutton.iml.ActionProcessButton;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.api.UserApi;
import com.qianfanyun.base.base.BaseActivity;
import image.ImageLoader;
import com.evvilia.activity.entity.SimpleReplyEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.evvilia.activity.entity.UsersEntity;
import com.evvilia.activity.entity.login.VerifyCodeEntiry;
import com.evvilia.activity.event.LoginSuccessEvent;
import com.evvilia.activity.js.system.SystemCookieUtil;
import com.evvilia.activity.net.ApiCallback;
import com.evvilia.activity.net.url.ApiUrls;
import com.evvilia.activity.net.url.ImageUrlBuilder;
import com.evvilia.activity.util.AccountUtil;
import com.evvilia.activity.util.AccountManager;
import com.evvilia.activity.util.ConfigManager;
import com.evvilia.activity.util.DisplayUtils;
import com.evvilia.activity.util.EventBusHelper;
import com.evvilia.activity.util.StringUtils;
import com.evvilia.activity.util.ThirdPartyLogin;
import com.evvilia.activity.util.UrlOpener;
import okhttp3.Request;

/**
 * 快速登录
 */

public class QuickLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_password_login)
    TextView tv_password_login;     //密码登录

    @BindView(R.id.tv_regist)
    TextView tv_regist;             //立即注册

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.tv_forget)
    TextView tv_forget;             //忘记密码

    @BindView(R.id.et_phone)
    EditText et_phone;              //手机号码

    @BindView(R.id.et_verify_code)
    EditText et_verify_code;        //验证码

    @BindView(R.id.btn_sms)
    Button btn_sms;                 //获取验证码

    @BindView(R.id.icon_phone)
    ImageView icon_phone;

    @BindView(R.id.icon_code)
    ImageView icon_code;

    @BindView(R.id.icon_check)
    ImageView icon_check;

    /**
     * Put into ENDLESS mode in init, so setFormEnabled's setProgress(1) shows a continuous busy
     * state instead of a percentage.
     */
    @BindView(R.id.btn_login)
    ActionProcessButton btn_login;

    @BindView(R.id.btn_qq)
    ImageView btnQq;

    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;

    @BindView(R.id.btn_weixin)
    ImageView btnWeixin;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Separator that is shown and hidden together with the Weibo button.
     */
    @BindView(R.id.view_left)
    View view_left;

    /**
     * Separator that is shown and hidden together with the WeChat button.
     */
    @BindView(R.id.view_right)
    View view_right;

    /**
     * Hidden together with ll_third when no third-party provider is enabled.
     */
    @BindView(R.id.con)
    RelativeLayout rl_thirdlogin_tip;

    @BindView(R.id.ll_third)
    LinearLayout ll_third;

    /**
     * Shown together with view_check only when the server reply sets openImageVerify to 1.
     */
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;

    @BindView(R.id.view_check)
    View view_check;

    /**
     * Its text is sent as the image code with the SMS request and, when visible, must be 4
     * characters before the SMS button becomes clickable.
     */
    @BindView(R.id.et_check)
    EditText et_check;

    @BindView(R.id.imv_check)
    ImageView imv_check;

    /**
     * Created in initThirdLoginAndInputs, so requestSmsCode only works after init has run.
     */
    private UserApi<SimpleReplyEntity> smsApi;          // 发送验证短信信息

    /**
     * Keeps the most recent provider login so that onDestroy can release it.
     */
    private ThirdPartyLogin thirdPartyLogin;

    /**
     * Set in startCountDown and set back to null in onFinish; while it is non-null,
     * updateSmsButton ignores every state change.
     */
    private CountDownTimer countDownTimer = null;

    private UserApi<VerifyCodeEntiry> verifyCodeApi;

    /**
     * Stays 0 until the server reply arrives; only the value 1 shows the image-code row and adds
     * et_check to the SMS rules.
     */
    private int openImageVerify = 0;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        mLoadingView.dismissLoadingView();

        setContentView(R.layout.activity_quick_login);
        // Must follow setContentView because the views are looked up in that layout; every later
        // step uses the bound fields.
        ButterKnife.bind(this);
        setSlideBack();
        // Registration is undone in onDestroy; onResume registers again.
        EventBusHelper.getBus().register(this);
        // 启动时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        toolbar.setTitle("");
        // getSupportActionBar on the next line returns the toolbar installed here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);

        btn_login.setMode(ActionProcessButton.Mode.ENDLESS);
        bindClickListeners();

        initThirdLoginAndInputs();

        // Runs last and answers asynchronously, so the watchers pick up the new openImageVerify on
        // the next text change.
        isAllowOpenImageVerify();
    }


    /**
     * 查询是否需要图形验证码
     */
    public void isAllowOpenImageVerify() {
        verifyCodeApi = new UserApi<VerifyCodeEntiry>();
        verifyCodeApi.checkImageVerifyOpen(
                new ApiCallback<VerifyCodeEntiry>() {
                    @Override
                    public void onSuccess(VerifyCodeEntiry javaBean) {
                        super.onSuccess(javaBean);
                        try {
                            // If getData() or getOpen() throws, the catch below prints the error,
                            // and openImageVerify and the row visibility stay as they were.
                            openImageVerify = javaBean.getData().getOpen();
                            if (openImageVerify == 1) {
                                rl_check.setVisibility(View.VISIBLE);
                                view_check.setVisibility(View.VISIBLE);
                                // Tapping the image loads it again from the same URL.
                                imv_check.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        loadVerifyImage();
                                    }
                                });
                                loadVerifyImage();
                            } else {
                                rl_check.setVisibility(View.GONE);
                                view_check.setVisibility(View.GONE);
                            }
                            // Only reached when the reply was read without an exception.
                            mLoadingView.dismissLoadingView();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
        );
    }

    private void loadVerifyImage() {

        ImageLoader.INSTANCE.loadImage(imv_check,
            ImageUrlBuilder.build(ApiUrls.VERIFY_CODE_IMAGE)
        );
    }

    private void initThirdLoginAndInputs() {
        //第三方是否可以登录
        boolean isHasQQ = DisplayUtils.getBoolean(R.string.has_qq);
        boolean isHasWeixin = DisplayUtils.getBoolean(R.string.has_weixin);
        boolean isHasWeibo = DisplayUtils.getBoolean(R.string.has_weibo);

        // With no provider enabled, the tip and the whole button row are hidden; the individual
        // button visibilities are left as they are.
        if (!isHasQQ && !isHasWeixin && !isHasWeibo) {
            rl_thirdlogin_tip.setVisibility(View.GONE);
            ll_third.setVisibility(View.GONE);
        } else {
            rl_thirdlogin_tip.setVisibility(View.VISIBLE);
            ll_third.setVisibility(View.VISIBLE);
            if (!isHasQQ) {
                btnQq.setVisibility(View.GONE);
            } else {
                btnQq.setVisibility(View.VISIBLE);
            }

            if (!isHasWeixin) {
                btnWeixin.setVisibility(View.GONE);
                view_right.setVisibility(View.GONE);
            } else {
                btnWeixin.setVisibility(View.VISIBLE);
                view_right.setVisibility(View.VISIBLE);
            }

            if (!isHasWeibo) {
                btnWeibo.setVisibility(View.GONE);
                view_left.setVisibility(View.GONE);
            } else {
                btnWeibo.setVisibility(View.VISIBLE);
                view_left.setVisibility(View.VISIBLE);
            }
            //QQ不显示且只剩一个按钮时 隐藏多余的分隔线
            if (btnQq.getVisibility() == View.GONE) {
                if (btnWeibo.getVisibility() == View.VISIBLE && btnWeixin.getVisibility() == View.GONE) {
                    view_left.setVisibility(View.GONE);
                } else if (btnWeibo.getVisibility() == View.GONE && btnWeixin.getVisibility() == View.VISIBLE) {
                    view_right.setVisibility(View.GONE);
                }
            }
        }

        smsApi = new UserApi<>();//验证码
        // The SMS button starts out unclickable until the phone input is valid.
        updateSmsButton(1);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with the image code off: a trimmed phone of 11 digits such as
                // 13800000000 gives state 2, and 10 digits gives state 1.
                if (openImageVerify == 0) {
                    if (s.toString().trim().length() == 11) {
                        updateSmsButton(2);
                    } else {
                        updateSmsButton(1);
                    }
                } else {
                    // With the image code on, the image code must also be exactly 4 characters,
                    // counted without trimming.
                    if (s.toString().trim().length() == 11 && et_check.getText().toString().length() == 4) {
                        updateSmsButton(2);
                    } else {
                        updateSmsButton(1);
                    }
                }

                // The icon only reflects empty or non-empty input, not validity.
                if (StringUtils.isEmpty(s.toString())) {
                    icon_phone.setBackgroundResource(R.mipmap.ic_quick_phone_normal);
                } else {
                    icon_phone.setBackgroundResource(R.mipmap.ic_quick_phone_enable);
                }
            }
        });
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    icon_code.setBackgroundResource(R.mipmap.ic_quick_code_normal);
                } else {
                    icon_code.setBackgroundResource(R.mipmap.ic_quick_code_enable);
                }
            }
        });

        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    icon_check.setBackgroundResource(R.mipmap.ic_quick_pic_normal);
                } else {
                    icon_check.setBackgroundResource(R.mipmap.ic_quick_pic_enable);
                }

                // This watcher skips the openImageVerify check because the field is only visible
                // when it is 1; here the trimmed code and the untrimmed phone length are checked.
                if (s.toString().trim().length() == 4 && et_phone.getText().toString().length() == 11) {
                    updateSmsButton(2);
                } else {
                    updateSmsButton(1);
                }
            }
        });
    }

    /**
     * Every listener goes to onClick, which chooses the action by view id.
     */
    private void bindClickListeners() {
        tv_password_login.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        btn_sms.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btnQq.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_regist:
                startActivity(new Intent(this, RegistIdentifyPhoneActivity.class));
                break;
            case R.id.rl_finish:
            // Both the close area and the password-login link simply close this screen.
            case R.id.tv_password_login:
                finish();
                break;
            case R.id.tv_forget://忘记密码
                Bundle bundle = new Bundle();
                // The flag travels in the bundle to UrlOpener along with the find-password URL.
                bundle.putBoolean("type_find_password", true);
                UrlOpener.openUrl(this,
                    getResources().getString(R.string.find_password_url),
                    bundle);
                break;
            case R.id.btn_sms://获取验证码
                requestSmsCode();
                break;
            case R.id.btn_login://登录
                submitLogin();
                break;
            case R.id.btn_qq:
                // The web-or-SDK choice compares the string exactly with "true" and opens the
                // configured web URL instead of the SDK login.
                if (getString(R.string.qq_web).equals("true")) {
                    String url = mContext.getString(R.string.qq_web_url);
                    UrlOpener.openUrl(mContext, url, null);
                } else {
                    String rs = getString(R.string.support_sso_qq);
                    // The third argument is the negation of support_sso_qq: Boolean.valueOf gives
                    // true only for "true" in any case, so "true" passes false and any other text
                    // passes true.
                    thirdPartyLogin =
                        new ThirdPartyLogin(QQ.NAME, mContext, Boolean.valueOf(rs) ? false : true, this);
                    thirdPartyLogin.login();
                }
                break;
            case R.id.btn_weibo:
                if (getString(R.string.weibo_web).equals("true")) {
                    String url = mContext.getString(R.string.weibo_web_url);
                    UrlOpener.openUrl(mContext, url, null);
                } else {
                    String rs = getString(R.string.support_sso_weibo);
                    thirdPartyLogin = new ThirdPartyLogin(
                        SinaWeibo.NAME,
                        mContext,
                        Boolean.valueOf(rs) ? false : true, this);
                    thirdPartyLogin.login();
                }
                break;
            case R.id.btn_weixin:
                if (getString(R.string.weixin_web).equals("true")) {
                    String url = mContext.getString(R.string.weixin_web_url);
                    UrlOpener.openUrl(mContext, url, null);
                } else {
                    // 检查微信应用是否安装
                    if (!DisplayUtils.isAppInstalled(mContext, mContext.getString(R.string.wechat_package_name))) {
                        Toast.makeText(mContext, "" + mContext.getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String rs = getString(R.string.support_sso_weixin);
                    thirdPartyLogin =
                        new ThirdPartyLogin(Wechat.NAME, mContext, Boolean.valueOf(rs) ? false : true, this);
                    thirdPartyLogin.login();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交登录
     */
    private void submitLogin() {
        // Both inputs are trimmed before the empty checks, so whitespace-only input is rejected.
        String verifyCode = et_verify_code.getText().toString().trim();
        String phones = et_phone.getText().toString().trim();
        if (StringUtils.isEmpty(phones)) {
            Toast.makeText(mContext, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(verifyCode)) {
            Toast.makeText(mContext, "验证码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The form is disabled before the request; loginByPhone enables it again on an error or a
        // non-zero ret, and on success the screen closes instead.
        setFormEnabled(false);
        loginByPhone(phones, verifyCode);

    }

    private void loginByPhone(String phone, String code) {
        new UserApi<UsersEntity>().quickLogin(phone, code, new ApiCallback<UsersEntity>() {
            @Override public void onSuccess(UsersEntity usersEntity) {
                super.onSuccess(usersEntity);
                // The reply is handled one second later and posted through btn_login, so it runs
                // on that view's UI thread.
                btn_login.postDelayed(new Runnable() {
                    @Override public void run() {
                        if (usersEntity != null) {
                            // 登录成功
                            if (usersEntity.getRet() == 0) {
                                // All clearing steps run before the new user data is saved.
                                ConfigManager.getInstance().clearCachedData();
                                //清除cookie
                                SystemCookieUtil.removeCookie();
                                //清除父级版块列表
                                if (MyApplication.parentForumsList != null) MyApplication.parentForumsList.clear();
                                AccountManager.getInstance().reset();

                                // 得到用户数据
                                UserDataEntity userData = usersEntity.getData();
                                // 保存用户数据
                                AccountUtil.saveUserData(userData);

                                LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
                                // The event carries the has_received value taken from the returned
                                // user data.
                                loginSuccessEvent.setHasReceived(usersEntity.getData().getHas_received());
                                MyApplication.getBus().post(loginSuccessEvent);
                                // 通知登录成功,关闭登录页面
                                finish();
                            } else {
                                // A non-zero ret enables the form again so the user can retry.
                                setFormEnabled(true);
                            }
                        }
                    }
                }, 1000);
            }

            @Override
            public void onError(Request request, Exception e, int type) {
                // Network or parsing errors also enable the form again.
                setFormEnabled(true);
            }
        });
    }

    /**
     * 请求验证码
     */
    private void requestSmsCode() {
        String phone = et_phone.getText().toString();
        // The length check uses untrimmed text and only runs when it is non-empty: "1380000000"
        // (10 characters) shows the mobile_num_no_full toast, while empty text passes on.
        if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
            Toast.makeText(mContext, getResources().getString(R.string.mobile_num_no_full), Toast.LENGTH_SHORT).show();
            return;
        }

        // Stays null when the image code is off and is passed to sendSmsCode as it is.
        String verify_code = null;
        if (openImageVerify == 1) {
            verify_code = et_check.getText().toString();
            if (StringUtils.isEmpty(verify_code)) {
                Toast.makeText(mContext, getResources().getString(R.string.check_verify_code), Toast.LENGTH_LONG).show();
                return;
            }
        }

        smsApi.sendSmsCode(phone, verify_code, new ApiCallback<SimpleReplyEntity>() {

            @Override
            public void onSuccess(SimpleReplyEntity simpleReplyEntity) {
                super.onSuccess(simpleReplyEntity);
                try {
                    // Only a ret of 0 starts the countdown; any other reply leaves the button
                    // unchanged.
                    if (simpleReplyEntity.getRet() == 0) {
                        updateSmsButton(3);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新获取验证码按钮
     *
     * @param state 1.输入中，不可点击  2.可点击  3.正在发送验证码
     */
    private void updateSmsButton(int state) {
        // Example: when state 3 has started the timer, typing calls updateSmsButton(1) or (2), and
        // both are ignored until the timer finishes.
        if (countDownTimer == null) {
            switch (state) {
                case 1:
                    btn_sms.setClickable(false);
                    btn_sms.setBackgroundResource(R.drawable.selector_btn_send_sms);
                    btn_sms.setText(R.string.get_sms_code);
                    break;
                case 2:
                    btn_sms.setClickable(true);
                    btn_sms.setBackgroundResource(R.drawable.selector_btn_send_sms);
                    btn_sms.setText(R.string.get_sms_code);
                    break;
                case 3:
                    btn_sms.setClickable(false);
                    btn_sms.setBackgroundResource(R.drawable.shape_btn_sending_sms);
                    // The starting text matches the 90000 ms duration set in startCountDown.
                    btn_sms.setText("(90)重新发送");
                    startCountDown();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 开启倒计时，用于判断限定时间内不再重新发送验证码
     */
    private void startCountDown() {
        // Runs 90000 ms with a tick every 1000 ms, updating the button text on each tick.
        countDownTimer = new CountDownTimer(90000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds: 45300 ms left gives "(45)重新发送".
                btn_sms.setText("(" + millisUntilFinished / 1000 + ")重新发送");
            }

            @Override
            public void onFinish() {
                // Must be cleared before updateSmsButton(2); otherwise the non-null guard would
                // drop the call and leave the button locked. State 2 makes the button clickable
                // whatever the phone field currently holds.
                countDownTimer = null;
                updateSmsButton(2);
            }
        };
        countDownTimer.start();
    }

    /**
     * 设置表单是否可用。
     *
     * @param enabled true if form should be enabled, false if not
     */
    private void setFormEnabled(boolean enabled) {
        // Any exception from these view calls is printed and not rethrown.
        try {
            if (enabled) {
                // Progress 0 returns btn_login to its normal look and 1 shows it busy; btn_login
                // and btn_sms are not enabled or disabled here.
                btn_login.setProgress(0);
                toolbar.setEnabled(true);
                et_phone.setEnabled(true);
                et_check.setEnabled(true);
                et_verify_code.setEnabled(true);
                tv_regist.setEnabled(true);
                tv_forget.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                btn_login.setProgress(1);
                toolbar.setEnabled(false);
                et_phone.setEnabled(false);
                et_check.setEnabled(false);
                et_verify_code.setEnabled(false);
                tv_regist.setEnabled(false);
                tv_forget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly without calling super.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again each time the screen resumes; onDestroy unregisters once.
        EventBusHelper.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getBus().unregister(this);
        // Cancelled so that onTick and onFinish no longer touch the views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();//清除定时器
        }
        if (thirdPartyLogin != null) {
            // Only the most recently created provider login is released.
            thirdPartyLogin.release();
        }
    }

}
