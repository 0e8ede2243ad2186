/*
 * Screen where a user coming from a third-party login picks a username and gender to create an
 * account, or switches to binding an existing one. Intent extras supply the third-party name,
 * gender, type, openId, unionId, avatar URL and an optional phone; initView fills the form from
 * them and decides whether the bind link and service-agreement row appear. Gender clicks go
 * through choseGender, which keeps the gender code, the three flags and the Next button in step.
 * Next leads to submitRegister, then registerUser, and RegistCallback handles the reply through
 * the static accessors declared here.
 */
package com.evvilia.activity.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvilia.activity.R;
import com.evvilia.activity.util.ActivityNavigator;
import com.evvilia.activity.util.EventBusHelper;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.ClearableEditText;
import com.evvilia.activity.wedgit.dialog.LoginPromptDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtil;

import dialog.DialogFactory;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import api.UserLoginApi;
import tongdun.DeviceInfoUtil;
import network.ApiClient;
import retrofit2.Call;

public class ThirdLoginFillUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.et_username)
    ClearableEditText mUsernameEditText;
    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.icon_regist_baomi)
    ImageView icon_regist_baomi;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_baomi_label)
    TextView tv_baomi_label;
    @BindView(R.id.iv_privacy_userinfo)
    ImageView iv_isselect_privacy;
    /**
     * Toggled by the privacy icon. It is only checked when the service row is visible, which
     * happens when no phone extra was passed.
     */
    public boolean privacyAgreed = false;
    /**
     * The third-party name from the intent. registerUser sends it as nickname and the bind link
     * forwards it, even if the user has edited the username field.
     */
    public String thirdLoginUsername;
    /**
     * Gender code shared with choseGender and the register request: 1 is the male option, 2 the
     * female option and 0 the baomi option.
     */
    public int gender = 2;
    /**
     * After choseGender is called with 0, 1 or 2, exactly one of these is true; submitRegister
     * refuses to register while all three are false.
     */
    public boolean isMale = false, isFemale = false, isSecret = false;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    /**
     * Created in initView, so it is null until then. registerUser shows it, and every
     * RegistCallback outcome dismisses it.
     */
    public ProgressDialog progressDialog;
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.v_username_divider)
    View v_username_divider;

    /**
     * These static accessors let RegistCallback and its listeners reach the dialog and
     * BaseActivity's mContext; all five context variants return the same object.
     */
    public static ProgressDialog getProgressDialog(ThirdLoginFillUserInfoActivity activity) {
        return activity.progressDialog;
    }

    public static Context contextForCallback(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context contextForSuccess(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context contextForFailure(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context contextForSuccessJump(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context contextForDialog(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // ButterKnife.bind has to follow setContentView so the @BindView fields resolve, and
        // initView has to come after both because it touches those views.
        setContentView(R.layout.activity_regist_user_info);
        ButterKnife.bind(this);
        setSlideBack();
        initView();
    }

    @Override
    public void setAppTheme() {
    }


    public final void initView() {
        thirdLoginUsername = getIntent().getStringExtra("third_login_username");
        mUsernameEditText.setText(thirdLoginUsername);
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        String gender_type = getIntent().getStringExtra("third_login_gender");
        // Only an extra equal to "男" selects code 1. A missing or different value falls back to 2,
        // so some gender is always preselected.
        if (!StringUtil.isEmpty(gender_type) && gender_type.equals("男")) {
            gender = 1;
        } else {
            gender = 2;//默认选中一个
        }

        // Applies the preselection so the flags, icons and Next state match gender before any
        // click.
        choseGender(gender);
        String phone = getIntent().getStringExtra("phone");

        // Without a phone extra, the bind-account link and service-agreement row are shown, which
        // also turns on the privacy check for Next in onClick. With a phone, both are hidden.
        if (StringUtil.isEmpty(phone)){
            tvBindAccount.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
        }else {
            tvBindAccount.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
        }

        initListener();
    }

    public final void initListener() {
        // Each gender icon and its label map to the same code: male 1, female 2 and baomi 0.
        mUsernameEditText.setOnFocusChangeListener(this);
        icon_regist_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        icon_regist_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });
        tv_male_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        tv_female_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });
        icon_regist_baomi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });
        tv_baomi_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Stores the code, sets exactly one flag, swaps icon backgrounds and label colors to show the
     * choice, then re-evaluates Next. A code other than 0, 1 or 2 still overwrites gender but
     * leaves the flags and visuals unchanged.
     */
    public void choseGender(int gender) {
        this.gender = gender;
        switch (gender) {
            case 1:
                isMale = true;
                isFemale = false;
                isSecret = false;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                updateNextButtonState();
                break;
            case 2:
                isFemale = true;
                isMale = false;
                isSecret = false;
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                updateNextButtonState();
                break;
            case 0:
                isFemale = false;
                isMale = false;
                isSecret = true;
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                updateNextButtonState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Only the username field registers this listener. The divider takes the selected color
        // while the field has focus and the unselected color otherwise.
        switch (view.getId()) {
            case R.id.et_username:
                if (b) {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_next, R.id.rl_finish, R.id.iv_privacy_userinfo, R.id.tv_bind_account, R.id.tv_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // While the service row is shown, registration needs agreement. If the box is
                // unchecked, LoginPromptDialog appears and its callback disables the form and
                // submits. With the row hidden, Next submits straight away.
                if (llService.getVisibility() == View.VISIBLE){
                    if (privacyAgreed) {
                        // Inputs are disabled before submitting. The validation branches of
                        // submitRegister and the failure paths of RegistCallback turn them back
                        // on.
                        setViewEnableStatus(false);
                        submitRegister();
                    }else{
                        new LoginPromptDialog(mContext).show(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                setViewEnableStatus(false);
                                submitRegister();
                                return null;
                            }
                        });
                    }
                }else{
                    setViewEnableStatus(false);
                    submitRegister();
                }
                break;
            case R.id.iv_privacy_userinfo:
                if (privacyAgreed) {
                    privacyAgreed = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyAgreed = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_bind_account:
                // Forwards the third-party extras to BindAccountActivity so that an existing
                // account can be linked. The username passed on is the original extra, not the
                // edited field.
                String thirdLoginType = getIntent().getStringExtra("third_login_type");
                String thirdLoginOpenId = getIntent().getStringExtra("third_login_open_id");
                String thirdLoginUnionId = getIntent().getStringExtra("third_login_unionId");
                String thirdLoginNickName = getIntent().getStringExtra("third_login_nickname");
                String thirdLoginGender = getIntent().getStringExtra("third_login_gender");
                Intent intent = new Intent(mContext, BindAccountActivity.class);
                intent.putExtra("third_login_username", thirdLoginUsername);
                intent.putExtra("third_login_unionId", thirdLoginUnionId);
                intent.putExtra("third_login_open_id", thirdLoginOpenId);
                intent.putExtra("third_login_type", thirdLoginType);
                intent.putExtra("third_login_nickname",thirdLoginNickName);
                intent.putExtra("third_login_gender",thirdLoginGender);
                mContext.startActivity(intent);
                break;
            case R.id.tv_service:
                ActivityNavigator.openServiceAgreement(mContext);
                break;
            default:
                break;
        }
    }

    public final void updateNextButtonState() {
        // Next is clickable only when a gender flag is set and the username field is not empty.
        // This is evaluated each time a gender is chosen.
        if ((isMale || isFemale || isSecret) && !StringUtil.isEmpty(mUsernameEditText.getText().toString())) {
            btn_next.setClickable(true);
        } else {
            btn_next.setClickable(false);
        }
    }

    public final void submitRegister() {
        // validate
        String username = mUsernameEditText.getText().toString().trim();
        if (StringUtil.isEmpty(username)) {
            Toast.makeText(mContext, getResources().getString(R.string.input_username), Toast.LENGTH_SHORT).show();
            setViewEnableStatus(true);
        } else if (!isFemale && !isMale && !isSecret) {
            Toast.makeText(mContext, getString(R.string.warn_regist_select_gender), Toast.LENGTH_SHORT).show();
            setViewEnableStatus(true);
        } else {
            // Expects the launching Intent to carry extras. If the phone key is absent the value
            // is null, and registerUser then leaves phone out of the request.
            String phone = getIntent().getExtras().getString("phone");
            // 提交服务器生成账号
            String blackBox = DeviceInfoUtil.getBlackBox(getApplicationContext());
            //第三方登录信息
            String thirdLoginType = getIntent().getStringExtra("third_login_type");
            String thirdLoginOpenId = getIntent().getStringExtra("third_login_open_id");
            String thirdLoginUnionId = getIntent().getStringExtra("third_login_unionId");
            String thirdLoginUserIcon = getIntent().getStringExtra("third_login_usericon");
            // The constant 1 is sent as needBindThird on every registration from this screen.
            registerUser(username, gender, phone, 1, thirdLoginType, thirdLoginOpenId, thirdLoginUnionId, thirdLoginUserIcon, blackBox);
        }
    }

    /**
     * Covers the username field, the male and female icons and Next. The baomi icon and the text
     * labels stay clickable while a request is running.
     */
    public void setViewEnableStatus(boolean isEnable) {
        mUsernameEditText.setEnabled(isEnable);
        icon_regist_female.setEnabled(isEnable);
        icon_regist_male.setEnabled(isEnable);
        btn_next.setEnabled(isEnable);
    }

    public final void registerUser(final String username, final int gender, final String phone, int needBindThird, final String thirdPartyType,
                              final String openId, final String unionId, final String usericon, String black_box) {
        // Shown before the call is enqueued; every RegistCallback outcome dismisses it.
        progressDialog.show();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("username", username);
        paramsMap.put("gender", gender);
        // The "" + prefix turns a null extra into the text "null", so the comparison cannot throw.
        // An "umeng" comeType sends umeng_record_id instead of phone. Otherwise phone is sent only
        // when it is non-empty and is not the literal "null".
        if ("umeng".equals("" + getIntent().getStringExtra("comeType"))) {
            paramsMap.put("umeng_record_id", "" + getIntent().getStringExtra("umeng_record_id"));
        } else if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
            paramsMap.put("phone", "" + phone);
        }
        paramsMap.put("needBindThird", needBindThird);
        paramsMap.put("thirdPartyType", thirdPartyType);
        paramsMap.put("openId", openId);
        paramsMap.put("unionId", unionId);
        paramsMap.put("black_box", black_box);
        paramsMap.put("nickname", thirdLoginUsername);
        Call<BaseEntity<UserDataEntity>> userCall = ApiClient.getInstance().create(UserLoginApi.class).register(paramsMap);
        // The callback holds this activity so it can dismiss the dialog, re-enable inputs and
        // start the next screen when the reply arrives.
        userCall.enqueue(new RegistCallback(this, thirdPartyType, openId, unionId, usericon, gender));
    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Back behaves like the close button and simply finishes the activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity registers in onCreate and unregisters in onDestroy, so the event bus holds
        // it only while it is alive.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }
}
