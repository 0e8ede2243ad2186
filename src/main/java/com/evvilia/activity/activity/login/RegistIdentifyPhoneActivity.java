/*
 * Runs the first step of phone registration. It picks one of two layouts from the login style
 * config, waits for base settings, then asks the server whether an image captcha is required and
 * shows it. The user enters a phone number and must accept the privacy terms, either directly or
 * through a prompt dialog. The number goes in a country-coded field when the phone input mode is
 * 1, and a plain field otherwise. On submit, validateAndSubmit checks the input and sendSmsCode
 * requests an SMS code, moving on to RegistFillCodeActivity on success. The captcha session key
 * from the server is kept and sent back with every captcha refresh and SMS request.
 */
package com.evvilia.activity.activity.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.entity.login.CountryDetailEntity;
import com.evvilia.activity.entity.login.v5_0.ImgVerifyCodeEntity;
import com.evvilia.activity.util.ActivityNavigator;
import com.evvilia.activity.util.ImageBackgroundHelper;
import com.evvilia.activity.util.TextLinkHelper;
import com.evvilia.activity.util.EventBusHelper;
import com.evvilia.activity.util.PhoneNumberUtils;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.MessageDialog;
import com.evvilia.activity.wedgit.WarningView;
import com.evvilia.activity.wedgit.dialog.LoginPromptDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.DigitsUtil;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.StringUtil;

import dialog.DialogFactory;

import callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import settings.AppSettings;

import setting.BaseSettingListener;

import api.UserLoginApi;

import retrofit2.Call;

import event.RefreshEvent;

import network.ApiClient;

public class RegistIdentifyPhoneActivity extends BaseActivity {
    /**
     * Default country prefix as digits without a plus sign; countryCode starts from it until
     * settings or a country event replace it.
     */
    public final static String CN_CODE = "86";
    public final static String KEY_TYPE = "type";
    public final static String KEY_ID = "id";
    public final static String KEY_NAME = "name";
    public final static String KEY_UNIONID = "unionid";

    public ProgressDialog progressDialog;

    public final static int PHONE_LENGTH = 11;
    public final static int CODE_LENGTH = 6;

