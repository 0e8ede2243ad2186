package com.evvilia.activity.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.Setting.ManagerAccountActivity;
import com.evvilia.activity.util.AccountUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import database.UserDataStore;
import user.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: the stored accounts list switches to another account, deletes accounts by swiping and adds one.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManageTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    /** Logs the seed users in one after another, each kept for switching with its password; the last stays in. */
    private ManagerAccountActivity open(String... phoneAndPassword) throws InterruptedException {
        for (int i = 0; i < phoneAndPassword.length; i += 2) {
            AccountUtil.saveAccount(rule.login(phoneAndPassword[i]), phoneAndPassword[i + 1]);
        }
        return Robolectric.buildActivity(ManagerAccountActivity.class).setup().get();
    }

    private static View row(ManagerAccountActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean checked(ManagerAccountActivity activity, int position) {
        return row(activity, position).findViewById(R.id.imv_choose).getVisibility() == View.VISIBLE;
    }

    /** Swipes the row open and taps its menu item (its only one, "删除"). */
    private static void swipeDelete(ManagerAccountActivity activity, int position) {
        SwipeMenuLayout layout = (SwipeMenuLayout) row(activity, position);
        layout.smoothOpenRightMenu(0);
        layout.computeScroll();
        assertTrue(layout.isRightMenuOpen());
        find(layout).getChildAt(0).performClick();
    }

    private static SwipeMenuView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SwipeMenuView && ((SwipeMenuView) child).getChildCount() > 0) {
                return (SwipeMenuView) child;
            }
        }
        throw new AssertionError("no swipe menu");
    }

    @Test
    public void tappingAnotherAccountSwitchesToIt() throws InterruptedException {
        ManagerAccountActivity activity = open("13800000002", "123456", "13800000001", "123456");
        assertEquals(3, activity.accountAdapter.getItemCount());
        assertEquals("管理员", ((TextView) row(activity, 1).findViewById(R.id.tv_username)).getText().toString());
        assertTrue(checked(activity, 1));

        row(activity, 2).findViewById(R.id.rl_choose_account).performClick();
        rule.settle();
        assertEquals(2, UserSession.getInstance().getUid());
        assertEquals("已切换", ShadowToast.getTextOfLatestToast());
        assertTrue(checked(activity, 2));
        assertFalse(checked(activity, 1));
        assertFalse(activity.accountAdapter.progressDialog.isShowing());

        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("restart", false));
    }

    @Test
    public void aStalePasswordKeepsTheCurrentAccountAndSaysWhy() throws InterruptedException {
        ManagerAccountActivity activity = open("13800000002", "654321", "13800000001", "123456");
        row(activity, 2).findViewById(R.id.rl_choose_account).performClick();
        rule.settle();
        assertEquals(1, UserSession.getInstance().getUid());
        assertTrue(ShadowToast.showedToast("用户名或密码错误"));
        assertTrue(checked(activity, 1));
        assertFalse(activity.accountAdapter.progressDialog.isShowing());
        assertFalse(activity.accountAdapter.isLoggedOut());
    }

    @Test
    public void swipeDeleteDropsAnotherAccountButLogsTheCurrentOneOut() throws InterruptedException {
        ManagerAccountActivity activity = open("13800000002", "123456", "13800000001", "123456");
        swipeDelete(activity, 2);
        assertNull(UserDataStore.getInstance().getAccountByUid(2));
        assertEquals(2, activity.accountAdapter.getItemCount());
        assertEquals(1, UserSession.getInstance().getUid());
        rule.settle();

        swipeDelete(activity, 1);
        assertFalse(UserSession.getInstance().isLogin());
        assertNull(UserDataStore.getInstance().getAccountByUid(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("restart", false));
    }

    @Test
    public void addingAnAccountLogsTheCurrentOneOutFirst() throws InterruptedException {
        ManagerAccountActivity activity = open("13800000001", "123456");
        row(activity, 0).findViewById(R.id.ll_add_account).performClick();
        rule.settle();
        assertFalse(UserSession.getInstance().isLogin());
        assertTrue(activity.accountAdapter.isLoggedOut());
        assertFalse(checked(activity, 1));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
