/*
 * Click handler for one account row that starts a switch to that row's stored login, unless the
 * row is already the selected one. It shows the adapter's shared progress dialog and passes itself
 * to SwitchAccountCallback, so the later callbacks can reach the adapter, the row position and the
 * holder.
 */
package com.evvilia.activity.activity.Setting.adapter;

import android.view.View;

import com.evvilia.activity.util.AccountUtil;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.dbhelper.model.UserLoginEntity;

public class AccountSwitchListener implements View.OnClickListener {
    public final AccountManagerAdapter adapter;
    public final int position;
    public final UserLoginEntity entity;
    public final BaseViewHolder holder;

    public AccountSwitchListener(AccountManagerAdapter accountManagerAdapter, int position, UserLoginEntity entity, BaseViewHolder baseViewHolder) {
        this.adapter = accountManagerAdapter;
        this.position = position;
        this.entity = entity;
        this.holder = baseViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Tapping the already-selected row does nothing, and no dialog is shown.
        if (AccountManagerAdapter.getSelectedIndex(adapter) != position) {
            AccountManagerAdapter.getProgressDialog(adapter).show();
            AccountUtil.switchAccount(AccountManagerAdapter.getContext(adapter), entity, new SwitchAccountCallback(this));
        }
    }
}
