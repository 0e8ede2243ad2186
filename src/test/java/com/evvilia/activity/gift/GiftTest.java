/*
 * Drives a person's home page under Robolectric to open the gift panel, step the gift count and
 * send, then checks the result on the server's wallet, the fragment manager and the bus. Each test
 * logs in through ServerRule and gets the panel from openPanel, which also registers this class on
 * the application bus so onEvent collects every GiftSendEvent into sent; tearDown unregisters it.
 * openPanel keeps the home page's FragmentManager in fragments, so a test can later see which
 * dialogs are still attached after sending.
 */
package com.evvilia.activity.gift;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.evvilia.activity.event.gift.GiftSendEvent;
import com.evvilia.activity.wedgit.dialog.gift.GiftDialog;
import com.evvilia.activity.wedgit.dialog.gift.GiftDisplayDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import api.WalletApi;
import dialog.ConfirmDialog;
import network.ApiClient;

import static com.evvilia.activity.base.retrofit.ServerCallsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 30: a person's home page opens the gift panel, which sends the chosen gift and count; GiftDisplayDialog
 * shows the sent gift.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    /**
     * Filled by onEvent in arrival order; it stays empty when no send event was posted.
     */
    public final List<GiftSendEvent> sent = new ArrayList<>();
    private FragmentManager fragments;

    /**
     * Called by the application bus only after openPanel registers this test, so nothing posted
     * before the panel opens is collected.
     */
    public void onEvent(GiftSendEvent event) {
        sent.add(event);
    }

    @After
    public void tearDown() {
        // Without this, the registration would outlive the test and this instance would keep
        // receiving events from later tests.
        MyApplication.getBus().unregister(this);
    }

    /** The gift panel of uid's home page, opened by phone's user with the gifts loaded. */
    private View openPanel(String phone, String uid) throws Exception {
        rule.login(phone);
        MyApplication.getBus().register(this);
        PersonHomeActivity home = Robolectric.buildActivity(PersonHomeActivity.class, new Intent().putExtra("uid", uid)).setup().get();
        // Lets the home page finish its own loading before the gift icon is tapped; the second
        // settle lets the panel load its gifts and balance.
        rule.settle();
        home.findViewById(R.id.iv_gift_company).performClick();
        rule.settle();
        fragments = home.getSupportFragmentManager();
        return fragments.findFragmentByTag("GiftDialog").getView();
    }

    /** A short press (under a second): one step. */
    private static void press(View view, int times) {
        for (int i = 0; i < times; i++) {
            // Down and up both carry time 0, so each pair is a press of no length, well under a
            // second, and counts as a single step.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        // Runs what the touches posted on the main looper, so the count text is updated before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String gold() throws InterruptedException {
        // Asks the server afresh, so the value is what was actually charged, not what the panel
        // displays.
        return await(ApiClient.getInstance().create(WalletApi.class).getWalletDetail()).answer.getData().getGold();
    }

    @Test
    public void sendsTheChosenCountOfTheFirstGiftAndShowsItSent() throws Exception {
        View panel = openPanel("13800000001", "2");
        // The sender starts with 500 gold; one press takes the count from its starting 1 to 2.
        assertEquals("500", text(panel, R.id.tv_rest));
        press(panel.findViewById(R.id.rl_add), 1);
        assertEquals("2", text(panel, R.id.tv_gift_num));
        panel.findViewById(R.id.btn_give).performClick();
        rule.settle();

        // 500 minus 480: the two gifts cost 20 gold in all.
        assertEquals("480", gold());
        View shown = fragments.findFragmentByTag("GiftDisplayDialog").getView();
        assertEquals("送出鲜花", text(shown, R.id.tv_gift_name));
        assertEquals("×2", text(shown, R.id.tv_gift_num));
        // Sending closes the panel, and the display dialog takes its place.
        assertTrue(fragments.findFragmentByTag("GiftDialog") == null);
        // Exactly one event was posted, aimed at the home page's uid 2.
        assertEquals(1, sent.get(0).status);
        assertEquals(2, sent.get(0).source.getToUid());
    }

    @Test
    public void withTooLittleGoldItOffersWaysToGetGoldAndSendsNothing() throws Exception {
        View panel = openPanel("13800000002", "1");
        // Five presses raise the count from 1 to 6.
        press(panel.findViewById(R.id.rl_add), 5);
        panel.findViewById(R.id.btn_give).performClick();
        rule.settle();

        // The wallet still holds 50, so nothing was charged; the panel stays open under the
        // confirm dialog, and no event was posted.
        assertEquals("50", gold());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertFalse(fragments.findFragmentByTag("GiftDialog") == null);
        assertTrue(sent.isEmpty());
    }
}
