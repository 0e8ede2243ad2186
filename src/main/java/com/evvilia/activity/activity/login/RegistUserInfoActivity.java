/*
 * Runs the second registration step: it collects a username, password, gender and, depending on
 * the server's register mode, an image captcha and a privacy-consent tick, then submits them and
 * moves on to the avatar upload screen. Startup waits for base settings, then initDataAfterSetting
 * sets up the consent icon, the default gender, the views and the listeners, and it fetches a
 * captcha unless the register mode is 1 or 2. The captcha request and the register request share
 * the sessKey field: each captcha response replaces it, and registerUser sends the latest value
 * along with the typed code. validateAndRegister gates registerUser behind local checks. The
 * register callbacks either unlock the form for another try or save the new account and open
 * RegistUploadAvatarActivity.
 */
package com.evvilia.activity.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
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

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.entity.login.v5_0.ImgVerifyCodeEntity;
import com.evvilia.activity.util.AccountUtil;
import com.evvilia.activity.util.ActivityNavigator;
import com.evvilia.activity.util.EventBusHelper;
import com.evvilia.activity.util.TextLinkHelper;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.WarningView;
import com.evvilia.activity.wedgit.dialog.LoginPromptDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserInfoStore;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtil;

import dialog.DialogFactory;
import dialog.LoadingDialogHelper;

import api.UserLoginApi;

import callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tongdun.DeviceInfoUtil;

import settings.AppSettings;
import setting.BaseSettingListener;

import user.UserSession;

import retrofit2.Call;

import debug.DebugFunction;

import event.RefreshEvent;

import network.ApiClient;

/**
 * Keeps the form state in public fields that the click handler, the validation and both network
 * callbacks read and write. The views are bound by ButterKnife in init, so nothing may touch them
 * before that call.
 */
