/*
 * Lets a user arriving from a third-party login bind a phone number. init reads the third-party
 * identity from the Intent, builds the views, then calls getAllowOpenImageVerify_v5; its reply
 * stores sessKey and imageVerifyOpen, which the later requests read. A get-code click sends the
 * SMS request through requestSms, and BindSmsCallback handles the reply. The next button validates
 * the input and calls bindPhone, which on success opens ThirdLoginFillUserInfoActivity with the
 * identity fields. Text watchers keep both buttons in step with the fields, and setGetMessageState
 * with its countdown timer guards the get-code button.
 */
package com.evvilia.activity.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.entity.login.CountryDetailEntity;
import com.evvilia.activity.entity.login.v5_0.ImgVerifyCodeEntity;
import com.evvilia.activity.util.ActivityNavigator;
import com.evvilia.activity.util.EventBusHelper;
import com.evvilia.activity.util.PhoneNumberUtils;
import com.evvilia.activity.util.TextLinkHelper;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.MessageDialog;
import com.evvilia.activity.wedgit.WarningView;
import com.evvilia.activity.wedgit.dialog.LoginPromptDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.base.util.DigitsUtil;
import com.wangjing.utilslibrary.FeatureFlagUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtil;

import callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import settings.AppSettings;

import retrofit2.Call;

import event.RefreshEvent;

import network.ApiClient;

import api.UserLoginApi;

import preference.PreferenceManager;

import dialog.DialogFactory;

import setting.BaseSettingListener;

