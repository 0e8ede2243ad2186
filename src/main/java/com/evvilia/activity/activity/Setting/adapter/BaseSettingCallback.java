/*
 * Final step of an account switch, called with the result of the base-settings request that
 * SwitchAccountCallback starts after a successful switch. On success it marks the adapter as
 * switched, moves selectedPosition to the tapped row and rebinds, so the check mark moves to that
 * row. On failure it asks the user to restart the app. Both outcomes dismiss the progress dialog.
 */
package com.evvilia.activity.activity.Setting.adapter;

import android.widget.Toast;

import setting.BaseSettingListener;

public class BaseSettingCallback implements BaseSettingListener {
    public final SwitchAccountCallback switchCallback;

    public BaseSettingCallback(SwitchAccountCallback switchAccountCallback) {
        this.switchCallback = switchAccountCallback;
    }

    @Override
    public void onBaseSettingReceived(boolean isSuccess) {
        // The catch ensures that a throw during the toast or the rebind still shows the failure
        // toast and dismisses the non-cancellable dialog.
        try {
            if (isSuccess) {
                AccountManagerAdapter.setLoggedOut(switchCallback.switchListener.adapter, true);
                Toast.makeText(AccountManagerAdapter.getContext(switchCallback.switchListener.adapter), "已切换", Toast.LENGTH_SHORT).show();
                AccountManagerAdapter.setSelectedIndex(switchCallback.switchListener.adapter, switchCallback.switchListener.position);
                switchCallback.switchListener.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(AccountManagerAdapter.getContext(switchCallback.switchListener.adapter), "用户信息更新失败，请重启app", Toast.LENGTH_SHORT).show();
            }
            AccountManagerAdapter.getProgressDialog(switchCallback.switchListener.adapter).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AccountManagerAdapter.getContext(switchCallback.switchListener.adapter), "用户信息更新失败，请重启app", Toast.LENGTH_SHORT).show();
            AccountManagerAdapter.getProgressDialog(switchCallback.switchListener.adapter).dismiss();
        }
    }
}
