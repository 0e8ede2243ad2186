/*
 * Drives an SMS-code login screen: the user enters a phone number, optionally solves an image
 * captcha, requests an SMS code and then logs in with it. Startup asks AppSettings for the base
 * settings. Its callback lays out the country-prefix row and fetches the captcha, which also hides
 * the loading view shown during init. Requesting a code starts a 90-second countdown that locks
 * the "get code" label. A successful login stores the user, logs out any existing session, runs
 * the shared after-login steps and finishes the login activities. State is shared through fields
 * such as verifyType, sessKey, countDownTimer and privacyAgreed.
 */
package com.evvilia.activity.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.entity.login.CountryDetailEntity;
import com.evvilia.activity.entity.login.v5_0.ImgVerifyCodeEntity;
import com.evvilia.activity.util.AccountUtil;
import com.evvilia.activity.util.PhoneNumberUtils;
import com.evvilia.activity.util.LoginPresenter;
import com.evvilia.activity.util.ActivityNavigator;
import com.evvilia.activity.util.ImageBackgroundHelper;
import com.evvilia.activity.util.TextLinkHelper;
import com.evvilia.activity.util.EventBusHelper;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.WarningView;
import com.evvilia.activity.wedgit.dialog.LoginPromptDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.UserInfoStore;
import com.qianfanyun.base.util.FeatureSwitchUtil;
import com.qianfanyun.base.util.DigitsUtil;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.LoginStateUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.StringUtil;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import settings.AppSettings;

import setting.BaseSettingListener;

import retrofit2.Call;

import network.ApiClient;

import api.UserLoginApi;

import callback.HttpCallback;

import im.ImLoginManager;

import dialog.DialogFactory;

import user.UserSession;

/**
 * Acts as the click listener for most views through the switch in onClick, and as the
 * BaseSettingListener whose onBaseSettingReceived callback continues startup after AppSettings
 * answers.
 */
public class LoginSmsActivity extends BaseActivity implements View.OnClickListener, BaseSettingListener {
    public Activity activity;
    
