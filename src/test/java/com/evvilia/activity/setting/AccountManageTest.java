/*
 * Checks that switching, in ManagerAccountActivity, to a kept account whose saved password the
 * server rejects leaves the current login as it was and says why. open keeps each account through
 * AccountUtil.saveAccount with the user that rule.login returns, then builds the screen; row and
 * checked read list rows by adapter position.
 */
package com.evvilia.activity.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.Setting.ManagerAccountActivity;
import com.evvilia.activity.util.AccountUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import user.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 9 (rest in login/AccountTest): a kept account whose password changed elsewhere is not switched to.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManageTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    /** Logs the seed users in one after another, each kept for switching with its password; the last stays in. */
    private ManagerAccountActivity open(String... phoneAndPassword) throws InterruptedException {
        // Arguments come in phone and password pairs; an odd count runs past the array's end.
        for (int i = 0; i < phoneAndPassword.length; i += 2) {
            AccountUtil.saveAccount(rule.login(phoneAndPassword[i]), phoneAndPassword[i + 1]);
        }
        return Robolectric.buildActivity(ManagerAccountActivity.class).setup().get();
    }

    private static View row(ManagerAccountActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The row must already be laid out, since findViewHolderForAdapterPosition gives null for
        // rows that have no view.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean checked(ManagerAccountActivity activity, int position) {
        return row(activity, position).findViewById(R.id.imv_choose).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aStalePasswordKeepsTheCurrentAccountAndSaysWhy() throws InterruptedException {
        ManagerAccountActivity activity = open("13800000002", "654321", "13800000001", "123456");
        // Row 2 is user 2's kept entry, saved with a password the server refuses; row 1 is user 1,
        // the user still logged in.
        row(activity, 2).findViewById(R.id.rl_choose_account).performClick();
        rule.settle();
        // User 1 stays logged in, the check mark stays on row 1, the progress dialog is closed and
        // the adapter is not left logged out.
        assertEquals(1, UserSession.getInstance().getUid());
        assertTrue(ShadowToast.showedToast("用户名或密码错误"));
        assertTrue(checked(activity, 1));
        assertFalse(activity.accountAdapter.progressDialog.isShowing());
        assertFalse(activity.accountAdapter.isLoggedOut());
    }
}
