/*
 * Handles the response to the register request sent by ThirdLoginFillUserInfoActivity.registerUser
 * and keeps that request's third-party data for later steps. On ret 0 it saves the third-party
 * info. It then either logs out an existing session and continues in AfterLoginListener, or
 * completes the login and opens the avatar step itself. A transport failure or another ret closes
 * the progress dialog and re-enables the form, except ret 10004, which opens an info dialog whose
 * button finishes the activity.
 */
package com.evvilia.activity.activity.login;

import android.content.Intent;

import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.util.AccountUtil;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserInfoStore;
import com.wangjing.dbhelper.model.UserDataEntity;

import dialog.LoadingDialogHelper;

import callback.HttpCallback;

import user.UserSession;

import retrofit2.Call;

public class RegistCallback extends  HttpCallback<BaseEntity<UserDataEntity>>{

    /**
     * These fields are package-private so that AfterLoginListener and DismissClickListener can
     * read them after the response arrives.
     */
    final ThirdLoginFillUserInfoActivity activity;
    final String thirdPartyType;
    final String openId;
    final String unionId;
    final String usericon;
    final int gender;

    public RegistCallback(ThirdLoginFillUserInfoActivity registUserInfoActivity, String thirdPartyType, String openId, String unionId, String usericon, int gender) {
        super();
        this.activity = registUserInfoActivity;
        this.thirdPartyType = thirdPartyType;
        this.openId = openId;
        this.unionId = unionId;
        this.usericon = usericon;
        this.gender = gender;
    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int rawResponse) {
        // Re-enables the inputs that onClick disabled, so the user can retry. The isShowing check
        // avoids dismissing a dialog that is already closed.
        activity.setViewEnableStatus(true);
        if (ThirdLoginFillUserInfoActivity.getProgressDialog(activity) != null && ThirdLoginFillUserInfoActivity.getProgressDialog(activity).isShowing()) {
            ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();
        }
    }

    @Override
    public void onOtherRet(BaseEntity<UserDataEntity> data, int ret) {
        ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();
        // On ret 10004 the form stays disabled, and the only way forward is the dialog button,
        // which finishes the activity through DismissClickListener.
        if (ret == 10004) {
            LoadingDialogHelper dialogDialogHelper = new LoadingDialogHelper(ThirdLoginFillUserInfoActivity.contextForDialog(activity));
            dialogDialogHelper.showInfo("", "验证码已失效，请返回重新获取", "返回去获取");
            dialogDialogHelper.getConfirmButton().setOnClickListener(new DismissClickListener(this, dialogDialogHelper));
        }else {
            activity.setViewEnableStatus(true);
        }

    }

    @Override
    public void onSuc(BaseEntity<UserDataEntity> data) {
        int ret = data.getRet();
        ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();
        if (ret == 0) {
            // Maps the type to the key that UserInfoStore receives: "sinaweibo" becomes "sina",
            // "qq" and "wechat" stay the same, and any other type gives an empty string.
            String thirdPartyTypeWithLowercase = "";
            if ("qq".equals(thirdPartyType)) {
                thirdPartyTypeWithLowercase = "qq";
            } else if ("wechat".equals(thirdPartyType)) {
                thirdPartyTypeWithLowercase = "wechat";
            } else if ("sinaweibo".equals(thirdPartyType)) {
                thirdPartyTypeWithLowercase = "sina";
            }
            UserDataEntity entity = data.getData();
            UserInfoStore.saveThirdLoginInfo(ThirdLoginFillUserInfoActivity.contextForCallback(activity), entity, thirdPartyTypeWithLowercase);
            // An existing session is logged out first. The same save, login and jump steps then
            // run in AfterLoginListener once logout calls back.
            if (UserSession.getInstance().isLogin()) {
                AccountUtil.logout(new AfterLoginListener(this, entity));
            } else {
                AccountUtil.saveThirdLoginUser(entity, thirdPartyType, openId, unionId);
                AccountUtil.handleLoginSuccess(entity);
                LoginActivity.getImAccount(false, entity.getUser_id());
                Intent intent = new Intent(ThirdLoginFillUserInfoActivity.contextForSuccessJump(activity), RegistUploadAvatarActivity.class);
                intent.putExtra("THIRD_AVATER", usericon);
                intent.putExtra("regist_key_gender", gender);
                intent.putExtra("type", "third");
                activity.startActivity(intent);
            }

        }
    }
}
