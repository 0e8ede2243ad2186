/*
 * Receives the outcome of AccountUtil.switchAccount for one tapped row. Cancel and failure close
 * the progress dialog, and a non-empty failure message is shown as a toast through ToastRunnable
 * on the row's view. Success clears stored user data and cookies, then requests base settings,
 * leaving the dialog open for BaseSettingCallback to close.
 */
package com.evvilia.activity.activity.Setting.adapter;

import com.evvilia.activity.js.system.SystemCookieUtil;
import com.evvilia.activity.util.AccountUtil;
import com.wangjing.utilslibrary.StringUtil;

import settings.AppSettings;

public class SwitchAccountCallback implements AccountUtil.AccountCallback {
    public final AccountSwitchListener switchListener;

    public SwitchAccountCallback(AccountSwitchListener accountSwitchListener) {
        this.switchListener = accountSwitchListener;
    }

    @Override
    public void onCancel() {
        AccountManagerAdapter.getProgressDialog(switchListener.adapter).dismiss();
    }

    @Override
    public void onFailure(final String message) {
        AccountManagerAdapter.getProgressDialog(switchListener.adapter).dismiss();
        if (!StringUtil.isEmpty(message)) {
            switchListener.holder.getConvertView().post(new ToastRunnable(this, message));
        }
    }

    @Override
    public void onSuccess() {
        AppSettings.getInstance().clearUserData();

        SystemCookieUtil.removeCookie();

        AppSettings.getInstance().requestBaseSetting(new BaseSettingCallback(this));
    }
}