public class ThirdLoginBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    public static final String KEY_PHONE = "phone";
    /**
     * States for the get-code button. setGetMessageState switches on the literal values 1, 2 and
     * 3, so these constants must keep those values.
     */
    public final static int STATE_INIT = 0x001;
    public final static int STATE_ENABLE = 0x002;
    public final static int STATE_COUNT_DOWN = 0x003;
    public final static int PHONE_LENGTH = 11;
    /**
     * Length of the resend lockout in seconds. startCountDown multiplies it by 1000 to get the
     * timer's milliseconds.
     */
    public final static int COUNT_DOWN_SECONDS = 90;


    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    @BindView(R.id.imv_check)
    ImageView imv_check;

    //图片验证码开关，1为开启
    public int imageVerifyOpen = 0;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.country_divider)
    View countryDivider;
    //手机号码
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_message)
    TextView tvGetMessage;
    @BindView(R.id.btn_next)
    VariableStateButton btnNext;
    @BindView(R.id.warningview)
    WarningView warningView;


    //校验码
    @BindView(R.id.et_check)
    EditText etCheck;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.et_check_sms)
    EditText etChecksms;
    /**
     * Non-null only while a countdown runs. While it is set, setGetMessageState ignores every
     * call; onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    public String mUnionId;
    public String mUserName;
    public String mThirdLoginType;
    public String mOpenId;
    public String mNickname;
    public String mGender;
    public String mUserIcon;
    public MessageDialog mTipDialog;
    public ProgressDialog mSendingDialog;
    public ProgressDialog mRequestDialog;
    /**
     * Session key for the captcha and SMS requests. Each successful captcha reply replaces it, and
     * the next captcha, SMS and refresh requests send it back.
     */
    public String sessKey;
    /**
     * Privacy checkbox state, toggled in onClick. While it is false, verifyAndNext routes binding
     * through LoginPromptDialog instead of binding at once.
     */
    public boolean isAgreePrivacy = false;

    @BindView(R.id.tv_phone)
    TextView tvPhone;


    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_service)
    TextView tvService;

    @BindView(R.id.v_phone_divider)
    View v_phone_divider;
    @BindView(R.id.v_check_divider)
    View v_check_divider;
    @BindView(R.id.v_sms_divider)
    View v_sms_divider;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Static accessors that BindSmsCallback and DialogDismissListener use to reach this activity's
     * dialogs, session key and button state.
     */
    public static ProgressDialog getSendingDialog(ThirdLoginBindPhoneActivity activity) {
        return activity.mSendingDialog;
    }

    public static MessageDialog getTipDialog(ThirdLoginBindPhoneActivity activity) {
        return activity.mTipDialog;
    }

    public static String getSessKey5(ThirdLoginBindPhoneActivity activity) {
        return activity.sessKey;
    }

    public static void runSetGetMessageState(ThirdLoginBindPhoneActivity activity, int state) {
        activity.setGetMessageState(state);
    }

    /**
     * Makes the next button clickable only when both the phone field and the SMS code field are
     * non-empty; the image-code field does not affect the result. All three text watchers call
     * this.
     */
    public final void updateNextButtonState() {
        String phone = "";
        String check = "";
        phone = phone + etPhone.getText().toString();
        check = etCheck.getText().toString();

        String sms = "";

        sms = sms + etChecksms.getText().toString();


        if (imageVerifyOpen == 0) {
            if (!StringUtil.isEmpty(phone) && !StringUtil.isEmpty(sms)) {
                btnNext.setClickable(true);
            } else {
                btnNext.setClickable(false);
            }
        } else {
            if (!StringUtil.isEmpty(phone) && !StringUtil.isEmpty(sms)) {
                btnNext.setClickable(true);
            } else {
                btnNext.setClickable(false);
            }
        }
    }

    /**
     * With country selection on, shows the country row with the default country name and prefix,
     * and limits the phone field to that prefix's maximum length. Otherwise it hides the row,
     * shows a generic label and uses the default prefix's length. onEvent(CountryDetailEntity) can
     * later replace the prefix and the length filter.
     */
    public final void initCountryView() {
        if (AppSettings.getInstance().getOpenPhoneCountry() == 1) {
            rlCountry.setVisibility(View.VISIBLE);
            countryDivider.setVisibility(View.VISIBLE);
            tvCountryName.setText(AppSettings.getInstance().getDefaultCountryName());
            tvPhone.setText(AppSettings.getInstance().getDefaultMobilePrefix());
            // tv_country_name is not in the @OnClick list, so this listener is its only route into
            // onClick. It is attached only when country selection is on.
            tvCountryName.setOnClickListener(this);
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(AppSettings.getInstance().getDefaultMobilePrefix()));
            etPhone.setFilters(filters);
        } else {
            rlCountry.setVisibility(View.GONE);
            countryDivider.setVisibility(View.GONE);
            tvPhone.setText(FeatureFlagUtil.getString(R.string.login_sms_account));
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(PhoneNumberUtils.DEFAULT_PREFIX));
            etPhone.setFilters(filters);
        }
    }

    public final void startCountDown() {

        // Total of 90 000 ms with a tick every 1 000 ms.
        countDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left by integer division; for example, 45 300 ms shows 45.
                tvGetMessage.setText(millisUntilFinished / 1000 + "秒后重获");
            }

            @Override
            public void onFinish() {
                // Cleared before the state change because setGetMessageState returns at once while
                // the timer is non-null. In the other order the button would stay unclickable.
                countDownTimer = null;
                setGetMessageState(STATE_ENABLE);
            }
        };
        this.countDownTimer.start();
    }

    /**
     * Shows the loading view and requests the captcha state with an empty sessKey; the reply
     * supplies the key used afterwards. The captcha callback dismisses the loading view.
     */
    public final void refreshVerifyPage() {
        mLoadingView.showLoading();
        getAllowOpenImageVerify_v5("");
        initPhoneHint();
    }

    /**
     * 发送短信
     */
    public final void sendPhoneSms() {
        String phone = "";
        // With country selection on, the number is sent as prefix, a space, then the digits;
        // prefix P and digits 12345 give "P 12345".
        if (AppSettings.getInstance().getOpenPhoneCountry() == 1) {
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        String verifyCode = etChecksms.getText().toString();

        // Shown before the request is enqueued; BindSmsCallback.onAfter dismisses it.
        mSendingDialog.show();
        // isRetry is true here, so BindSmsCallback will not reload the captcha or clear the fields
        // after a rejection.
        requestSms(phone, verifyCode, true);
    }

    /**
     * 带图形验证码的短信
     */
    public final void sendSmsWithImageCode() {
        String phone = "";
        if (AppSettings.getInstance().getOpenPhoneCountry() == 1) {
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        String verifyCode = etCheck.getText().toString();

        // An empty image code stops here with a warning and no request.
        if (StringUtil.isEmpty(verifyCode)) {
            warningView.showWarning("请先填写图片验证码");
        } else {
            // Clears any earlier SMS code before a new one is requested.
            etChecksms.setText("");
            mSendingDialog.show();
            requestSms(phone, verifyCode, false);
        }
    }

    /**
     * 请求验证码
     *
     * @param isRetry    为true时需要skipImageCode
     */
    public final void requestSms(String phone, String verifyCode, boolean isRetry) {
        // The body carries phone, code, a fixed type of 0 and the current sessKey. The reply goes
        // to a new BindSmsCallback that holds this activity and takes isRetry as its
        // skipImageCode.
        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", phone);
        maps.put("code", verifyCode);
        maps.put("type", 0);
        maps.put("sessKey", this.sessKey);

        ApiClient.getInstance().create(UserLoginApi.class).sendVerifyCode(maps).enqueue(new BindSmsCallback(this, isRetry));
    }

    public final void verifyAndNext() {
        String phone = "";
        if (AppSettings.getInstance().getOpenPhoneCountry() == 1) {
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        String verify = etChecksms.getText().toString();

        boolean isPhoneNo;
        // Validity is checked on the prefix and the raw digits separately, not on the joined
        // string. The empty-phone check below is reached only by numbers that passed this check.
        if (AppSettings.getInstance().getOpenPhoneCountry() == 1) {
            isPhoneNo = PhoneNumberUtils.isValid(tvPhone.getText().toString().trim(), etPhone.getText().toString());
        } else {
            isPhoneNo = PhoneNumberUtils.isValid(PhoneNumberUtils.DEFAULT_PREFIX, etPhone.getText().toString());
        }
        if (!isPhoneNo) {
            warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
            return;
        } else if (StringUtil.isEmpty(phone)) {
            warningView.showWarning("手机号不能为空！");
            return;
        } else if (StringUtil.isEmpty(verify)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }
        // Without privacy consent, LoginPromptDialog receives a callback that calls bindPhone with
        // the same phone and code. The early return keeps bindPhone from also running directly.
        if (!this.isAgreePrivacy) {
            String targetPhone = phone;
            new LoginPromptDialog(this.mContext).show(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    bindPhone(targetPhone, verify);
                    return null;
                }
            });

            return;

        }
        bindPhone(phone, verify);
    }

    //倒计时进行中时不改变按钮状态
    public final void setGetMessageState(int paramInt) {
        // While a countdown runs, every state change is dropped, so text watchers cannot make the
        // button clickable mid-countdown.
        if (this.countDownTimer != null)
            return;
        // Cases 3, 2 and 1 are STATE_COUNT_DOWN, STATE_ENABLE and STATE_INIT; any other value
        // changes nothing.
        switch (paramInt) {
            default:

                return;
            case 3:
                this.tvGetMessage.setClickable(false);
                this.tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                this.tvGetMessage.setText("90秒后重获");
                // Starting the timer sets countDownTimer, which blocks further calls until
                // onFinish clears it.
                startCountDown();
                break;
            case 2:
                this.tvGetMessage.setClickable(true);
                this.tvGetMessage.setTextColor(Color.parseColor("#507DAF"));
                this.tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
            // STATE_INIT gives the same clickable button and text as STATE_ENABLE.
            case 1:
                this.tvGetMessage.setClickable(true);
                this.tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                this.tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;

        }
    }


    /**
     * When country selection is off, the prefix label is replaced by a generic phone label. In
     * both cases the phone field gets a hint and the phone input type.
     */
    public final void initPhoneHint() {
        boolean isSelChina;
        if (AppSettings.getInstance().getOpenPhoneCountry() == 1) {
            isSelChina = true;
        } else {
            isSelChina = false;
        }

        if (isSelChina == false) {
            this.tvPhone.setText(this.getString(R.string.verify_phone));
        }
        this.etPhone.setHint("输入" + this.getString(R.string.verify_phone));
        this.tvSmsCode.setText("短信验证码");
        this.etPhone.setInputType(EditorInfo.TYPE_CLASS_PHONE);

    }

    /**
     * Shows the request dialog, which onAfter dismisses whatever the outcome. On ret 0 it stores a
     * logged-in flag and opens the profile-fill screen with the phone and the third-party
     * identity. Any other ret fetches a new captcha and clears the image-code field.
     */
    public final void bindPhone(final String phone, String verifyCode) {
        mRequestDialog.show();
        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", phone);
        maps.put("verifyCode", verifyCode);

        ApiClient.getInstance().create(UserLoginApi.class).checkVerifyCode(maps).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                if (entity.getRet() == 0) {
                    // The flag is written before the next screen starts, so that screen can
                    // already read it.
                    PreferenceManager.getInstance().putBoolean("is_logined", true);

                    Intent intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                    intent.putExtra("comeType", "phone");
                    intent.putExtra("phone", phone);
                    intent.putExtra("third_login_unionId", mUnionId);
                    intent.putExtra("third_login_open_id", mOpenId);
                    intent.putExtra("third_login_type", mThirdLoginType);
                    intent.putExtra("third_login_username", mUserName);
                    intent.putExtra("third_login_nickname", mNickname);
                    intent.putExtra("third_login_gender", mGender);
                    intent.putExtra("third_login_usericon", mUserIcon);
                    startActivity(intent);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
                // The captcha is refreshed with the stored sessKey, and the image code is cleared
                // so the old answer is not sent again.
                getAllowOpenImageVerify_v5(sessKey);
                etCheck.setText("");
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int ret) {

            }

            @Override
            public void onAfter() {
                mRequestDialog.dismiss();
            }
        });
    }

    /**
     * Sends sessKey and, on success, stores the returned sessKey and open flag. When the flag is
     * 1, it shows the captcha row, strips a JPEG data-URI prefix from the captcha string and
     * decodes the rest as Base64 into a bitmap. Tapping the image, or the failure view's retry,
     * requests again with the latest sessKey.
     */
    public void getAllowOpenImageVerify_v5(String sessKey) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("sessKey", sessKey);
        ApiClient.getInstance().create(UserLoginApi.class).getImgVerifyCode(maps).enqueue(new HttpCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> entity) {
                try {
                    // Stored first, so later SMS requests and refreshes send the key from this
                    // reply.
                    ThirdLoginBindPhoneActivity.this.sessKey = entity.getData().getSessKey();
                    imageVerifyOpen = entity.getData().getOpen();
                    if (imageVerifyOpen == 1) {//开启验证码
                        rl_check.setVisibility(View.VISIBLE);
                        String url = entity.getData().getCaptcha();
                        // Only that exact prefix is removed; Base64.decode needs the bare payload.
                        url = url.replace("data:image/jpeg;base64,", "");
                        byte[] bytes = Base64.decode(url, android.util.Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        imv_check.setImageBitmap(bitmap);
                        // A new listener is attached on each reply and replaces the previous one,
                        // so only one refresh runs per tap.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.this.sessKey);
                            }
                        });
                    } else {
                        rl_check.setVisibility(View.GONE);

                    }
                    // An exception anywhere above is caught and printed, and the steps after it,
                    // including this dismissal, are skipped.
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> entity, int ret) {
                // A nonzero ret only hides the loading view; sessKey and the captcha row keep
                // their previous state.
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int ret) {
                try {
                    // The failure view is shown only when mLoadingView exists. Its retry click
                    // requests again with the current sessKey.
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(ret);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.this.sessKey);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
            }
        });


    }

    /**
     * 获取提示
     */
    public void getTip(Context mContext) {
        // Fetches a login tip. A non-empty tip is rendered from HTML with link handling; an empty
        // one hides the view.
        ApiClient.getInstance().create(UserLoginApi.class).getFindPwdEntity().enqueue(new HttpCallback<BaseEntity<FindPwdEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(BaseEntity<FindPwdEntity> entity) {
                if (!TextUtils.isEmpty(entity.getData().getLogin_tip())) {
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_tip.setText(Html.fromHtml(entity.getData().getLogin_tip()));
                } else {
                    // INVISIBLE rather than GONE keeps the view's space in the layout.
                    tv_tip.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> entity, int code) {
            }

            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable t, int code) {
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_identify_phone);
        setSlideBack();
        // Binding must come before initView, which reads every @BindView field.
        ButterKnife.bind(this);

        // The isRegistered guard prevents a second registration on the bus; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // Dialogs and listeners exist before any request is sent, so the callbacks find
        // mSendingDialog, mRequestDialog and the bound views ready.
        initView();


        // Third-party identity from the caller's Intent. A missing extra stays null and is passed
        // on as null by bindPhone and the bind-account click.
        this.mUnionId = getIntent().getStringExtra("third_login_unionId");
        LogUtil.e("ThirdLoginBindPhoneActivity", "init===>>mUnionId: " + this.mUnionId);

        this.mUserName = getIntent().getStringExtra("third_login_username");
        this.mThirdLoginType = getIntent().getStringExtra("third_login_type");
        this.mOpenId = getIntent().getStringExtra("third_login_open_id");
        this.mNickname = getIntent().getStringExtra("third_login_nickname");
        this.mGender = getIntent().getStringExtra("third_login_gender");
        this.mUserIcon = getIntent().getStringExtra("third_login_usericon");
        LogUtil.e("ThirdLoginBindPhoneActivity", "init===>mNickname==>" + mNickname + "\nthird_login_gender===>" + mGender);

        // Captcha loading waits for app settings, because refreshVerifyPage and initPhoneHint read
        // getOpenPhoneCountry. When the settings are not loaded, the listener refreshes once they
        // arrive, whether or not the load succeeded.
        if (AppSettings.getInstance().isSettingLoaded()) {
            refreshVerifyPage();
        } else {
            this.mLoadingView.showLoading(true);
            AppSettings.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    mLoadingView.dismissLoadingView();
                    refreshVerifyPage();
                }
            });
        }
        // The tip request runs at once, independently of the settings load.
        getTip(this);
    }

    /**
     * Starts with the next button unclickable, the captcha row hidden and get-code in STATE_INIT.
     * It then builds both progress dialogs and the country row, and attaches the text watchers and
     * focus listeners.
     */
    public final void initView() {
        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        TextLinkHelper.INSTANCE.bindPrivacyLinks(tvRead, tvPrivacy, tvService);
        mTipDialog = new MessageDialog(mContext);
        btnNext.setClickable(false);
        rl_check.setVisibility(View.GONE);
        this.mSendingDialog = DialogFactory.createProgressDialog(this.mContext);
        this.mSendingDialog.setProgressStyle(0);
        this.mSendingDialog.setMessage(getString(R.string.sending));
        this.mRequestDialog = DialogFactory.createProgressDialog(this.mContext);
        this.mRequestDialog.setProgressStyle(0);
        this.mRequestDialog.setMessage("请求中...");
        // countDownTimer is still null at this point, so the state is applied.
        setGetMessageState(STATE_INIT);
        initCountryView();

        rlFinish.setOnClickListener(this);

        this.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns with a toast; the non-digit text stays in the field.
                if (!DigitsUtil.isDigits(s.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches act the same: any phone text enables get-code and empty text
                // resets it, unless a countdown is running.
                if (imageVerifyOpen == 0) {
                    if (!StringUtil.isEmpty(s.toString())) {
                        setGetMessageState(STATE_ENABLE);
                    } else {
                        setGetMessageState(STATE_INIT);
                    }
                } else {
                    if (!StringUtil.isEmpty(s.toString())) {
                        setGetMessageState(STATE_ENABLE);
                    } else {
                        setGetMessageState(STATE_INIT);
                    }
                }
                updateNextButtonState();
            }
        });
        this.etCheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables get-code when the phone is filled or the captcha is off. With the
                // captcha on and the phone empty, it falls back to STATE_INIT.
                if (!StringUtil.isEmpty(etPhone.getText().toString()) || imageVerifyOpen == 0) {
                    setGetMessageState(STATE_ENABLE);
                } else {
                    setGetMessageState(STATE_INIT);
                }
                updateNextButtonState();
            }
        });
        this.etChecksms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The SMS field only affects the next button; get-code depends on the phone field.
                updateNextButtonState();
            }
        });


        // Each field's divider switches to the selected color while that field has focus and back
        // to the unselected color when focus leaves.
        this.etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        this.etCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        this.etChecksms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish() is called directly, closing the screen even with requests in flight; onDestroy
        // then stops the countdown.
        finish();
    }

    /**
     * A single click handler serves every annotated view and the country label.
     */
    @Override
    @OnClick({R.id.btn_next, R.id.rl_finish, R.id.tv_bind_account, R.id.tv_get_message, R.id.iv_select_privacy_login, R.id.tv_service, R.id.tv_privacy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind_account:
                // Passes the same identity extras as bindPhone, except the user icon.
                Intent intent = new Intent(mContext, BindAccountActivity.class);
                intent.putExtra("third_login_username", mUserName);
                intent.putExtra("third_login_unionId", mUnionId);
                intent.putExtra("third_login_open_id", mOpenId);
                intent.putExtra("third_login_type", mThirdLoginType);
                intent.putExtra("third_login_nickname", mNickname);
                intent.putExtra("third_login_gender", mGender);
                mContext.startActivity(intent);
                break;
            case R.id.tv_get_message:
                // An empty phone stops here with a toast before any request.
                if (StringUtil.isEmpty(this.etPhone.getText().toString())) {
                    Toast.makeText(mContext, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A value of imageVerifyOpen other than 0 or 1 sends nothing.
                if (imageVerifyOpen == 1) {
                    if (StringUtil.isEmpty(this.etCheck.getText().toString())) {
                        Toast.makeText(mContext, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sendSmsWithImageCode();
                } else if (imageVerifyOpen == 0) {
                    sendPhoneSms();
                }

                break;
            case R.id.btn_next:
                verifyAndNext();
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.iv_select_privacy_login:
                // Each tap flips the consent flag and swaps the checkbox image to match.
                if (isAgreePrivacy) {
                    isAgreePrivacy = false;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);

                } else {
                    isAgreePrivacy = true;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }

                break;
            case R.id.tv_country_name:
                startActivity(new Intent(ThirdLoginBindPhoneActivity.this, SelectCountryActivity.class));
                break;
            case R.id.tv_service:
                ActivityNavigator.openServiceAgreement(mContext);
                break;
            case R.id.tv_privacy:
                ActivityNavigator.openPrivacyPolicy(mContext);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister call in onDestroy; MyApplication.getBus
        // is registered separately in init.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Cancelling stops further ticks from updating views after destruction.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Receives a country entity and updates the name label, the prefix label and the phone length
     * limit for that prefix. A null entity is ignored.
     */
    public void onEvent(CountryDetailEntity entity) {
        if (entity != null) {
            this.tvCountryName.setText(entity.getCountry());
            String mShortName = entity.getMobile_prefix();

            tvPhone.setText(mShortName);
            // A new filter array replaces the old one, so the limit always follows the latest
            // prefix.
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(mShortName))});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * On a refresh event, fetches a new captcha with the current sessKey and clears both code
     * fields.
     */
    public void onEvent(RefreshEvent refreshEvent) {
        getAllowOpenImageVerify_v5(sessKey);
        etCheck.setText("");
        etChecksms.setText("");
    }
}