public class RegistUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {
    @BindView(R.id.password)
    EditText mPasswordEditText;
    @BindView(R.id.username)
    EditText mUsernameEditText;
    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.icon_regist_baomi_userinfo)
    ImageView icon_regist_baomi;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_baomi_label_userinfo)
    TextView tv_baomi_label;
    @BindView(R.id.v_username_divider)
    View v_username_divider;
    @BindView(R.id.v_password_divider)
    View v_password_divider;
    @BindView(R.id.ll_tiaokuan)
    LinearLayout ll_tiaokuan;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.warningview)
    WarningView mWarningView;

    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.v_check_divider)
    View v_check_divider;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.iv_select_privacy_register)
    ImageView iv_isselect_privacy;
    @BindView(R.id.tv_des_privacy_register)
    TextView tv_des_privacy;

    /**
     * Spinner dialog built in initView and shown while a register request runs. registerUser
     * relies on initView having run first, because this field is null until then.
     */
    public ProgressDialog progressDialog;
    /**
     * username and password hold trimmed copies captured by validateAndRegister. registerUser and
     * its success callback read password from here, so they use the text as it was at the tap, not
     * any later edit.
     */
    public String username;
    public String password;
    /**
     * Phone number passed in by the previous screen under regist_key_phone_number, or an empty
     * string when the intent has no extras. It is sent unchanged as the phone parameter.
     */
    public String phone;
    /**
     * Consent flag flipped by tapping iv_select_privacy_register. It is only consulted when
     * canStPrivacy is true.
     */
    public boolean privacyChecked = false;
    /**
     * After any choseGender call with 0, 1 or 2, exactly one of these is true. validateAndRegister
     * refuses to submit while all three are false.
     */
    public boolean maleSelected = false, femaleSelected = false, baomiSelected = false;
    public boolean defaultEnabled = true;
    /**
     * Gender code sent to the server and forwarded to the avatar screen: 1 is male, 2 is female
     * and 0 is baomi, as in choseGender. It starts at 2, the same value that initDataAfterSetting
     * selects.
     */
    public int gender = 2;

    /**
     * Register mode read from AppSettings. Values 1 and 2 hide the captcha and terms rows and skip
     * the captcha request.
     */
    public int baseSettingState;
    public int imageVerifyOpen = 0;
    /**
     * Session key issued by the captcha endpoint, starting out empty. Each captcha response
     * overwrites it, so the key that registerUser sends always comes from the most recent captcha
     * response.
     */
    public String sessKey = "";
    /**
     * Read from the canStPrivacy intent extra. When true, the consent icon is shown, and
     * submitting with it unticked goes through a prompt dialog.
     */
    public boolean canStPrivacy = false;

    /**
     * The register mode can only be read once base settings are loaded. When they are missing,
     * form setup is deferred to the settings callback and a loading view is shown meanwhile.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_fill_info);
        ButterKnife.bind(this);
        setSlideBack();
        if (!AppSettings.getInstance().isBaseSettingLoaded()) {
            mLoadingView.showLoading(true);
            AppSettings.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    mLoadingView.dismissLoadingView();
                    // Setup runs here whether success is true or false.
                    initDataAfterSetting();
                }
            });
        } else {
            initDataAfterSetting();
        }
    }

    /**
     * Sets up the form once settings are available. The getIntent null check guards only the
     * consent block; initView reads the intent separately and catches its own failures.
     */
    public final void initDataAfterSetting() {
        if (getIntent() != null) {
            canStPrivacy = getIntent().getBooleanExtra("canStPrivacy", false);
            if (canStPrivacy) {
                tv_des_privacy.setText("我已阅读并同意");
                iv_isselect_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_isselect_privacy.setVisibility(View.GONE);
            }
        }
        // Preselects female (code 2), so on a fresh form the gender check in validateAndRegister
        // passes without any tap.
        choseGender(2);
        initView();
        initListener();
        // Debug hook that makes the terms row visible. When invoked after this setup, it undoes
        // the hiding applied below for register modes 1 and 2.
        DebugFunction.register(new DebugFunction("显示条款") {
            @Override
            public String call() throws Exception {
                ll_tiaokuan.setVisibility(View.VISIBLE);
                return null;
            }
        });
        baseSettingState = AppSettings.getInstance().getRegisterMode();
        // Modes 1 and 2 register with no captcha and no visible terms. Any other value shows both
        // rows and starts the first captcha request with an empty session key; the response to
        // that request clears the loading view.
        if (baseSettingState == 1 || baseSettingState == 2) {
            rl_check.setVisibility(View.GONE);
            ll_tiaokuan.setVisibility(View.GONE);
        } else {
            rl_check.setVisibility(View.VISIBLE);
            ll_tiaokuan.setVisibility(View.VISIBLE);
            mLoadingView.showLoading();
            getAllowOpenImageVerify_v5("");
        }

    }
    /**
     * Runs the checks in a fixed order and shows only the first failure: empty username, empty
     * password, no gender, then password length and character mix. For example, "abc12" fails the
     * minimum length, "12345678" and "abcdefgh" both get the style warning, and "abc12345" passes
     * on to the consent check.
     */
    public final void validateAndRegister() {
        try {
            username = mUsernameEditText.getText().toString().trim();
            // Trimming happens before the length checks, so surrounding spaces neither count
            // toward the 6 to 16 range nor reach the server.
            password = mPasswordEditText.getText().toString().trim();
            if (StringUtil.isEmpty(username)) {
                mWarningView.showWarning(getResources().getString(R.string.input_username_empty));
            } else if (StringUtil.isEmpty(password)) {
                mWarningView.showWarning(getResources().getString(R.string.input_password));
            } else if (femaleSelected || maleSelected || baomiSelected) {

                if (password.length() < 6) {
                    mWarningView.showWarning(getResources().getString(R.string.password_min));
                } else if (password.length() > 16) {
                    mWarningView.showWarning(getResources().getString(R.string.password_max));
                } else if (password.matches("[0-9]*") || password.matches("[a-zA-Z]+")) {
                    mWarningView.showWarning(getResources().getString(R.string.password_style_msg));
                } else {
                    // Consent that is enabled but unticked does not block registration here. The
                    // prompt dialog is handed a callback that calls registerUser.
                    if (canStPrivacy && !privacyChecked) {
                        new LoginPromptDialog(mContext).show(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                registerUser();
                                return null;
                            }
                        });
                    }else {
                        registerUser();
                    }
                }
            } else {
                mWarningView.showWarning(getString(R.string.warn_regist_select_gender));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the three flags, the icons and the label colours in step for codes 1, 2 and 0. Any
     * other code is still stored in gender, but it changes neither the flags nor the views.
     */
    public void choseGender(int chose) {
        gender = chose;
        switch (chose) {
            case 1:
                maleSelected = true;
                femaleSelected = false;
                baomiSelected = false;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_gender_unselected));

                break;
            case 2:
                femaleSelected = true;
                maleSelected = false;
                baomiSelected = false;
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));

                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_gender_unselected));

                break;
            case 0:
                femaleSelected = false;
                maleSelected = false;
                baomiSelected = true;
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);

                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
                tv_female_label.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_gender_unselected));
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                break;
            default:
                break;
        }
    }

    /**
     * Reads the phone number and prepares the progress dialog. If there are no extras, the bundle
     * is null, getString throws, and the catch falls back to an empty phone.
     */
    public final void initView() {
        try {
            Bundle bundle = getIntent().getExtras();
            phone = bundle.getString("regist_key_phone_number", "");
        } catch (Exception e) {
            phone = "";
        }

        TextLinkHelper.INSTANCE.bindPrivacyLinks(tv_des_privacy,tv_privacy,tv_service);
        progressDialog = DialogFactory.createProgressDialog(this);
        // Style 0 is the spinner style, and touches outside the dialog do not dismiss it.
        progressDialog.setProgressStyle(0);
        progressDialog.setMessage(getString(R.string.registering));
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * One handler serves every bound click. Each gender's icon and label map to the same code, so
     * tapping either one selects it, and btn_next is the only path into validateAndRegister.
     */
    @OnClick({R.id.rl_finish, R.id.icon_regist_female, R.id.icon_regist_male, R.id.tv_female_label, R.id.tv_male_label, R.id.btn_next
            , R.id.icon_regist_baomi_userinfo, R.id.tv_baomi_label_userinfo, R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_register
    })
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.icon_regist_male:
            case R.id.tv_male_label:
                choseGender(1);
                break;
            case R.id.icon_regist_female:
            case R.id.tv_female_label:
                choseGender(2);
                break;
            case R.id.icon_regist_baomi_userinfo:
            case R.id.tv_baomi_label_userinfo:
                choseGender(0);
                break;
            case R.id.tv_service:
                ActivityNavigator.openServiceAgreement(mContext);
                break;
            case R.id.tv_privacy:
                ActivityNavigator.openPrivacyPolicy(mContext);
                break;
            case R.id.btn_next:
                validateAndRegister();
                break;
            // Toggles the consent flag and swaps the icon to match.
            case R.id.iv_select_privacy_register:
                if (privacyChecked){
                    privacyChecked = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                }else{
                    privacyChecked = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Submits the form. Views are disabled before the request so nothing changes while it is in
     * flight. onFail, and onOtherRet for any code other than 10004, unlock them again.
     */
    public final void registerUser() {
        String blackBox = DeviceInfoUtil.getBlackBox(getApplicationContext());
        progressDialog.show();
        setViewEnableStatus(false);

        Map<String, Object> resultParams = new HashMap<>();
        resultParams.put("username", username);
        // The password is sent Base64-encoded with encode set to 1. code carries the captcha text
        // and is sent even when the captcha row is hidden.
        resultParams.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        resultParams.put("gender", gender);
        resultParams.put("sessKey", sessKey);
        resultParams.put("phone", phone);
        resultParams.put("needBindThird", 0);
        resultParams.put("code", et_check.getText().toString());
        resultParams.put("black_box", blackBox);
        resultParams.put("encode", 1);

        ApiClient.getInstance().create(UserLoginApi.class).register(resultParams).enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
                progressDialog.dismiss();
                // Code 10004 ends this screen. The dialog's confirm button posts a RefreshEvent on
                // the application bus and then finishes this activity.
                if (ret == 10004) {
                    //验证码过期
                    final LoadingDialogHelper dialog = new LoadingDialogHelper(mContext);
                    dialog.showInfo("", "验证码已失效，请返回重新获取", "返回去获取");
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            MyApplication.getBus().post(new RefreshEvent());
                            finish();
                        }
                    });
                } else {
                    // Any other code gets a fresh captcha under the current session key, clears
                    // the typed code and unlocks the form so the user can try again.
                    getAllowOpenImageVerify_v5(sessKey);
                    et_check.setText("");
                    setViewEnableStatus(true);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int ret) {
                try {
                    // The dismiss is guarded so a dialog that is not showing is left alone. Any
                    // exception during this cleanup is printed and ignored.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    setViewEnableStatus(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only ret 0 is handled here. A ret 0 that arrives without data shows a toast and
                // unlocks the form instead of going on.
                if (result.getRet() == 0) {
                    if (result.getData() == null) {
                        Toast.makeText(mContext, "注册失败...", Toast.LENGTH_SHORT).show();
                        setViewEnableStatus(true);
                        return;
                    }

                    final UserDataEntity userData = result.getData();
                    // The new user is stored with the phone tag before any session change, so it
                    // is saved whatever happens with the logout below.
                    UserInfoStore.saveUserInfo(mContext, userData, "phone");

                    // An existing session is logged out first, and onSuccess and onFailure run the
                    // same steps, so registration completes whichever way the logout ends. Those
                    // steps save the account with the password, sync the user info, fetch the IM
                    // account, open the avatar screen with the chosen gender and close this one.
                    if (UserSession.getInstance().isLoggedIn()) {
                        AccountUtil.logout(new AccountUtil.LoginCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess() {
                                AccountUtil.saveAccount(userData, password);
                                AccountUtil.syncUserInfo(userData);
                                LoginActivity.getImAccount(false, userData.getUser_id());
                                Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                intent.putExtra("regist_key_gender", gender);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFailure(String msg) {
                                AccountUtil.saveAccount(userData, password);
                                AccountUtil.syncUserInfo(userData);
                                LoginActivity.getImAccount(false, userData.getUser_id());
                                Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                intent.putExtra("regist_key_gender", gender);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        // The same completion steps as in the logout callbacks, used when no one
                        // is logged in.
                        AccountUtil.saveAccount(userData, password);
                        AccountUtil.syncUserInfo(userData);
                        LoginActivity.getImAccount(false, userData.getUser_id());
                        Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                        intent.putExtra("regist_key_gender", gender);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    // 校验密码设置是否符合规则
    public final void checkPasswordFormat() {
        // An empty field passes silently, so leaving the password blank raises no warning on blur;
        // validateAndRegister reports that case instead. Non-empty text must satisfy
        // StringUtil.matchesPasswordRule.
        String str = mPasswordEditText.getText().toString().trim();
        if (StringUtil.isEmpty(str) || StringUtil.matchesPasswordRule(str)) {

        } else {
            mWarningView.showWarning(getString(R.string.warn_password));
        }
    }

    /**
     * Attaches focus listeners that recolour each field's underline, and the password listener
     * also runs checkPasswordFormat when focus leaves. A view holds one focus listener at a time,
     * so the anonymous listeners set later in this method are the ones in effect.
     */
    public final void initListener() {
        mUsernameEditText.setOnFocusChangeListener(this);
        mPasswordEditText.setOnFocusChangeListener(this);

        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String str = mUsernameEditText.getText().toString();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String str = mPasswordEditText.getText().toString();

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        //用户名获取焦点，改变下划线颜色
        mUsernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        //密码获取焦点，改变下划线颜色
        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    checkPasswordFormat();
                }
            }
        });


        // The captcha field only recolours its underline here; its text is read once, in
        // registerUser.
        et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
    }

    /**
     * Requests a captcha for the given session key, which is empty on the first call, and on
     * success adopts the returned key. The parameter shadows the sessKey field, which is why the
     * callbacks name RegistUserInfoActivity.this.sessKey explicitly.
     */
    public final void getAllowOpenImageVerify_v5(String sessKey) {
        Map<String, Object> resultParams = new HashMap<>();
        resultParams.put("sessKey", sessKey);

        ApiClient.getInstance().create(UserLoginApi.class).getImgVerifyCode(resultParams)
                .enqueue(new HttpCallback<BaseEntity<ImgVerifyCodeEntity>>() {
                    @Override
                    public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> entity, int ret) {
                        // A non-success code only clears the loading view and leaves the captcha
                        // row and session key unchanged.
                        mLoadingView.dismissLoadingView();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int ret) {
                        try {
                            if (mLoadingView != null) {
                                // The retry reads the field, not the original argument, so it
                                // carries any key adopted since the first call.
                                mLoadingView.showFailed(ret);
                                // 重新加载
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getAllowOpenImageVerify_v5(RegistUserInfoActivity.this.sessKey);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<ImgVerifyCodeEntity> result) {
                        try {
                            // A null data object throws here and is caught, and the catch
                            // clears the loading view.
                            RegistUserInfoActivity.this.sessKey = result.getData().getSessKey();
                            imageVerifyOpen = result.getData().getOpen();
                            // Any value other than 1 hides the row, even one that
                            // initDataAfterSetting has just made visible.
                            if (imageVerifyOpen == 1) {
                                //0：不展示图形验证码  1展示图形验证码
                                rl_check.setVisibility(View.VISIBLE);
                                //加载图形验证码图片
                                byte[] decodeStr = Base64.decode(result.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                                // Only the JPEG data-URL prefix is stripped before decoding.
                                // decodeByteArray returns null for bytes it cannot read, and the
                                // image view then shows nothing.
                                Bitmap bitmap = BitmapFactory.decodeByteArray(decodeStr, 0, decodeStr.length);
                                imv_check.setImageBitmap(bitmap);
                                // Tapping the image fetches a new captcha with the current key.
                                imv_check.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getAllowOpenImageVerify_v5(RegistUserInfoActivity.this.sessKey);
                                    }
                                });
                            } else {
                                //0：不展示图形验证码  1展示图形验证码
                                rl_check.setVisibility(View.GONE);
                            }
                            // The loading view is cleared on both the normal path and the
                            // exception path.
                            mLoadingView.dismissLoadingView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mLoadingView.dismissLoadingView();
                        }
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration with the event bus is paired with the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 密码框失去焦点时校验格式
        if (!hasFocus && v.getId() == R.id.password) {
            checkPasswordFormat();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Covers the two text fields, the male and female icons, tv_service and btn_next. Disabling
     * btn_next is what stops a second submit while a request is running.
     */
    public final void setViewEnableStatus(boolean enable) {
        mUsernameEditText.setEnabled(enable);
        mPasswordEditText.setEnabled(enable);
        icon_regist_female.setEnabled(enable);
        icon_regist_male.setEnabled(enable);
        tv_service.setEnabled(enable);
        btn_next.setEnabled(enable);
    }

}
