/*
 * Lets a logged-in user apply to delete their account. init sends logged-out users away at once,
 * shows the deletion agreement as HTML from intent extras, and fetches it from the server when
 * that text is empty. A tick box switches the apply button's enabled state and colour. Tapping
 * apply shows a spinner and posts the deletion request. On success a dialog says the request is
 * under review, and its button signs the user out, posts account-changed and logout events on the
 * app bus and closes the screen. Any other reply shows the server's text in a dialog.
 */
package com.evvilia.activity.activity.Setting;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.util.AccountUtil;
import com.evvilia.activity.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.my.PrivateStatusEntity;
import com.qianfanyun.base.util.UserInfoStore;

import dialog.DialogFactory;
import dialog.LoadingDialogHelper;

import callback.HttpCallback;

import service.UserService;

import api.AccountApi;

import retrofit2.Call;

import events.AccountChangedEvent;

import network.ApiClient;

import user.UserSession;

public class AccountLogoutActivity extends BaseActivity {
    @BindView(R.id.toolbar_logout)
    Toolbar toolbar;
    @BindView(R.id.tv_con)
    TextView conTv;
    @BindView(R.id.iv_check)
    ImageView checkIv;
    @BindView(R.id.applyBtn_logout)
    TextView btn_logout;

    /**
     * HTML agreement text, set from the intent extra or from the getPrivateStatus reply; null or
     * empty here makes init start the server fetch.
     */
    private String agreementText = null;//用户协议
    /**
     * URL opened by agreeClick; it is filled from the same source as agreementText.
     */
    private String agreementLink;

    private ProgressDialog progressDialog;

    /**
     * Mirrors the tick box image and drives whether the apply button is enabled.
     */
    private boolean checked = false;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_accountlogout);
        setSlideBack();

        // Must run after setContentView and before any bound field is used, since the generated
        // binding looks the four views up in the inflated layout.
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        // A logged-out user gets a toast and the screen closes; the return keeps the rest of init
        // from touching views or starting requests.
        if (!UserSession.getInstance().isLogin()) {
            Toast.makeText(mContext, "未登录用户不可注销,请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (getIntent() != null) {
            getIntent().getIntExtra("delete_user_mobile", 0);
            agreementText = getIntent().getStringExtra("delete_user_agreement");
            agreementLink = getIntent().getStringExtra("delete_user_agreement_link");

                // A null agreement becomes an empty string, so Html.fromHtml always gets a string.
                conTv.setText(Html.fromHtml(agreementText == null ? "" : agreementText));

        }
        // Built once here and reused for every apply tap; each request callback that ends the wait
        // dismisses it.
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("注销中...");
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                applyDelete();
            }
        });

        checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state. The first tap sets checked true, shows the checked
                // icon, enables the button and makes its text blue. The next tap restores the
                // unselected icon, disables the button and makes its text grey.
                if (checked) {
                    checked = false;
                    checkIv.setImageResource(R.mipmap.icon_checkbox_unselect);
                    btn_logout.setEnabled(false);
                    btn_logout.setTextColor(Color.parseColor("#CCCBCB"));
                } else {
                    checked = true;
                    checkIv.setImageResource(R.mipmap.icon_checked);
                    btn_logout.setEnabled(true);
                    btn_logout.setTextColor(Color.parseColor("#4B8DFF"));
                }
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank extra both lead to the
        // fetch, whose onSuc fills conTv later.
        if (TextUtils.isEmpty(agreementText)) {
            getData();
        }
    }

    @Override
    public void setAppTheme() {

    }

    public void agreeClick(View view) {
        // Opens the agreement link in the in-app web view activity.
        SystemWebviewActivity.jump(AccountLogoutActivity.this, agreementLink + "");

    }

    public void backClick(View view) {
        finish();
    }

    private void getData() {
        ApiClient.getInstance().createService(UserService.class).getPrivateStatus().enqueue(new HttpCallback<BaseEntity<PrivateStatusEntity.Data>>() {
            @Override
            public void onFail(Call<BaseEntity<PrivateStatusEntity.Data>> call, Throwable t, int code) {

            }

            @Override
            public void onSuc(BaseEntity<PrivateStatusEntity.Data> baseEntity) {
                agreementText = baseEntity.getData().getDelete_user_agreement();
                agreementLink = baseEntity.getData().getDelete_user_agreement_link();

                    conTv.setText(Html.fromHtml(agreementText == null ? "" : agreementText));


            }

            @Override
            public void onOtherRet(BaseEntity<PrivateStatusEntity.Data> baseEntity, int code) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Removes the stored entry for the current user name before the logout call starts, so it is
     * gone whether or not the logout succeeds.
     */
    private void logout() {
        UserInfoStore.removeUser(mContext, UserSession.getInstance().getUserName());
        AccountUtil.logout(new AccountUtil.LoginCallback() {
            @Override
            public void onFailure(final String message) {
                // The toast is posted through runOnUiThread, so it runs on the main thread
                // whichever thread AccountUtil calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty message gives "退出登录失败..."; a message such as "timeout" gives
                        // "退出登录失败,timeout".
                        String msg = TextUtils.isEmpty(message) ? "退出登录失败..." : "退出登录失败," + message;
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {

                // Login state is refreshed before the two events are posted, so bus subscribers
                // read the logged-out state; finish then closes this screen.
                login.LoginStateManager.getInstance().refresh();
                MyApplication.getBus().post(new AccountChangedEvent());


                MyApplication.getBus().post(new LoginOutEvent());
                finish();
            }
        });
    }

    private void applyDelete() {
        // The spinner is shown before the request is queued; onFail, onSuc and onOtherRet each
        // dismiss it.
        progressDialog.show();
        requestDeleteAccount();
    }

    /**
     * 申请注销账号
     */
    private void requestDeleteAccount() {
        ApiClient.getInstance().createService(AccountApi.class).applyDeleteAccount().enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
                progressDialog.dismiss();
                Toast.makeText(mContext, "注销账号出错了", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuc(final BaseEntity<String> entity) {
                progressDialog.dismiss();

                // The user is signed out only after pressing the dialog's confirm button, which
                // first dismisses the dialog and then calls logout.
                LoadingDialogHelper helper = new LoadingDialogHelper(mContext);
                helper.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.dismiss();
                        logout();
                    }
                });
                helper.showDialog("审核中", "您的申请我们已经收到，我们会在3-5个工作日内审核完成。", "好的");
            }

            @Override
            public void onOtherRet(final BaseEntity<String> entity, int code) {
                progressDialog.dismiss();

                    // The reply's own text is shown unchanged in a hint dialog whose button only
                    // closes it.
                    String msg = entity.getText();

                    final LoadingDialogHelper helper = new LoadingDialogHelper(mContext);
                    helper.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            helper.dismiss();

                        }
                    });

                    helper.showDialog("提示", msg, "好的");
            }

            @Override
            public void onAfter() {

            }
        });
    }

}
