/*
 * Continues a third-party registration after AccountUtil.logout has ended the previous session.
 * Whichever callback logout fires, it runs one sequence: store the new account's third-party
 * binding, complete the login, request the IM account for the new user id, and open
 * RegistUploadAvatarActivity. It reads the type, openId, unionId, avatar URL and gender from the
 * RegistCallback that built it, and uses the UserDataEntity returned by registration;
 * RegistCallback.onSuc creates it only when a user is already logged in.
 */
package com.evvilia.activity.activity.login;

import android.content.Intent;

import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.util.AccountUtil;
import com.wangjing.dbhelper.model.UserDataEntity;

public class AfterLoginListener implements AccountUtil.LoginCallback {
    private final RegistCallback registCallback;
    private final UserDataEntity entity;

    public AfterLoginListener(RegistCallback registCallback, UserDataEntity entity) {

        this.registCallback = registCallback;
        this.entity = entity;
    }

    @Override
    public void onStart() {
    }

    /**
     * Runs the same steps as onSuccess and ignores ret_msg, so a failed logout still logs the new
     * account in and moves on to the avatar step.
     */
    @Override
    public void onFailure(String ret_msg) {
        AccountUtil.saveThirdLoginUser(entity, registCallback.thirdPartyType, registCallback.openId, registCallback.unionId);
        AccountUtil.handleLoginSuccess(entity);
        LoginActivity.getImAccount(false, entity.getUser_id());
        Intent intent = new Intent(ThirdLoginFillUserInfoActivity.contextForFailure(registCallback.activity), RegistUploadAvatarActivity.class);
        intent.putExtra("THIRD_AVATER", registCallback.usericon);
        intent.putExtra("regist_key_gender", registCallback.gender);
        intent.putExtra("type", "third");
        registCallback.activity.startActivity(intent);
    }

    @Override
    public void onSuccess() {
        AccountUtil.saveThirdLoginUser(entity, registCallback.thirdPartyType, registCallback.openId, registCallback.unionId);
        AccountUtil.handleLoginSuccess(entity);
        LoginActivity.getImAccount(false, entity.getUser_id());
        Intent intent = new Intent(ThirdLoginFillUserInfoActivity.contextForSuccess(registCallback.activity), RegistUploadAvatarActivity.class);
        intent.putExtra("THIRD_AVATER", registCallback.usericon);
        intent.putExtra("regist_key_gender", registCallback.gender);
        intent.putExtra("type", "third");
        registCallback.activity.startActivity(intent);
    }

}
