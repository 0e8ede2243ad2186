/*
 * Lists the saved login accounts and lets the user delete one by swiping its row, logging out
 * first when it is the account in use. init binds the views and registers with the app event bus.
 * initAdapter then loads the accounts before initView connects the recycler view, the swipe menu
 * and the logout progress dialog to them. Bus events refresh, select or remove rows, and onDestroy
 * unregisters from the bus. When the adapter reports a logout, leaving through onBackPressed
 * relaunches MainTabActivity with a restart flag.
 */
package com.evvilia.activity.activity.Setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Setting.adapter.AccountManagerAdapter;
import com.evvilia.activity.js.system.SystemCookieUtil;
import com.evvilia.activity.util.AccountUtil;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.DensityUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import login.LoginStateManager;

import dialog.DialogFactory;

import java.util.List;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import database.UserDataStore;

import settings.AppSettings;

import user.UserSession;

import event.RemoveAccountEvent;

public class ManagerAccountActivity extends BaseActivity implements SwipeMenuItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    public AccountManagerAdapter accountAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Only rows of view type 1 get a menu: one red delete item on the right side, 70dp wide and
     * full row height. Other view types get no swipe menu.
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            switch (viewType) {
                case 1:
                    int width = DensityUtil.dp2px(mContext, 70.0F);
                    // 添加右侧的，如果不添加，则右侧不会出现菜单。
                    {
                        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                                .setBackground(new ColorDrawable(Color.rgb(249, 63, 37)))
                                .setText("删除")
                                .setTextColor(Color.WHITE)
                                .setTextSize(16)
                                .setWidth(width)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
                    }
                    break;
            }

        }
    };
    public ProgressDialog progressDialog;


    /**
     * Goes through onBackPressed, so this path also relaunches the main tab when the adapter
     * reports a logout.
     */
    public void backClick(View view) {
        onBackPressed();
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manager_account);
        setSlideBack();
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Registering here and unregistering in onDestroy stops the bus from sending events to a
        // destroyed page.
        MyApplication.getBus().register(this);
        // initAdapter must run first, because initView passes accountAdapter and layoutManager to
        // the recycler view and both stay null until initAdapter creates them.
        initAdapter();
        initView();
    }

    public final void initView() {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(this);
        recyclerView.setAdapter(accountAdapter);
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在退出登录");
    }


    @Override
    public void onBackPressed() {
        // When the adapter reports a logout, the main tab is brought to the top with "restart"
        // true before this page finishes; otherwise the page only finishes.
        if (accountAdapter != null && accountAdapter.isLoggedOut()) {
            Intent intent = new Intent(mContext, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("restart", true);
            startActivity(intent);
        }
        this.finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);

    }


    /**
     * Reloads the whole account list from AccountUtil, so edited user details appear in the rows.
     */
    public void onEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        List<UserLoginEntity> loginEntities = AccountUtil.getLoginAccounts();
        accountAdapter.setAccounts(loginEntities);

    }

    /**
     * Marks the newly logged-in uid as selected in the adapter and refreshes the shared login
     * state.
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        int uid = loginEvent.getUid();
        accountAdapter.selectAccount(uid);
        LoginStateManager.getInstance().refresh();

    }

    public void onEventMainThread(RemoveAccountEvent removeAccountEvent) {
        int position = removeAccountEvent.getPosition();
        accountAdapter.removeAccount(position);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // Closes the open swipe menu before acting on the tap.
        menuBridge.closeMenu();
        int adapterPosition = menuBridge.getAdapterPosition();
        int dPosition = menuBridge.getPosition();
        // dPosition is the index of the tapped menu item, and the delete item is the only one, at
        // index 0.
        if (dPosition == 0) {
            // The adapter position is one ahead of the account list, e.g. adapter position 3 is
            // accounts index 2; the selected position is compared in adapter positions, before
            // that offset.
            int pos = adapterPosition - 1;
            if (accountAdapter.getSelectedPosition() == adapterPosition) {
                logoutAccount(pos);
            } else {
                // An account that is not the current one is removed from the store and from the
                // in-memory list right away, without the logout call.
                UserLoginEntity loginEntity = accountAdapter.getAccounts().get(pos);
                UserDataStore.getInstance().deleteAccount(loginEntity);
                accountAdapter.getAccounts().remove(pos);
                accountAdapter.notifyDataSetChanged();
            }


        }
    }


    public final void initAdapter() {
        accountAdapter = new AccountManagerAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        List<UserLoginEntity> loginEntities = AccountUtil.getLoginAccounts();
        UserLoginEntity entity = AccountUtil.getAccountByUid(UserSession.getInstance().getUid());
        // If the logged-in uid has no saved account entry, the current user data is saved and the
        // list is read again so the active account appears; when there is no user data, nothing is
        // saved.
        if (entity == null) {
            if (UserSession.getInstance().getUserData() != null) {
                AccountUtil.saveAccount(UserSession.getInstance().getUserData());
            }
            loginEntities = AccountUtil.getLoginAccounts();
        }

        accountAdapter.setAccounts(loginEntities);

    }


    public final void logoutAccount(final int pos) {


        // The progress dialog created in initView covers the request. On failure it is dismissed
        // and a toast is shown, and the row stays.
        AccountUtil.logout(new AccountUtil.LoginCallback() {
            @Override
            public void onStart() {
                progressDialog.show();

            }

            @Override
            public void onFailure(String errorMsg) {
                progressDialog.dismiss();
                Toast.makeText(mContext, "退出登录失败……", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                // On success, app settings and cookies are reset, the account record at pos is
                // deleted, and the main tab is relaunched with CLEAR_TOP and restart.
                AppSettings.getInstance().reset();
                SystemCookieUtil.removeCookie();
                // pos is captured when delete is tapped and read only when the success callback
                // runs.
                UserLoginEntity loginEntity = accountAdapter.getAccounts().get(pos);
                UserDataStore.getInstance().deleteAccount(loginEntity);
                Intent intent = new Intent(mContext, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("restart", true);
                startActivity(intent);
            }
        });


    }

    @Override
    public void setAppTheme() {
    }
}
