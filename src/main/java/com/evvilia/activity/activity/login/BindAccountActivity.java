/*
 * Links a third-party login identity to an existing account by username and password, then logs in
 * with that identity. init waits for base settings before setupViews reads the intent extras and
 * wires the listeners. The login button stays disabled until both fields have text. submitLogin
 * checks the input and calls bindWithPassword, and a successful response from that call leads into
 * submitBinding. submitBinding runs the third-party login, stores the returned user, posts a
 * LoginEvent and closes the screen. Both requests share progressDialog, toast and the form's
 * enabled state, so the first request skips its cleanup once the second has started.
 */
package com.evvilia.activity.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.util.AccountUtil;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.FeatureSwitchUtil;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.LoginStateUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtil;

import callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import settings.AppSettings;
import setting.BaseSettingListener;

import api.UserLoginApi;

import user.UserSession;

import retrofit2.Call;

import network.ApiClient;

import dialog.DialogFactory;

import com.qianfanyun.base.entity.event.LoginEvent;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener {
    public ProgressDialog progressDialog;
    public boolean firstBind = true;
    /**
     * Created once in init and shown when the bind succeeds. The login request's onAfter cancels
     * it.
     */
    public Toast toast;
    /**
     * Third-party identity fields. initView overwrites these empty defaults with intent extras,
     * and an extra missing from the intent leaves the field null.
     */
    public String openId = "";
    public String thirdPartyType = "";
    public String unionId = "";
    public String thirdLoginUsername = "";
    public String nickname = "";
    @BindView(R.id.v_edit_username)
    View v_edit_username;
    @BindView(R.id.v_edit_password)
    View v_edit_password;
    @BindView(R.id.edit_username)
    EditText edit_username;
    @BindView(R.id.edit_password)
    EditText edit_password;
    @BindView(R.id.btn_login)
    VariableStateButton btn_login;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.btn_finish)
    RelativeLayout btn_finish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because every bound view is looked up as
        // required.
        setContentView(R.layout.activity_bind_account);
        // A full swipe closes a visible progress dialog instead of leaving the screen, so the
        // first swipe during a request only hides the dialog.
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel panel, int direction) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                } else {
                    finish();
                }
            }
        });
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        // One dialog is reused by both requests, and only its message changes between them.
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        toast = Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT);
        // When base settings are already loaded, views are set up at once. Otherwise setupViews
        // runs after the request returns, whatever its success flag.
        if (AppSettings.getInstance().isBaseSettingLoaded()) {
            setupViews();
        } else {
            mLoadingView.showLoading(true);
            AppSettings.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    mLoadingView.dismissLoadingView();
                    setupViews();
                }
            });
        }
    }

    public final void setupViews() {
        // The order matters, because initView may replace the hint set here.
        setUsernameHint();
        initView();
    }

    public final void setUsernameHint() {
        edit_username.setHint("请输入用户名/" + getString(R.string.verify_phone));
    }

    public final void initView() {
        if (FeatureSwitchUtil.canResetPassword(mContext)) {
            tv_forget.setVisibility(View.VISIBLE);
            tv_forget.setOnClickListener(this);
        } else {
            tv_forget.setVisibility(View.GONE);
        }
        openId = getIntent().getStringExtra("third_login_open_id");
        thirdPartyType = getIntent().getStringExtra("third_login_type");
        unionId = getIntent().getStringExtra("third_login_unionId");
        thirdLoginUsername = getIntent().getStringExtra("third_login_username");
        nickname = this.getIntent().getStringExtra("third_login_nickname");
        // Any positive value switches to the username-only hint and overrides the one from
        // setUsernameHint.
        if (AppSettings.getInstance().getUsernameOnlyLogin() > 0) {
            edit_username.setHint("请输用户名");
        }
        LogUtil.e("BindAccountActivity","initView===>>>mUnionId: "+ unionId + "\n" +
                "thirdLoginNickname===>"+nickname);
        initListener();
    }

    public final void initListener() {
        btn_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        // Called once before the watchers are attached, so the button matches any text already in
        // the fields.
        updateLoginState();
        // 用户名输入框
        edit_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_edit_username.setBackgroundColor(BindAccountActivity.this.getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_edit_username.setBackgroundColor(BindAccountActivity.this.getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginState();
            }
        });
        // 密码输入框
        edit_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_edit_password.setBackgroundColor(BindAccountActivity.this.getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_edit_password.setBackgroundColor(BindAccountActivity.this.getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginState();
            }
        });

    }

    public final void updateLoginState() {
        // Checks the untrimmed text, so whitespace-only input enables the button. submitLogin
        // trims the text and rejects that input.
        if (TextUtils.isEmpty(edit_username.getText()) || TextUtils.isEmpty(edit_password.getText())) {
            btn_login.setEnabled(false);
            btn_login.setClickable(false);
        } else {
            btn_login.setEnabled(true);
            btn_login.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                finish();
                break;
            case R.id.tv_forget:
                FeatureSwitchUtil.openResetPassword(mContext);
                break;
            case R.id.btn_login:
                submitLogin();
                break;

        }
    }

    public final void submitLogin() {
        String userName = edit_username.getText().toString().trim();
        String password = edit_password.getText().toString().trim();
        // The username is checked first, so when both fields are blank only the username toast
        // appears.
        if (StringUtil.isEmpty(userName)) {
            Toast.makeText(this, "用户名不能为空！", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // An empty unionId becomes null before it is sent. Because the field itself is
            // overwritten, submitBinding also sends null later.
            if (StringUtil.isEmpty(unionId)) {
                unionId = null;
            }
            bindWithPassword(thirdPartyType, openId, unionId, nickname, userName + "", password + "");
        }
    }

    public final void bindWithPassword(String type, String openID, String unionID, String nickname, String userName, String password) {

        // Locks the form while the request runs. onAfter unlocks it and closes the dialog, unless
        // the login request has been started and will do so itself.
        setFormEnabled(false);
        progressDialog.setMessage("正在绑定账号");
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("thirdPartyType", type);
        map.put("openId", openID);
        map.put("unionId", unionID);
        map.put("nickname", nickname);
        map.put("username", userName);
        map.put("password", password);

        ApiClient.getInstance().create(UserLoginApi.class).bindPlatformAccount(map).enqueue(new HttpCallback<BaseEntity<String>>() {
            // Set only when the bind returns ret 0. It tells onAfter that submitBinding now owns
            // the form lock and the dialog.
            private boolean loginStarted;

            @Override
            public void onOtherRet(BaseEntity<String> stringBaseEntity, int p) {

            }

            @Override
            public void onSuc(BaseEntity<String> entity) {
                // A ret other than 0 starts no login and leaves loginStarted false, so onAfter
                // unlocks the form and closes the dialog.
                if (entity.getRet() == 0) {
                    loginStarted = true;
                    submitBinding();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int isOnline) {
                // Only shows a toast. onAfter does the cleanup.
                String error = mContext.getString(R.string.http_request_failed);
                Toast.makeText(BindAccountActivity.this, "" + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
                if (loginStarted) {
                    return;
                }
                setFormEnabled(true);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public final void submitBinding() {
        // bindWithPassword already locked the form. Locking it again keeps it locked for the whole
        // login request.
        setFormEnabled(false);
        toast.show();
        // The message is updated only while the dialog is still visible, for example when a full
        // swipe has not dismissed it in the meantime.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage("绑定账号成功，正在登录");
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("thirdPartyType", thirdPartyType);
        map.put("openId", openId);
        map.put("unionId", unionId);
        // Sends thirdLoginUsername under the nickname key, while bindWithPassword sent the
        // third_login_nickname extra.
        map.put("nickname", thirdLoginUsername);

        ApiClient.getInstance().create(UserLoginApi.class).thirdLogin(map).enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> userDataEntityBaseEntity, int p) {

            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> entity) {
                if (entity.getRet() == 0) {
                    final UserDataEntity user = entity.getData();
                    // An active session is logged out first. onSuccess and onFailure then run the
                    // same save sequence, so a failed logout does not block the new login.
                    if (UserSession.getInstance().isLoggedIn()) {
                        AccountUtil.logout(new AccountUtil.LoginCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess() {
                                // Stores the third-party info, login type and user data, fetches
                                // the IM account and closes the dialog. It then posts a LoginEvent
                                // carrying the user id and leaves the screen.
                                AccountUtil.saveThirdLoginInfo(user, thirdPartyType, openId, unionId);
                                AccountUtil.saveLoginType(thirdPartyType, user.getUser_id());
                                AccountUtil.saveUserData(user);
                                LoginActivity.getImAccount(false, user.getUser_id());
                                progressDialog.dismiss();
                                MyApplication.getBus().post(new LoginEvent(user.getUser_id()));
                                finishActivity();
                            }

                            @Override
                            public void onFailure(String msg) {
                                AccountUtil.saveThirdLoginInfo(user, thirdPartyType, openId, unionId);
                                AccountUtil.saveLoginType(thirdPartyType, user.getUser_id());
                                AccountUtil.saveUserData(user);
                                LoginActivity.getImAccount(false, user.getUser_id());
                                progressDialog.dismiss();
                                MyApplication.getBus().post(new LoginEvent(user.getUser_id()));
                                finishActivity();
                            }
                        });
                    } else {
                        AccountUtil.saveThirdLoginInfo(user, thirdPartyType, openId, unionId);
                        AccountUtil.saveLoginType(thirdPartyType, user.getUser_id());
                        AccountUtil.saveUserData(user);
                        LoginActivity.getImAccount(false, user.getUser_id());
                        progressDialog.dismiss();
                        MyApplication.getBus().post(new LoginEvent(user.getUser_id()));
                        finishActivity();
                    }
                }

            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int isOnline) {
                String error = mContext.getString(R.string.http_request_failed);
                Toast.makeText(BindAccountActivity.this, "" + error, Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onAfter() {
                // Undoes what both requests set up: unlocks the form, closes the dialog if it is
                // showing and cancels the success toast.
                setFormEnabled(true);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (toast != null) {
                    toast.cancel();
                }
            }
        });

    }

    public final void finishActivity() {
        // MainTabActivity starts only when LoginStateUtil asks for it, and this screen finishes in
        // either case.
        if (LoginStateUtil.needMainPage()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        finish();
    }

    // 返回键
    @Override
    public void onBackPressed() {
        // Finishes directly. Unlike the full-swipe handler, it does not check for an open progress
        // dialog first.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Toggles only the two fields, the login button and the forgot link. btn_finish stays
     * clickable.
     */
    public final void setFormEnabled(boolean b) {
        edit_username.setEnabled(b);
        edit_password.setEnabled(b);
        btn_login.setEnabled(b);
        tv_forget.setEnabled(b);
    }
}
