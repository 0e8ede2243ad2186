/*
 * Backs a swipeable account list in settings. Position 0 is an add-account row and each later
 * position shows one stored login, so the account at list index i sits at adapter position i + 1.
 * Tapping the add row logs the current user out or opens the login screen. Tapping an account
 * hands off to AccountSwitchListener; its callbacks (SwitchAccountCallback, BaseSettingCallback,
 * ToastRunnable) reach back into this adapter through the static accessors to show or dismiss the
 * shared progress dialog, move selectedPosition and set loggedOut. selectedPosition is an adapter
 * position, not a list index, and decides which row shows the check mark.
 */
package com.evvilia.activity.activity.Setting.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.util.AccountUtil;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import image.ImageLoader;
import com.qianfanyun.base.util.UserInfoStore;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.LogUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import account.AccountStateManager;

import dialog.DialogFactory;

import database.UserDataStore;

import user.UserSession;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerAdapter extends SwipeMenuAdapter {
    public static final int VIEW_TYPE_ADD = 0;
    public static final int VIEW_TYPE_ACCOUNT = 1;

    public List<UserLoginEntity> accounts = new ArrayList<>();// 系统内账号
    /**
     * Counts the add row as position 0, so the default of 1 points at the first account rather
     * than the add row.
     */
    public int selectedPosition = 1;// 选中的账户位置
    public Context context;
    /**
     * Set to true by a successful logout and by BaseSettingCallback after a successful switch;
     * nothing in these files sets it back to false.
     */
    public boolean loggedOut = false;// 是否切换或登出过账号
    /**
     * One dialog shared by switching and logout, so each path sets its own message before the
     * dialog is shown.
     */
    public ProgressDialog progressDialog;

    /**
     * Builds the dialog up front as a non-cancellable spinner, so the user can't dismiss it while
     * a switch or logout is in flight.
     */
    public AccountManagerAdapter(Context context) {
        this.context = context;
        progressDialog = DialogFactory.createProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在切换账号");
    }

    /**
     * Static accessors that the listener and callback classes in this package use to reach the
     * adapter's state.
     */
    public static ProgressDialog getProgressDialog(AccountManagerAdapter adapter) {
        return adapter.progressDialog;
    }

    public static Context getContext(AccountManagerAdapter adapter) {
        return adapter.context;
    }

    public static int getSelectedIndex(AccountManagerAdapter adapter) {
        return adapter.selectedPosition;
    }

    public static void setLoggedOut(AccountManagerAdapter adapter, boolean loggedOut) {
        adapter.loggedOut = loggedOut;
    }

    public static void setSelectedIndex(AccountManagerAdapter adapter, int selectedPosition) {
        adapter.selectedPosition = selectedPosition;
    }

    /**
     * An empty account list still yields 1, so the add row is always present.
     */
    @Override
    public int getItemCount() {
        // 首项为添加账号
        return accounts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_ADD;
        }
        return VIEW_TYPE_ACCOUNT;
    }

    /**
     * Both view types wrap the content view in the same BaseViewHolder; an unknown type is logged
     * and yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_ADD:
                viewHolder = new BaseViewHolder(realContentView);
                break;
            case VIEW_TYPE_ACCOUNT:
                viewHolder = new BaseViewHolder(realContentView);
                break;
            default:
                LogUtil.error("不支持的布局类型");
                break;
        }
        return viewHolder;
    }

    /**
     * Chooses the add-row or account-row layout by view type; any other type is logged and returns
     * null.
     */
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case VIEW_TYPE_ADD:
                view = LayoutInflater.from(context).
                        inflate(R.layout.item_add_account, parent, false);
                break;
            case VIEW_TYPE_ACCOUNT:
                view = LayoutInflater.from(context).
                        inflate(R.layout.item_choose_account, parent, false);
                break;
            default:
                LogUtil.error("不支持的布局类型");
                break;
        }

        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        if (getItemViewType(position) == VIEW_TYPE_ADD) {
            baseViewHolder.setOnClickListener(R.id.ll_add_account, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In the restricted state the add row does nothing. When a user is logged in,
                    // logout runs first and its success callback opens LoginActivity itself, so
                    // both branches end on the login screen with the same two extras set to false.
                    if (!AccountUtil.isRestricted(context)) {
                        if (UserSession.getInstance().isLoggedIn()) {
                            // 已登录时先退出当前账号
                            logout(baseViewHolder.itemView);
                        } else {
                            // 跳转登录
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("fill_account", false);
                            intent.putExtra("check_login", false);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else if (getItemViewType(position) == VIEW_TYPE_ACCOUNT) {
            // Position 0 is the add row, so account rows read list index position - 1; for
            // example, position 3 shows accounts.get(2).
            UserLoginEntity account = accounts.get(position - 1);
            //显示头像
            ImageLoader.Companion.loadImage((ImageView) baseViewHolder.getView(R.id.sdv_head), account.getAvatar());
            baseViewHolder.setText(R.id.tv_username, account.getUserName());

            // While nobody is logged in, selectedPosition is ignored and every row takes the same
            // setGone call as an unselected row.
            if (!UserSession.getInstance().isLoggedIn()) {
                //退出登录后，将当前已选中的账号初始化为无
                baseViewHolder.setGone(R.id.imv_choose, false);
            } else {
                if (selectedPosition == position) {
                    baseViewHolder.setVisible(R.id.imv_choose, true);
                } else {
                    baseViewHolder.setGone(R.id.imv_choose, false);
                }
            }
            // logout() switches the shared dialog to its logout text, so binding an account row
            // puts the switching text back before a tap can show the dialog.
            progressDialog.setMessage("正在切换账号");
            // Each bind creates a new listener that captures this row's position and entity; the
            // switch starts only if that position differs from selectedPosition.
            baseViewHolder.setOnClickListener(R.id.rl_choose_account,
                    new AccountSwitchListener(this, position, account, baseViewHolder));
            // getItemCount() - 1 equals accounts.size(), so the last account row gets the long
            // divider; with three accounts, that is position 3.
            if (position == getItemCount() - 1) {
                baseViewHolder.setVisible(R.id.divider_long, true);
                baseViewHolder.setGone(R.id.divider_short, false);
            } else {
                baseViewHolder.setVisible(R.id.divider_short, true);
                baseViewHolder.setGone(R.id.divider_long, false);
            }
        }
    }


    /**
     * Removes only the first entry with a matching uid; an unknown uid leaves the list and the
     * view untouched.
     */
    public void removeAccount(int uid) {
        int index = -1;
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getUid() == uid) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            accounts.remove(index);
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<UserLoginEntity> getAccounts() {
        return accounts;
    }

    public boolean isLoggedOut() {
        return loggedOut;
    }

    /**
     * 退出登录
     */
    public final void logout(View view) {
        progressDialog.setMessage("正在退出当前账号");
        progressDialog.show();
        UserInfoStore.recordLogout(context, UserSession.getInstance().getUserId());
        AccountUtil.logout(new AccountUtil.LoginCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // On success the flag is set and the rows rebind. The state manager and bus
                // subscribers then learn of the logout before the login screen opens.
                progressDialog.dismiss();
                loggedOut = true;
                notifyDataSetChanged();
                AccountStateManager.getInstance().onLogout();
                MyApplication.getBus().post(new LoginOutEvent());
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("fill_account", false);
                intent.putExtra("check_login", false);
                context.startActivity(intent);
            }

            @Override
            public void onFailure(final String message) {
                progressDialog.dismiss();
                // The toast is posted through the clicked row's view so that it runs on that
                // view's UI thread; an empty message gets the generic text with no suffix.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        String msg = TextUtils.isEmpty(message) ? "退出登录失败..." : "退出登录失败," + message;
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
     * list appear here after the next notify.
     */
    public void setAccounts(List<UserLoginEntity> accounts) {
        this.accounts.clear();
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    /**
     * Reloads the account by uid from UserDataStore. If the uid is already listed, that entry is
     * refreshed and selectedPosition becomes index + 1 (a uid at index 1 gives position 2).
     * Otherwise the account is inserted at the front and becomes position 1. A uid that the store
     * doesn't return changes nothing.
     */
    public void selectAccount(int uid) {
        UserLoginEntity account = UserDataStore.getInstance().getAccountByUid(uid);
        if (account != null) {
            for (int index = 0; index < accounts.size(); index++) {
                if (accounts.get(index).getUid() == uid) {
                    accounts.set(index, account);
                    selectedPosition = index + 1;
                    notifyDataSetChanged();
                    return;
                }
            }
            accounts.add(0, account);
            selectedPosition = 1;
            notifyDataSetChanged();
        }
    }
}
