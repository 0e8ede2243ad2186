/*
 * Changes the signed-in user's login password. A shared text watcher on the three fields enables
 * the next button only while all three are non-empty. Tapping it runs a fixed chain of checks and,
 * if all pass, sends the old and new password to the server. On success the locally saved account
 * gets the new password, the user is logged out, and a dialog that cannot be cancelled sends them
 * to the main tab with a should_login flag. Focus listeners colour each field's divider, and the
 * find-password link shows only when its feature switch is on.
 */
package com.evvilia.activity.activity.Setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.R;
import com.evvilia.activity.util.AccountUtil;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.WarningView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.FeatureSwitchUtil;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.StringUtil;

import dialog.DialogFactory;
import dialog.TipDialog;

import callback.HttpCallback;

import api.WalletApi;

import retrofit2.Call;

import user.UserSession;
import database.UserDataStore;
import network.ApiClient;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ChangePasswordActivity";
    /**
     * The dividers are wired in bindListeners as follows: the old-password field lights
     * passwordDivider, the new-password field lights confirmAgainDivider, and the confirm field
     * lights confirmDivider.
     */
    private View passwordDivider;
    private View confirmDivider;
    private View confirmAgainDivider;

    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private VariableStateButton nextButton;
    private LinearLayout findPasswordLayout;
    private WarningView warningView;

    private InputMethodManager inputMethodManager;

    private ProgressDialog progressDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_password);
        setSlideBack();
        // initViews must come first, because bindListeners attaches listeners to the fields it
        // fills.
        initViews();
        bindListeners();

    }

    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * One watcher is shared by all three fields, so an edit in any field rechecks all three
     * through updateNextButton.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
                // The button is disabled before validation. A failed check returns with it still
                // disabled, and it is enabled again only when the watcher next sees all three
                // fields filled.
                nextButton.setEnabled(false);
                String oldPassword = oldPasswordEdit.getText().toString();
                String newPassword = newPasswordEdit.getText().toString();
                String confirmPassword = confirmPasswordEdit.getText().toString();
                // An empty new password has no separate check; it is caught below, because
                // "[0-9]*" also matches the empty string.
                if (TextUtils.isEmpty(oldPassword)) {
                    nextButton.setEnabled(false);
                    warningView.showWarning("密码输入不能为空");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    nextButton.setEnabled(false);
                    warningView.showWarning("密码输入不能为空");
                    return;
                }
                // Rejects a new password made only of digits, such as "123456", with the style
                // message.
                if (newPassword.matches("[0-9]*")) {
                    warningView.showWarning(getResources().getString(R.string.password_style_msg));
                    return;
                }
                // Rejects a password made only of letters, such as "abcdef". A mix such as
                // "abc123" passes this check and the one above.
                if (newPassword.matches("[a-zA-Z]+")) {
                    warningView.showWarning(getResources().getString(R.string.password_style_msg));
                    return;
                }
                // The style checks come first, so "123456" with a confirm of "654321" shows the
                // style message rather than the mismatch message.
                if (!newPassword.equals(confirmPassword)) {
                    nextButton.setEnabled(false);
                    warningView.showWarning("两次密码输入不一致");
                    return;
                }
                if (oldPassword.equals(newPassword)) {
                    nextButton.setEnabled(false);
                    warningView.showWarning("新密码不能和旧密码一致哦");
                    return;
                }
                // The length rule is checked last; its warning states a range of 6 to 16
                // characters.
                if (!StringUtil.isPasswordLengthValid(newPassword)) {
                    nextButton.setEnabled(false);
                    warningView.showWarning("密码输入在6位到16位之间");
                    return;
                }

                submitPasswordChange(oldPassword, newPassword);
                // submitPasswordChange only queues the request, so the button is enabled again
                // before any reply arrives.
                nextButton.setEnabled(true);
        } else if (id == R.id.ll_find_password) {
                // The watcher-based button state is refreshed before the find-password screen
                // opens.
                updateNextButton();
                FeatureSwitchUtil.openFindPassword(ChangePasswordActivity.this);
        }
    }

    /**
     * The button is dimmed to 0.8 alpha and disabled while any field is empty, and shown at full
     * opacity and enabled once all three have text.
     */
    private void updateNextButton() {
        if (TextUtils.isEmpty(oldPasswordEdit.getText())
                || TextUtils.isEmpty(newPasswordEdit.getText())
                || TextUtils.isEmpty(confirmPasswordEdit.getText())) {
            nextButton.setAlpha(0.8f);
            nextButton.setEnabled(false);
        } else {
            nextButton.setAlpha(1f);
            nextButton.setEnabled(true);
        }
    }

    private void bindListeners() {
        nextButton.setOnClickListener(this);
        findPasswordLayout.setOnClickListener(this);
        oldPasswordEdit.addTextChangedListener(textWatcher);
        newPasswordEdit.addTextChangedListener(textWatcher);
        confirmPasswordEdit.addTextChangedListener(textWatcher);

        oldPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordDivider.setBackgroundResource(R.color.color_divider_selected);
                } else {
                    passwordDivider.setBackgroundResource(R.color.color_divider_unselected);
                }
            }
        });
        newPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    confirmAgainDivider.setBackgroundResource(R.color.color_divider_selected);
                } else {
                    confirmAgainDivider.setBackgroundResource(R.color.color_divider_unselected);
                }
            }
        });

        confirmPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    confirmDivider.setBackgroundResource(R.color.color_divider_selected);
                } else {
                    confirmDivider.setBackgroundResource(R.color.color_divider_unselected);
                }
            }
        });
    }

    private void initViews() {
        passwordDivider = findViewById(R.id.v_password_divider);
        confirmDivider = findViewById(R.id.v_confirm);
        confirmAgainDivider = findViewById(R.id.v_confirm_again);

        oldPasswordEdit = (EditText) findViewById(R.id.et_password_old);
        newPasswordEdit = (EditText) findViewById(R.id.et_password_new);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_password_again);
        warningView = (WarningView) findViewById(R.id.warningview);
        nextButton = (VariableStateButton) findViewById(R.id.btn_next);
        findPasswordLayout = ((LinearLayout) findViewById(R.id.ll_find_password));
        // Starts disabled because no field holds text yet; the watcher enables it later.
        nextButton.setEnabled(false);
        // The find-password link is hidden completely (GONE) when the feature switch is off.
        if (FeatureSwitchUtil.isFindPasswordEnabled(this)) {
            findPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            findPasswordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 修改密码
     *
     * @param oldPassword
     * @param newPassword 传过来的是明文的密码
     */
    private void submitPasswordChange(String oldPassword, final String newPassword) {
        // The dialog is created on the first submit and reused for later ones.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
        }
        progressDialog.setMessage("正在提交中。。。");
        progressDialog.show();
        ApiClient.getInstance().createService(WalletApi.class).changePassword(oldPassword, newPassword).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
                progressDialog.dismiss();
                Toast.makeText(mContext, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuc(BaseEntity<String> baseEntity) {
                progressDialog.dismiss();
                // Stores the plain-text new password on the saved account for the current uid, so
                // the local record matches the server. Nothing is written if no account is stored
                // for that uid.
                UserLoginEntity userLoginEntity = UserDataStore.getInstance().getAccountByUid(UserSession.getInstance().getUid());
                if (userLoginEntity != null) {
                    userLoginEntity.setPassword(newPassword);
                    UserDataStore.getInstance().saveAccount(userLoginEntity);
                }
                // The logout callbacks do nothing, so the dialog below is shown whatever the
                // logout outcome.
                AccountUtil.logout(new AccountUtil.LoginCallback() {
                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                final TipDialog customDialogHelper = new TipDialog(mContext);
                // The dialog cannot be cancelled, so it stays until the confirm button opens the
                // main tab with should_login set; this activity is not finished here.
                customDialogHelper.setCancelable(false);
                customDialogHelper.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ChangePasswordActivity.this, MainTabActivity.class);
                        intent.putExtra("should_login", true);
                        startActivity(intent);
                    }
                });
                customDialogHelper.showDialog("修改登录密码成功之后,需要重新登录哟~", "确定");
            }

            @Override
            public void onOtherRet(BaseEntity<String> baseEntity, int code) {
                // Other replies only close the spinner and show no message.
                progressDialog.dismiss();

            }

            @Override
            public void onAfter() {
            }
        });
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On touch-down, hides the soft keyboard of the focused view. Returning false lets the
            // touch carry on to the view.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getCurrentFocus() != null
                        && getCurrentFocus().getWindowToken() != null) {
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(ChangePasswordActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };
}