    public final static int COUNTDOWN_SECONDS = 60;
    @BindView(R.id.rl_national_phone)
    RelativeLayout rl_national_phone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.next)
    VariableStateButton next;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_national_phone)
    EditText mPhoneEditText;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;
    @BindView(R.id.rl_select_country)
    RelativeLayout rl_select_country;
    @BindView(R.id.warningview)
    WarningView mWarningView;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    /**
     * Captcha flag copied from the server's "open" value: 1 means an image code must be entered
     * before submitting, and 0 means none is asked for.
     */
    public int imageVerifyState=0;

    /**
     * Starts unchecked on every launch; the privacy icon handler flips it, and the next-button
     * handler reads it to decide whether to show the prompt dialog.
     */
    public boolean privacySelected = false;

    @BindView(R.id.iv_isselect_privacy_register)
    ImageView iv_isselect_privacy;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_des_privacy)
    TextView tv_des_privacy;
    /**
     * Prefix digits with any "+" stripped, for example "+44" becomes "44"; used for validation and
     * the national field's length limit.
     */
    public String countryCode = CN_CODE;
    public String phoneNumber;
    public MessageDialog tipDialog;
    /**
     * Phone input mode from AppSettings, read in initView; 1 selects the country picker with
     * mPhoneEditText, and any other value selects the plain etPhone field.
     */
    public int loginMode;
    /**
     * Login style from config; "1" selects the no-background layout and the extra underline views
     * below, and every other value keeps the default layout.
     */
    public String loginStyle = "2";
    /**
     * Captcha session key; empty for the first request, then replaced by the server value from
     * each captcha response.
     */
    public String sessKey = "";

    //login_style为1时使用的布局控件
    public TextView tvPhone;
    /**
     * These views exist only in the style "1" layout and stay null otherwise, so every use below
     * is guarded by a loginStyle check.
     */
    public LinearLayout llPhone;
    public View phoneEditLine;
    public View nationalPhoneLine;
    public View codeEditLine;
    public View codeInputLine;

    @Override
    public void init(Bundle savedInstanceState) {
        try {
            // Any exception in this config chain, such as a null intermediate object, falls
            // through to the catch and the default layout.
            Login login = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                loginStyle = login.getStyle() != null ? login.getStyle() : loginStyle;
                if (loginStyle.equals("1")) {
                    setContentView(R.layout.activity_regist_nobg);
                    llPhone = findViewById(R.id.ll_phone);
                    tvPhone = findViewById(R.id.tv_phone);
                    phoneEditLine = findViewById(R.id.v_edit_num);
                    codeEditLine = findViewById(R.id.line_edit_code);
                    nationalPhoneLine = findViewById(R.id.v_edit_nnum);
                    codeInputLine = findViewById(R.id.v_edit_code);
                }else {
                    setContentView(R.layout.activity_regist);
                }
            } else {
                setContentView(R.layout.activity_regist);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setContentView(R.layout.activity_regist);
        }
        // ButterKnife binding must follow setContentView, because the annotated fields are looked
        // up in whichever layout was just inflated.
        setSlideBack();
        ButterKnife.bind(this);
        // The isRegistered check avoids registering twice on this bus; onDestroy unregisters it.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        // The page depends on AppSettings values, such as the phone input mode and country, so
        // setup is deferred until base settings are loaded.
        if (AppSettings.getInstance().isReady()) {
            setupPage();
        } else {
            // While settings load, tapping the failure view closes the screen;
            // getAllowOpenImageVerify_v5 later replaces this listener with a retry if the captcha
            // request fails.
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RegistIdentifyPhoneActivity.this.finish();
                }
            }, 0);
            mLoadingView.showLoading(false);
            AppSettings.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    mLoadingView.dismissLoadingView();
                    mLoadingView.resetLoading();
                    setupPage();
                }
            });
        }
        // The tip request is independent of settings, so it starts at once in both branches.
        getTip(this);
    }

    /**
     * Order matters. initView sets the views up, and the loading view is shown again before the
     * captcha request, which dismisses it on success or on another return code and turns it into a
     * retry screen on failure.
     */
    public final void setupPage() {
        initView();
        setListener();
        mLoadingView.showLoading(false);
        getAllowOpenImageVerify_v5("");
        updateLabels();
    }

    @OnClick({R.id.rl_select_country, R.id.rl_finish, R.id.next, R.id.tv_privacy, R.id.tv_service, R.id.iv_isselect_privacy_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_country:
                Intent intent = new Intent(RegistIdentifyPhoneActivity.this, SelectCountryActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.next:
                // Without consent, LoginPromptDialog runs the callback only if the user confirms
                // there, and the callback then submits. The callback returns null because Java
                // code must return a Unit value.
                if (this.privacySelected) {
                    validateAndSubmit();
                } else {
                    new LoginPromptDialog(mContext).show(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            validateAndSubmit();
                            return null;
                        }
                    });
                }
                break;
            case R.id.tv_privacy:
                ActivityNavigator.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                ActivityNavigator.openServiceAgreement(mContext);
                break;
            case R.id.iv_isselect_privacy_register: //勾选按钮
                // Toggles consent and swaps the icon: plain for style "1", tinted white for other
                // styles so it shows on the background image.
                if (this.privacySelected) {
                    this.privacySelected = false;
                    if ("1".equals(loginStyle)){
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    }else {
                        iv_isselect_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                } else {
                    this.privacySelected = true;
                    if ("1".equals(loginStyle)){
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    }else {
                        iv_isselect_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the initial view state from AppSettings and the intent's optional "phone" extra; it
     * is called only from setupPage.
     */
    public final void initView() {
        tv_des_privacy.setText("我已阅读并同意");
        ImageBackgroundHelper.loadBackground(givBg);
        // This runs after ButterKnife.bind has attached click listeners, which mark the button
        // clickable, so the button really starts disabled until input arrives.
        next.setClickable(false);
        tipDialog = new MessageDialog(mContext);
        loginMode = AppSettings.getInstance().getPhoneInputMode();
        // Mode 1 hides the plain field and shows the country picker and the national field, which
        // is limited to the maximum length for the configured prefix. Both fields get the same
        // filter array.
        if (loginMode == 1) {
            etPhone.setVisibility(View.GONE);
            if (loginStyle.equals("1")) {
                llPhone.setVisibility(View.GONE);
                phoneEditLine.setVisibility(View.GONE);
            }
            rl_select_country.setVisibility(View.VISIBLE);
            rl_national_phone.setVisibility(View.VISIBLE);
            tv_country.setText(AppSettings.getInstance().getCountryName());
            tv_country_code.setText(AppSettings.getInstance().getCountryCode());
            if (!StringUtil.isEmpty(AppSettings.getInstance().getCountryCode())) {
                // The displayed prefix may carry a "+", for example "+86", which becomes "86" for
                // validation.
                countryCode = AppSettings.getInstance().getCountryCode().replace("+", "");
            }
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(AppSettings.getInstance().getCountryCode()))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        } else {
            etPhone.setVisibility(View.VISIBLE);
            rl_select_country.setVisibility(View.GONE);
            rl_national_phone.setVisibility(View.GONE);
            if (loginStyle.equals("1")) {
                tvPhone.setVisibility(View.VISIBLE); //手机图标
                codeEditLine.setVisibility(View.GONE);  //输入验证码的下划线
                nationalPhoneLine.setVisibility(View.GONE); //输入手机的下划线
            }
            // Outside mode 1 the length limit comes from the default prefix, since no country can
            // be chosen.
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(PhoneNumberUtils.DEFAULT_PREFIX))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        }
        if ("1".equals(loginStyle)){
            iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        }else {
            iv_isselect_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext,R.color.white)));
        }

        // A phone number passed in by the caller is prefilled and enables the button at once. It
        // goes into etPhone even in mode 1, where that field is hidden.
        if (getIntent() != null) {
            final String phone = getIntent().getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                etPhone.setText(phone);
                next.setClickable(true);
            }
        }
        //协议加链接
        TextLinkHelper.INSTANCE.bindPrivacyLinks(tv_des_privacy, tvPrivacy, tv_service);
    }

    /**
     * Each field's text watcher recomputes whether the next button is clickable. This is only a UI
     * gate: validateAndSubmit checks everything again.
     */
    public final void setListener() {
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toast fires on every change while the text has any non-digit, but the text
                // itself is not altered.
                if (!DigitsUtil.isDigits(s.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled when the trimmed number is non-empty and either no captcha
                // is required or the captcha field has text. Blank or whitespace-only input
                // disables it.
                if (s.toString().trim().length() > 0) {
                    if (imageVerifyState == 1) {
                        if (et_check.getText().toString().length()>0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }

                } else {
                    next.setClickable(false);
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

                // Enables the button when the captcha has trimmed text and either phone field is
                // non-empty; otherwise it is enabled only while no captcha is required.
                int checkLength = s.toString().trim().length();
                int nationalPhoneLength = mPhoneEditText.getText().toString().length();
                int phoneLength = etPhone.getText().toString().length();
                if (checkLength > 0 && nationalPhoneLength > 0) {
                    next.setClickable(true);
                } else if (checkLength > 0 && phoneLength > 0) {
                    next.setClickable(true);
                } else if (imageVerifyState==0){
                    next.setClickable(true);
                }else {
                    next.setClickable(false);
                }
            }
        });

        // Mirrors the national field's watcher for the plain phone field, with the same digit
        // toast and the same enabling rule.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!DigitsUtil.isDigits(s.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    if (imageVerifyState == 1) {
                        if (et_check.getText().toString().length()>0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });

        // The underline views exist only in the style "1" layout, so focus highlighting is
        // attached only there. A focused field's line takes the highlight colour, and it returns
        // to the divider colour when focus leaves.
        if (loginStyle.equals("1")) {
            mPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {  //输入号码
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        nationalPhoneLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        nationalPhoneLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {  //输入验证码的监听
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        codeInputLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        codeInputLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {  //输入号码
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        phoneEditLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        phoneEditLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }

    /**
     * Asks the server whether the image captcha is on and, if so, fetches a new image. The passed
     * key ties the request to the current session, and the empty initial key starts a new one.
     * Clicks on the image and the RefreshEvent handler call it again.
     */
    public final void getAllowOpenImageVerify_v5(final String sessKey) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("sessKey", sessKey);
        ApiClient.getInstance().createService(UserLoginApi.class).getImgVerifyCode(maps).enqueue(new HttpCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onSuc(final BaseEntity<ImgVerifyCodeEntity> data) {
                try {
                    // The returned key replaces the stored one and is sent with later refreshes
                    // and with the SMS request.
                    RegistIdentifyPhoneActivity.this.sessKey = data.getData().getSessKey();
                    imageVerifyState = data.getData().getOpen();
                    if (imageVerifyState == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        String img = data.getData().getCaptcha();
                        // The captcha arrives as a JPEG data URI; the "data:image/jpeg;base64,"
                        // prefix is removed so only the Base64 payload is decoded into bitmap
                        // bytes.
                        byte[] bytes = Base64.decode(img.replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                        imv_check.setImageBitmap(BitmapFactory.decodeByteArray(bytes,0,bytes.length));
                        // Each successful response sets the click listener again; tapping the
                        // image requests a new captcha with the latest session key.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { //刷新图片验证码
                                getAllowOpenImageVerify_v5(RegistIdentifyPhoneActivity.this.sessKey);
                            }
                        });
                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int error) {
                try {
                    if (mLoadingView != null) {
                        // On network failure the loading view shows an error, and tapping it
                        // retries with the current session key.
                        mLoadingView.showFailed(false, error);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(RegistIdentifyPhoneActivity.this.sessKey);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> data, int error) {
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Sends the SMS code request with the phone string, the entered captcha text, type 0 and the
     * session key. The server's ret value picks the next step, and onAfter closes the progress
     * dialog for every outcome.
     */
    public final void sendSmsCode(final String phoneNum) {
        final String code = et_check.getText().toString();
        // The progress dialog is created once, on first use, and reused for later sends.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setMessage(getString(R.string.sending));
        }
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("code", code);
        map.put("type", 0);
        map.put("sessKey", sessKey);
        ApiClient.getInstance().createService(UserLoginApi.class).sendVerifyCode(map).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> data) {
                try {
                    // Only ret 0 moves on. The full phone string, prefix included when present,
                    // goes to RegistFillCodeActivity as "regist_phone", and this screen finishes.
                    if (data.getRet() == 0) {
                        final Intent intent = new Intent(RegistIdentifyPhoneActivity.this, RegistFillCodeActivity.class);
                        intent.putExtra("regist_phone", phoneNum);
                        startActivity(intent);
                        finish();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int error) {
                Toast.makeText(mContext, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int error) {
                // A null server message becomes an empty string, so the empty check below can
                // substitute a default text.
                String msgText = data.getText() == null ? "" : "" + data.getText();
                // Code 705 offers two choices: cancel, or go to login, which opens LoginActivity
                // and finishes this screen.
                if (error == 705) {  //被注册过
                    //提示内容为空时，设置默认提示内容
                    if (StringUtil.isEmpty(msgText)) {
                        msgText = "该手机已被注册";
                    }
                    tipDialog.showWithButtons(msgText, "前去登录", "取消");


                    tipDialog.getCancelButton().setOnClickListener(new View.OnClickListener() { //取消

                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.getOkButton().setOnClickListener(new View.OnClickListener() {  //前去登录

                        @Override
                        public void onClick(View v) {
                            navigateToLogin();
                            finish();
                            tipDialog.dismiss();
                        }
                    });

                    // Closing the dialog, by either button or otherwise, refreshes the captcha and
                    // clears the number and captcha fields, since the old captcha cannot be
                    // reused.
                    tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getAllowOpenImageVerify_v5(sessKey);
                            mPhoneEditText.setText("");
                            et_check.setText("");
                        }
                    });

                } else if (error != 1009) {  //验证码错误等
                    AlertDialog.Builder dialog = new AlertDialog.Builder(RegistIdentifyPhoneActivity.this);
                    dialog.setMessage(msgText);
                    alertDialog = dialog.create();
                    alertDialog.show();
                    dismissHandler.sendEmptyMessageDelayed(1, 2000);
                    getAllowOpenImageVerify_v5(sessKey);
                    et_check.setText("");
                }
            }

            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Reads the number from whichever field the input mode shows, then checks, in order, that it
     * is present, valid for the prefix and accompanied by a captcha when one is required. The
     * first failed check shows a warning and stops.
     */
    public final void validateAndSubmit() {

        if (loginMode == 1) {
            phoneNumber = mPhoneEditText.getText().toString().trim();
        } else {
            phoneNumber = etPhone.getText().toString().trim();
        }

        if (StringUtil.isEmpty(phoneNumber)) {
            mWarningView.showWarning(getResources().getString(R.string.input_phone));
            return;
        }

        // Validation uses the prefix digits without "+", for example "86" with the trimmed number.
        if (!PhoneNumberUtils.isValid(countryCode, phoneNumber)) {
            mWarningView.showWarning(getString(R.string.mobile_num_no_full));
            return;
        }

        if (imageVerifyState==1) {
            if (StringUtil.isEmpty(et_check.getText().toString())) {
                mWarningView.showWarning(getResources().getString(R.string.input_image_code));
                return;
            }
        }


        // The displayed prefix, if any, is joined to the number with a space, so "+86" and
        // "13912345678" give "+86 13912345678"; with an empty prefix only the number is sent.
        final String phoneNumForVerify = StringUtil.isEmpty(tv_country_code.getText().toString()) ? phoneNumber : tv_country_code.getText().toString() + " " + phoneNumber;
        sendSmsCode(phoneNumForVerify);
    }

    /**
     * Holds the latest error alert from sendSmsCode so dismissHandler can close it.
     */
    public AlertDialog alertDialog;
    /**
     * Created with the no-argument constructor while the activity is built, so the handler runs
     * its messages on that thread. Message 1, sent with a 2000 ms delay, closes the current alert
     * if one exists.
     */
    public Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
            }
        }
    };


    /**
     * Loads the server's login tip. A non-empty tip has its newlines turned into "<br />" before
     * HTML parsing, so line breaks survive and links in it can be tapped. An empty tip makes the
     * view INVISIBLE, which keeps its layout space.
     */
    public void getTip(final Context context) {
        ApiClient.getInstance().create(UserLoginApi.class).getFindPwdEntity().enqueue(new HttpCallback<BaseEntity<FindPwdEntity>>() {
            @Override
            public void onSuc(final BaseEntity<FindPwdEntity> data) {
                if (!TextUtils.isEmpty(data.getData().getLogin_tip())) {
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_tip.setText(Html.fromHtml(data.getData().getLogin_tip().replace("\n", "<br />")));
                } else {
                    tv_tip.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable t, int error) {

            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> data, int error) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Opens LoginActivity with "check_login" set to false; it is used from the already-registered
     * dialog, which then finishes this screen.
     */
    public final void navigateToLogin() {
        final Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("check_login", false);
        startActivity(intent);
    }


    /**
     * Builds the title and button texts by inserting string resources into fixed formats. The hint
     * depends on the login style, and the plain field is set to phone input type.
     */
    public final void updateLabels() {
        tvTitle.setText(String.format("输入%s", getString(R.string.verify_phone)));
        if (loginStyle.equals("1")) {
            etPhone.setHint(getString(R.string.input_phone));
        } else {
            etPhone.setHint(getString(R.string.verify_phone));
        }
        next.setText(String.format("获取%s验证码", getString(R.string.sms)));
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the second event bus here. Both buses are unregistered in onDestroy.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void setAppTheme() {
        // Status bar icons change only when the config asks for a white login status bar: dark
        // icons for style "1", light icons otherwise.
        if (ConfigHelper.isLoginStatusWhite(this)) {
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }

    /**
     * Handles a chosen country from the bus. It updates the name and prefix labels, stores the
     * prefix without "+", for example "+44" becomes "44", and resets the national field's maximum
     * length. An empty prefix keeps the previous countryCode.
     */
    public void onEvent(CountryDetailEntity country) {
        if (country != null) {
            tv_country.setText(country.getCountry());
            String countryString = country.getMobile_prefix();
            tv_country_code.setText(countryString);
            if (!StringUtil.isEmpty(countryString)) {
                countryCode = countryString.replace("+", "");
            }
            mPhoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(countryCode))});
        }
    }

    /**
     * A refresh request loads a new captcha with the current session key and clears the typed code
     * so stale input is not submitted.
     */
    public void onEvent(RefreshEvent entity) {
            getAllowOpenImageVerify_v5(sessKey);
            et_check.setText("");
    }

}
