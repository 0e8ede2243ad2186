/*
 * Checks password change, account cancellation and the device's list of saved accounts against the
 * in-process server of ServerRule. change fills in and submits ChangePasswordActivity, and
 * loginRet asks the server directly whether a password now logs in, so tests see the server's
 * state rather than the screen's. openAccounts saves two accounts through AccountUtil and opens
 * ManagerAccountActivity. row, checked and swipeDelete then read and drive its RecyclerView, where
 * position 0 holds the add-account row and the accounts follow.
 */
package com.evvilia.activity.login;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.Setting.AccountLogoutActivity;
import com.evvilia.activity.activity.Setting.ChangePasswordActivity;
import com.evvilia.activity.activity.Setting.ManagerAccountActivity;
import com.evvilia.activity.util.AccountUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.UserLoginApi;
import network.ApiClient;
import user.UserSession;

import static com.evvilia.activity.base.retrofit.ServerCallsTest.await;
import static com.evvilia.activity.base.retrofit.ServerCallsTest.params;
import static com.evvilia.activity.login.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: change the password, cancel the account; switch, swipe away and add the accounts kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Set by openAccounts; the account-list tests read their rows from it.
     */
    private ManagerAccountActivity accounts;

    /** What the server answers a login of 小明 with this password. */
    private static int loginRet(String password) throws InterruptedException {
        // Sends the password Base64-encoded without line breaks and with the encode flag set;
        // returns the server's ret code, which is 0 when the login succeeds.
        return await(ApiClient.getInstance().create(UserLoginApi.class).login(params("username", "小明",
                "password", Base64.encodeToString(password.getBytes(), Base64.NO_WRAP), "encode", 1))).ret;
    }

    private ChangePasswordActivity change(String old, String password, String again) throws InterruptedException {
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, new Intent());
        type(screen, R.id.et_password_old, old);
        type(screen, R.id.et_password_new, password);
        type(screen, R.id.et_password_again, again);
        click(screen, R.id.btn_next);
        // Settles so the server's answer has reached the screen before the screen is returned.
        rule.settle();
        return screen;
    }

    /** 管理员 logged in earlier (kept with this password), 小明 now: 小明 is row 1 (checked), 管理员 row 2. */
    private void openAccounts(String adminPassword) throws InterruptedException {
        // The second login makes the second account current, so the list shows it checked; an
        // empty adminPassword keeps the first account without a password.
        AccountUtil.saveAccount(rule.login("13800000001"), adminPassword);
        AccountUtil.saveAccount(rule.login("13800000002"), "123456");
        accounts = open(ManagerAccountActivity.class, new Intent());
        // Idling lays out the list, so findViewHolderForAdapterPosition can find holders for the
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        return ((RecyclerView) accounts.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean checked(int position) {
        return row(position).findViewById(R.id.imv_choose).getVisibility() == View.VISIBLE;
    }

    /** Swipes the row open and taps its delete item. */
    private void swipeDelete(int position) {
        SwipeMenuLayout row = (SwipeMenuLayout) row(position);
        // Opening with duration 0 and running computeScroll once moves the menu into place at
        // once, so the delete item is shown and passes tap's check.
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        tap(((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(0));
    }

    @Test
    public void aChangedPasswordLogsOutAndIsTheOneThatLogsIn() throws Exception {
        AccountUtil.saveAccount(rule.login("13800000002"), "123456");
        // A wrong old password changes nothing, and the user stays logged in.
        change("111111", "abc654", "abc654");
        assertTrue(UserSession.getInstance().isLogin());

        // With the right old password, the user is logged out and the saved password is updated.
        ChangePasswordActivity screen = change("123456", "abc654", "abc654");
        assertFalse(UserSession.getInstance().isLogin());
        assertEquals("abc654", AccountUtil.getAccountByUid(2).getPassword());
        // Dismissing the notice opens the main tab screen, flagged to ask for a login.
        confirm();
        assertTrue(next(screen, MainTabActivity.class).getIntent().getBooleanExtra("should_login", false));
        // The server now refuses the old password and accepts the new one.
        assertEquals(5, loginRet("123456"));
        assertEquals(0, loginRet("abc654"));
    }

    @Test
    public void passwordRulesAreCheckedBeforeAsking() throws Exception {
        rule.login("13800000002");
        // The count of requests served so far; it must not move, which proves every rule below is
        // checked on the device.
        int served = rule.server.served();
        // Each row holds the old password, the new one, the repeated new one, then the expected
        // warning. The four cases are a mismatched repeat, a new password equal to the old, digits
        // only, and four characters.
        String[][] refused = {{"123456", "abc654", "abc655", "两次密码输入不一致"}, {"abc123", "abc123", "abc123", "新密码不能和旧密码一致哦"},
                {"123456", "654321", "654321", "密码须同时包含数字和字母"}, {"123456", "ab12", "ab12", "密码输入在6位到16位之间"}};
        for (String[] c : refused) {
            TextView warning = change(c[0], c[1], c[2]).findViewById(R.id.warningview);
            assertEquals(c[3], warning.getText().toString());
        }
        assertEquals(served, rule.server.served());
    }

    @Test
    public void cancellationAfterTheAgreementLogsOutForGood() throws Exception {
        rule.login("13800000002");
        AccountLogoutActivity screen = open(AccountLogoutActivity.class, new Intent());
        rule.settle();
        assertTrue(text(screen, R.id.tv_con).startsWith("注销后账号无法再登录"));
        // The cancel button stays disabled until the agreement box is ticked.
        assertFalse(screen.findViewById(R.id.applyBtn_logout).isEnabled());
        click(screen, R.id.iv_check);
        click(screen, R.id.applyBtn_logout);
        rule.settle();
        confirm();
        assertFalse(UserSession.getInstance().isLogin());
        assertTrue(screen.isFinishing());
        // After cancellation, the old password no longer logs in.
        assertEquals(5, loginRet("123456"));
    }

    @Test
    public void tappingAKeptAccountSwitchesToIt() throws Exception {
        openAccounts("123456");
        // The current account is row 1, because row 0 is the add-account row.
        assertTrue(checked(1));
        // Tapping the first saved account switches the session to it, using its saved password.
        tap(row(2).findViewById(R.id.rl_choose_account));
        rule.settle();
        assertEquals("管理员", UserSession.getInstance().getUsername());
        assertEquals("已切换", ShadowToast.getTextOfLatestToast());
        assertTrue(checked(2));
        assertFalse(checked(1));
        accounts.onBackPressed();
        // Leaving the list restarts the main tab screen for the new account.
        assertTrue(next(accounts, MainTabActivity.class).getIntent().getBooleanExtra("restart", false));
    }

    @Test
    public void anAccountKeptWithoutPasswordMustLogInAgain() throws Exception {
        // This account was saved with an empty password, so switching to it is refused and the
        // session stays on the current user.
        openAccounts("");
        tap(row(2).findViewById(R.id.rl_choose_account));
        rule.settle();
        assertEquals("该账号未保存密码，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", UserSession.getInstance().getUsername());
    }

    @Test
    public void swipingAnotherAccountAwayForgetsIt() throws Exception {
        openAccounts("123456");
        swipeDelete(2);
        // Only the saved record goes: the list drops to two items (the add row and the current
        // account), and the session is unchanged.
        assertNull(AccountUtil.getAccountByUid(1));
        assertEquals(2, ((RecyclerView) accounts.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("小明", UserSession.getInstance().getUsername());
    }

    @Test
    public void swipingTheCurrentAccountAwayLogsOut() throws Exception {
        openAccounts("123456");
        // Removing the current account logs out, forgets it and restarts the main screen.
        swipeDelete(1);
        assertFalse(UserSession.getInstance().isLogin());
        assertNull(AccountUtil.getAccountByUid(2));
        assertTrue(shadowOf(accounts).getNextStartedActivity().getBooleanExtra("restart", false));
    }

    @Test
    public void addingAnAccountLogsOutIntoTheLogin() throws Exception {
        openAccounts("123456");
        tap(row(0).findViewById(R.id.ll_add_account));
        assertFalse(UserSession.getInstance().isLogin());
        // Adding an account logs out first, then opens the login screen with fill_account set to
        // false.
        assertFalse(next(accounts, LoginActivity.class).getIntent().getBooleanExtra("fill_account", true));
    }
}