    @BindView(R.id.btn_login)
    VariableStateButton btn_login;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.rl_check_sms)
    RelativeLayout rlCheckSms;
    @BindView(R.id.et_check_sms)
    EditText et_check_sms;
    @BindView(R.id.tv_regist_login)
    TextView registTv;
    @BindView(R.id.tv_get_message)
    TextView tv_get_message;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.rl_country)
    RelativeLayout rl_country;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.imv_check)
    ImageView imv_check;

    /**
     * These three views are looked up only when loginStyle is "1", so they stay null in the other
     * layout; setListener touches them only under the same condition.
     */
    public View phoneLayout;//手机号布局
    public View checkCodeLayout;//验证码布局
    public View smsCodeLayout;//短信验证码

    /**
     * Set from the captcha response. When it is 1, requesting an SMS code also needs the image
     * code, and the login button needs it too.
     */
    public int verifyType = 0;//是否需要验证码 0 不需要 1 需要
    /**
     * Starts empty. Each captcha response replaces it, and it is sent back both when the captcha
     * is refreshed and with the SMS-code request, tying the two calls together.
     */
    public String sessKey = "";

    /**
     * Stays "2" unless the skin config gives a style. "1" selects the layout without a background,
     * different icon and text colours, and focus-highlighted divider views.
     */
    public String loginStyle = "2";

    public ProgressDialog sendingDialog;
    public ProgressDialog loginDialog;
    public CountDownTimer countDownTimer;

    public Context context;

    public LoginPresenter presenter;
    /**
     * When canStPrivacy is true and privacyAgreed is false, submitLogin shows a prompt dialog
     * first and only logs in from the dialog's callback.
     */
    public boolean canStPrivacy = false;//需要同意隐私协议
    public boolean privacyAgreed = false;//同意隐私协议

    /**
     * Length of the resend lock. The timer runs for 90 × 1000 = 90,000 ms and ticks every 1000 ms.
     */
    public static final int COUNTDOWN_SECONDS = 90;

    /**
     * States for the "get code" label, applied by setGetCodeState. ENABLED and RESEND_WAIT both
     * leave it clickable but differ in colour; COUNTING makes it unclickable and starts the timer.
     */
    public static final int STATE_GET_CODE_ENABLED = 1;

    public static final int STATE_GET_CODE_RESEND_WAIT = 2;

    public static final int STATE_GET_CODE_COUNTING = 3;

    /**
     * Called after the base settings arrive. With area codes on, it shows the country row, fills
     * the default country and prefix, makes the row clickable and sets the phone length limit for
     * that prefix. Otherwise it hides the row and caps input at 11 characters.
     */
    public final void updateCountryView() {
        if (AppSettings.getInstance().getAreaCodeStatus() == 1) {
            rl_country.setVisibility(View.VISIBLE);
            tv_country.setText(AppSettings.getInstance().getDefaultCountry());
            tv_phone.setText(AppSettings.getInstance().getDefaultMobilePrefix());
            rl_country.setOnClickListener(this);
            //调整按钮位置
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn_login.getLayoutParams();
            // Both margin changes push the button and the title down to make room for the now
            // visible country row.
            layoutParams.setMargins(0, DensityUtil.dp2px(this, 25.0f), 0, 0);
            btn_login.setLayoutParams(layoutParams);
            InputFilter[] filters = new InputFilter[1];
            // The maximum length depends on the prefix. onEvent reapplies it whenever the user
            // picks another country.
            filters[0] = new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(AppSettings.getInstance().getDefaultMobilePrefix()));
            et_phone.setFilters(filters);
            LinearLayout.LayoutParams tab_revise_language_layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            tab_revise_language_layoutParams.setMargins(0, DensityUtil.dp2px(this, 35.0f), 0, 0);//(int left,int top,int right,int bottom)
            tvTitle.setLayoutParams(tab_revise_language_layoutParams);
        } else {
            rl_country.setVisibility(View.GONE);
            // Without area codes, style "1" still shows tv_phone, but as a plain text label
            // instead of a prefix.
            if (loginStyle.equals("1")) {
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.setText("手机号");
            } else {
                tv_phone.setVisibility(View.GONE);
            }
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(11);
            et_phone.setFilters(filters);
        }
    }

    /**
     * The timer rewrites the label every second. When it finishes, the label returns to the resend
     * state. onDestroy cancels a running timer.
     */
    public final void startCountDown() {
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down by integer division; for example, 45,300
                // ms left gives 45,300 / 1000 = 45.
                tv_get_message.setText(millisUntilFinished / 1000 + "秒后重获");
            }

            @Override
            public void onFinish() {
                // Must be cleared before the state change, because setGetCodeState ignores every
                // request while countDownTimer is non-null.
                countDownTimer = null;
                setGetCodeState(STATE_GET_CODE_RESEND_WAIT);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        try {
            // If any link in this config chain throws, the catch falls back to the default layout,
            // so a layout is set in every case before binding.
            Login loginConfig = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (loginConfig != null) {
                loginStyle = loginConfig.getStyle() != null ? loginConfig.getStyle() : loginStyle;
                if (loginStyle.equals("1")) {
                    setContentView(R.layout.activity_sms_login_nobg);
                    phoneLayout = findViewById(R.id.v_edit_num);
                    checkCodeLayout = findViewById(R.id.v_edit_codeIv);
                    smsCodeLayout = findViewById(R.id.v_edit_codeSms);
                } else {
                    setContentView(R.layout.activity_sms_login);
                }
            } else {
                setContentView(R.layout.activity_sms_login);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setContentView(R.layout.activity_sms_login);
        }
        // Binding must come after setContentView, because the @BindView fields are resolved
        // against whichever layout was chosen.
        ButterKnife.bind(this);
        // Registers for bus events so onEvent receives the chosen country; onDestroy unregisters
        // it.
        MyApplication.getBus().register(this);
        setSlideBack();
        activity = this;
        context = this;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if ("1".equals(loginStyle)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
        }
        // The "phone" extra pre-fills the number. "canStPrivacy" defaults to true, so the
        // agreement checkbox is shown unless the caller turns it off.
        if (getIntent() != null) {
            String phone = getIntent().getStringExtra("phone");

            if (!StringUtil.isEmpty(phone)) {
                et_phone.setText(phone);
            }
            canStPrivacy = (getIntent().getBooleanExtra("canStPrivacy", true));
            if (canStPrivacy) {
                tvDescPrivacy.setText("我已阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);

            } else {
                iv_privacy.setVisibility(View.GONE);

            }
        }
        TextLinkHelper.INSTANCE.bindPrivacyLinks(tvDescPrivacy, tvService, tvPrivacy);
        // setListener runs after loginStyle is final, because it adds focus listeners only for
        // style "1".
        setListener();
        initDialogs();
        // The loading view stays up until the captcha request's onAfter dismisses it, or until a
        // failed settings request replaces it with a retry message.
        mLoadingView.showLoading(false);
        ImageBackgroundHelper.loadBackground(givBg);
        // Answers through onBaseSettingReceived on this activity.
        AppSettings.getInstance().requestBaseSetting(this);
    }

    /**
     * Asks the server whether an image captcha is needed, passing the current session key; startup
     * passes an empty key. On success it stores the returned key and verifyType, and either shows
     * the decoded captcha or hides the captcha row. Any exception while reading the response is
     * only printed.
     */
    public void isAllowOpenImageVerify_v5(String sesskey) {
        Map<String, Object> params = new HashMap<>();
        params.put("sessKey", sesskey);
        ApiClient.getInstance().create(UserLoginApi.class)
                .getImgVerifyCode(params)
                .enqueue(new HttpCallback<BaseEntity<ImgVerifyCodeEntity>>() {

                    @Override
                    public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> data, int ret) {

                    }

                    @Override
                    public void onSuc(BaseEntity<ImgVerifyCodeEntity> data) {
                        try {
                            sessKey = (data.getData().getSessKey());
                            verifyType = data.getData().getOpen();
                            //0 不需要 1 需要
                            if (verifyType == 1) {
                                rl_check.setVisibility(View.VISIBLE);
                                // The server sends a data URI. The prefix is removed so only the
                                // Base64 body reaches Base64.decode.
                                String base64Image = data.getData().getCaptcha().replace("data:image/jpeg;base64,", "");
                                //根据 Base64 字符串解码
                                byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                imv_check.setImageBitmap(decodedByte);
                                // Tapping the image requests a new captcha under the same session
                                // key, which repeats this whole method.
                                imv_check.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //刷新验证码
                                        isAllowOpenImageVerify_v5(sessKey);
                                    }
                                });
                            } else {
                                rl_check.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int what) {
                    }


                    @Override
                    public void onAfter() {
                        // Runs whether the request succeeded or not, which ends the loading state
                        // begun in init.
                        mLoadingView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        finish();
    }



    /**
     * Validates input, then logs in. With area codes on, the phone sent is the prefix plus a space
     * plus the digits; for example, a prefix of "+1" and the digits "5550100" give "+1 5550100",
     * and the prefix alone becomes countryCode. Otherwise countryCode is empty and the bare digits
     * are sent.
     */
    public final void submitLogin() {
        final String countryCode;
        final String phone;

        if (AppSettings.getInstance().getAreaCodeStatus() == 1) {
            countryCode = tv_phone.getText().toString().trim();
            phone = countryCode + " " + et_phone.getText().toString().trim();
        } else {
            countryCode = "";
            phone = et_phone.getText().toString().trim();
        }
        // Number validity is checked against the shown prefix, or against
        // PhoneNumberUtils.DEFAULT_PREFIX when area codes are off. A failure shows a warning and
        // stops before any request.
        if (AppSettings.getInstance().getAreaCodeStatus() == 1) {
            if (!PhoneNumberUtils.isValid(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            if (!PhoneNumberUtils.isValid(PhoneNumberUtils.DEFAULT_PREFIX, et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        final String smsCode = et_check_sms.getText().toString();

        if (StringUtil.isEmpty(phone)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }
        if (StringUtil.isEmpty(smsCode)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }
        // AccountUtil gets a chance to block this number; when it returns true the login is not
        // sent.
        if (AccountUtil.interceptLogin(context, phone)) {
            return;
        }
        // Both branches do the same work: lock the inputs, show the login dialog and call
        // loginWithSms. The first branch only runs it from the dialog's callback.
        if (canStPrivacy && !privacyAgreed) {
            new LoginPromptDialog(mContext).show(new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    setInputsEnabled(false);
                    loginDialog.show();
                    final String tvCountry = tv_country.getText().toString();
                    loginWithSms(phone, smsCode, countryCode, tvCountry);
                    return null;
                }

            });
        } else {
            setInputsEnabled(false);
            loginDialog.show();
            final String tvCountry = tv_country.getText().toString();
            loginWithSms(phone, smsCode, countryCode, tvCountry);
        }
    }

    /**
     * Asks the server to send an SMS code for the phone, passing the image code (null when no
     * captcha is needed) and sessKey. A ret of 0 in onSuc starts the countdown. The sending dialog
     * is closed in onAfter.
     */
    public final void checkSmsCode(final String phone, final String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("type", 2);
        params.put("sessKey", sessKey);

        ApiClient.getInstance().create(UserLoginApi.class)
                .sendVerifyCode(params)
                .enqueue(new HttpCallback<BaseEntity<String>>() {
                    @Override
                    public void onOtherRet(BaseEntity<String> data, int ret) {
                        switch (ret) {
                            // Return code 709 sends the user to registration with the entered
                            // phone pre-filled.
                            case 709://跳转注册
                                goToRegister(true);
                                break;
                            default:
                                // For any other return code, a captcha in use is refreshed and the
                                // image-code field is cleared so a fresh code must be typed.
                                if (verifyType == 1) {
                                    isAllowOpenImageVerify_v5(sessKey);//刷新验证码
                                }
                                et_check.setText("");
                                break;
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<String> data) {
                        try {
                            if (data.getRet() == 0) {
                                setGetCodeState(STATE_GET_CODE_COUNTING);
                            }
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable t, int what) {

                    }

                    @Override
                    public void onAfter() {
                        // Closes the dialog that requestSmsCode showed, on every outcome.
                        if (sendingDialog != null && sendingDialog.isShowing()) {
                            sendingDialog.dismiss();
                        }
                    }
                });

    }

    //获取验证码
    public final void requestSmsCode() {
        // Builds and validates the phone the same way submitLogin does. When verifyType is 1 it
        // also requires a non-empty image code, then shows the sending dialog and calls
        // checkSmsCode.
        String phone;

        if (AppSettings.getInstance().getAreaCodeStatus() == 1) {
            phone = tv_phone.getText().toString().trim() + " " + et_phone.getText().toString().trim();
            if (!PhoneNumberUtils.isValid(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            phone = et_phone.getText().toString().trim();
            if (!PhoneNumberUtils.isValid(PhoneNumberUtils.DEFAULT_PREFIX, et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        String code = null;
        if (verifyType == 1) {
            code = et_check.getText().toString();
            if (StringUtil.isEmpty(code)) {
                warningView.showWarning(getResources().getString(R.string.check_verify_code));
                return;
            }
        }
        sendingDialog.show();
        // Clears any earlier SMS code so a stale one is not submitted with the new request.
        et_check_sms.setText("");
        checkSmsCode(phone, code);
    }

    /**
     * Register modes 1 and 2 go to one-click registration when FeatureSwitchUtil allows it, and to
     * phone identification otherwise. Any other mode goes to the user-info registration screen
     * with canStPrivacy set to true.
     */
    public final void goToRegister(boolean isShowPhone) {
        if (AppSettings.getInstance().getRegisterMode() == 1 || AppSettings.getInstance().getRegisterMode() == 2) {
            Intent intent;
            if (FeatureSwitchUtil.isOneClickAvailable(activity)) {
                intent = new Intent(activity, OneClickRegisterActivity.class);
            } else {
                intent = new Intent(activity, RegistIdentifyPhoneActivity.class);
            }
            // Only the 709 path from checkSmsCode passes true; the register links pass false and
            // send no phone.
            if (isShowPhone) {
                intent.putExtra("phone", et_phone.getText().toString());
            }
            startActivity(intent);
        } else {
            startActivity(new Intent(context, RegistUserInfoActivity.class).putExtra("canStPrivacy", true));
        }
    }

    /**
     * Creates the sending and login progress dialogs and puts the "get code" label in its enabled
     * state. The login button starts unclickable until updateButtonState finds the required fields
     * filled.
     */
    public final void initDialogs() {
        btn_login.setClickable(false);
        sendingDialog = DialogFactory.createProgressDialog(this);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));
        loginDialog = DialogFactory.createProgressDialog(this);
        loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginDialog.setMessage("正在登录");

        setGetCodeState(STATE_GET_CODE_ENABLED);
    }

    /**
     * Sends the phone and SMS code. If ret is 0, a run 1000 ms later stores the user and finishes
     * the login; onOtherRet and onFail close the dialog and unlock the inputs. intelCode and
     * country reach the user record only when area codes are on.
     */
    public final void loginWithSms(final String phone, String verifyCode, final String intelCode, final String country) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);
        ApiClient.getInstance().create(UserLoginApi.class)
                .loginWithVerifyCode(params)
                .enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> data, int ret) {
                        loginDialog.dismiss();
                        setInputsEnabled(true);
                    }

                    @Override
                    public void onSuc(final BaseEntity<UserDataEntity> data) {
                        if (data.getRet() == 0) {
                            // The remaining work is posted on btn_login with a 1000 ms delay, so
                            // it runs on the main thread about one second after the response.
                            btn_login.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    UserDataEntity user = data.getData();
                                    // With area codes off, country and intelcode are written as
                                    // empty strings rather than left as the server sent them.
                                    if (AppSettings.getInstance().getAreaCodeStatus() == 1) {
                                        user.setCountry(country + "");
                                        user.setIntelcode(intelCode + "");
                                    }else{
                                        user.setCountry("");
                                        user.setIntelcode("");
                                    }

                                    // The user is saved and bound to IM before any logout, and the
                                    // shared steps below use this same user object.
                                    UserInfoStore.saveUser(context, user, "phone");
                                    ImLoginManager.getInstance().bindUser(user.getUser_id() + "");
                                    String phoneNO = phone;
                                    // If a session is already active, it is logged out first.
                                    // Success and failure of that logout lead to the same report,
                                    // save, after-login, IM, finish and dismiss sequence; only the
                                    // order of the first two calls differs.
                                    if (UserSession.getInstance().isLogin()) {
                                        AccountUtil.logout(new AccountUtil.LoginCallback() {

                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess() {
                                                AccountUtil.reportLogin("SMS", user.getUser_id());
                                                AccountUtil.saveLoginAccount(user, phoneNO);
                                                AccountUtil.afterLogin(user);
                                                LoginActivity.getImAccount(false, user.getUser_id());
                                                // Finishes the activities tracked by EventBusHelper,
                                                // which includes this one through the addActivity
                                                // call in onCreate.
                                                EventBusHelper.getInstance().finishActivities();
                                                finishActivity();
                                                loginDialog.dismiss();
                                            }

                                            @Override
                                            public void onFailure(String errMsg) {
                                                AccountUtil.saveLoginAccount(user, phoneNO);
                                                AccountUtil.reportLogin("SMS", user.getUser_id());
                                                AccountUtil.afterLogin(user);
                                                LoginActivity.getImAccount(false, user.getUser_id());
                                                EventBusHelper.getInstance().finishActivities();
                                                finishActivity();
                                                loginDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        AccountUtil.saveLoginAccount(user, phoneNO);
                                        AccountUtil.reportLogin("SMS", user.getUser_id());
                                        AccountUtil.afterLogin(user);
                                        LoginActivity.getImAccount(false, user.getUser_id());
                                        EventBusHelper.getInstance().finishActivities();
                                        finishActivity();
                                        loginDialog.dismiss();
                                    }
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int what) {
                        setInputsEnabled(true);
                        loginDialog.dismiss();
                    }

                    @Override
                    public void onAfter() {
                    }
                });

    }

    /**
     * Locks or unlocks the phone field, the image-code field and the register and forget links
     * while a login is in progress. Exceptions are printed and ignored.
     */
    public final void setInputsEnabled(boolean enabled) {
        try {
            if (enabled) {
                et_phone.setEnabled(true);
                tv_regist.setEnabled(true);
                tv_forget.setEnabled(true);
                et_check.setEnabled(true);
            } else {
                et_phone.setEnabled(false);
                et_check.setEnabled(false);
                tv_regist.setEnabled(false);
                tv_forget.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    @OnClick({R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_country:
                //修改国家和区号
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            case R.id.iv_select_privacy_login:
                //隐私协议
                if (privacyAgreed) {
                    privacyAgreed = false;

                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
                    }
                } else {
                    privacyAgreed = true;

                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
                    }
                }

                break;
            case R.id.tv_service:
                ActivityNavigator.openServiceAgreement(mContext);
                break;
            case R.id.tv_privacy:
                ActivityNavigator.openPrivacyPolicy(mContext);
                break;
            // Switches to password login: the fill_account extra is forwarded (defaulting to
            // true), check_login is false and isPwd is true, and this screen closes.
            case R.id.tv_password_login:
                Intent intent = new Intent(LoginSmsActivity.this, LoginActivity.class);
                if (getIntent() != null) {
                    intent.putExtra("fill_account", getIntent().getBooleanExtra("fill_account", true));
                }
                intent.putExtra("check_login", false);
                intent.putExtra("isPwd", true);
                startActivity(intent);
                finish();

                break;
            case R.id.rl_finish:
                //销毁当前Activity
                finish();
                break;
            case R.id.tv_regist_login:
                //跳至注册Activity
                goToRegister(false);
                break;
            case R.id.tv_regist:
                //跳至注册Activity
                goToRegister(false);
                break;
            case R.id.tv_forget:
                FeatureSwitchUtil.openForgetPassword(this);
                break;
            case R.id.btn_login://登录
                submitLogin();
                break;
            // Checks that a phone is typed and, when a captcha is in use, that an image code is
            // too, giving a toast if not. requestSmsCode then repeats the full validation.
            case R.id.tv_get_message://发送验证码
                String phone = et_phone.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    Toast.makeText(activity, "请填写手机号", Toast.LENGTH_SHORT).show();

                    return;
                }
                if (verifyType == 1) {
                    String code = et_check.getText().toString();
                    //请输入图片验证码
                    if (StringUtil.isEmpty(code)) {
                        Toast.makeText(activity, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                requestSmsCode();
                break;
            default:
                break;
        }

    }

    /**
     * Opens the main tab screen only when LoginStateUtil says so, then returns result code 1001 to
     * the caller and closes.
     */
    public final void finishActivity() {
        if (LoginStateUtil.shouldStartMain()) {
            Intent intent = new Intent(LoginSmsActivity.this, MainTabActivity.class);
            startActivity(intent);
        }
        setResult(1001);
        activity.finish();
    }

    /**
     * Only adjusts the status-bar icon colour when the login status bar is white: dark icons for
     * login style "1", light icons otherwise.
     */
    @Override
    public void setAppTheme() {
        //白色状态栏时设置状态栏图标颜色
        if (ConfigHelper.isLoginStatusWhite(this)) {
            //登录样式为1时使用深色图标
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering with EventBusHelper lets finishActivities close this screen after a
        // successful login; onDestroy removes it again.
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        // Undoes the setup from init and onCreate: unregisters from the bus, cancels a running
        // countdown so it cannot touch the label after destruction, and removes this screen from
        // EventBusHelper's list.
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (presenter != null) {
            presenter.dismiss();
        }
        EventBusHelper.getInstance().removeActivity(this);
    }

    /**
     * Bus callback for a country picked in SelectCountryActivity. It updates the country name and
     * prefix and resizes the phone length limit for the new prefix.
     */
    public void onEvent(CountryDetailEntity item) {
        if (item != null) {
            //修改国家和区号
            tv_country.setText(item.getCountry());
            String mobilePrefix = item.getMobile_prefix();
            tv_phone.setText(mobilePrefix);
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(mobilePrefix));
            et_phone.setFilters(filters);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.dismiss();
        }
    }

    /**
     * Wires clicks and text watchers. Changes to the phone or image-code field reset the "get
     * code" label to ENABLED or RESEND_WAIT, depending on whether a phone is entered, and every
     * field re-checks whether the login button is clickable.
     */
    public final void setListener() {
        tv_regist.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        registTv.setOnClickListener(this);
        tv_get_message.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Only warns with a toast when the text is not all digits; the text itself is left
                // unchanged.
                if (!DigitsUtil.isDigits(str)) {
                    Toast.makeText(context, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // These state changes do nothing during a countdown, because setGetCodeState
                // returns early while countDownTimer is set.
                if (!StringUtil.isEmpty(s.toString())) {
                    setGetCodeState(STATE_GET_CODE_RESEND_WAIT);
                } else {
                    setGetCodeState(STATE_GET_CODE_ENABLED);
                }
                updateButtonState();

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
                if (!StringUtil.isEmpty(et_phone.getText().toString())) {
                    setGetCodeState(STATE_GET_CODE_RESEND_WAIT);
                } else {
                    setGetCodeState(STATE_GET_CODE_ENABLED);
                }
                updateButtonState();
            }
        });
        et_check_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
            }
        });
        // Focus highlighting applies only to style "1", the only layout where phoneLayout,
        // checkCodeLayout and smsCodeLayout are found.
        if (loginStyle.equals("1")) {
            et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        phoneLayout.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        phoneLayout.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        checkCodeLayout.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        checkCodeLayout.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        smsCodeLayout.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        smsCodeLayout.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }

    @Override
    public void onBaseSettingReceived(boolean isSuccess) {
        if (isSuccess) {
            updateCountryView();
            isAllowOpenImageVerify_v5("");
        } else {
            mLoadingView.showFailedMessage(false, "数据请求失败");
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppSettings.getInstance().requestBaseSetting(LoginSmsActivity.this);
                }
            });
        }
    }

    /**
     * The login button is clickable when the phone and SMS code are non-empty, and, when
     * verifyType is not 0, the image code as well. For example, with verifyType 1, a typed phone
     * and SMS code but an empty image code leave it unclickable.
     */
    public final void updateButtonState() {
        String phoneNum = et_phone.getText().toString() + "";
        String checkCode = et_check.getText().toString() + "";
        String smsCode = et_check_sms.getText().toString() + "";

        if (verifyType == 0) {//没有验证码
            if (!StringUtil.isEmpty(phoneNum) && !StringUtil.isEmpty(smsCode)) {
                btn_login.setClickable(true);
            } else {
                btn_login.setClickable(false);
            }
        } else {
            if (!StringUtil.isEmpty(phoneNum) && !StringUtil.isEmpty(smsCode) && !StringUtil.isEmpty(checkCode)) {
                btn_login.setClickable(true);
            } else {
                btn_login.setClickable(false);
            }
        }

    }

    /**
     * Applies one of the three label states. The label's clickability and colour depend on
     * loginStyle for ENABLED and COUNTING.
     */
    public final void setGetCodeState(int state) {
        // While a countdown runs, every request is ignored, so typing cannot unlock or restyle the
        // label early; onFinish clears the timer first so its own call takes effect.
        if (countDownTimer == null) {
            switch (state) {
                case STATE_GET_CODE_ENABLED:
                    tv_get_message.setClickable(true);
                    if (loginStyle.equals("1")) {
                        tv_get_message.setTextColor(Color.parseColor("#4c9ee8"));
                    } else {
                        tv_get_message.setTextColor(Color.parseColor("#99FFFFFF"));
                    }
                    tv_get_message.setText(R.string.get_sms_code);
                    break;
                case STATE_GET_CODE_RESEND_WAIT:
                    tv_get_message.setClickable(true);
                    tv_get_message.setTextColor(Color.parseColor("#507daf"));
                    tv_get_message.setText(R.string.get_sms_code);
                    break;
                // Shows the full 90 seconds at once, before the timer's first tick, then starts
                // the timer; any other state value falls through with no change.
                case STATE_GET_CODE_COUNTING:
                    tv_get_message.setClickable(false);
                    if (loginStyle.equals("1")) {
                        tv_get_message.setTextColor(Color.parseColor("#554c9ee8"));
                    } else {
                        tv_get_message.setTextColor(Color.parseColor("#ffffff"));
                    }
                    tv_get_message.setText(COUNTDOWN_SECONDS + "秒后重获");
                    startCountDown();
                    break;
            }
        }
    }
}
