/*
 * Robolectric tests that drive the live screen against the test server held by ServerRule. start()
 * logs in as the host, opens StartLiveActivity, fills in the title dialog and submits it. gift()
 * logs in as the watching account and posts gifts straight through the API client. confirm()
 * presses OK on the latest two-button dialog. Both start() and confirm() wait through Media.ask
 * until the server has answered. Each test reads the result from LiveManager's streaming flag,
 * started intents, dialogs and toasts.
 */
package com.evvilia.activity.media;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.live.LiveFinishActivity;
import com.evvilia.activity.activity.live.StartLiveActivity;
import com.evvilia.activity.api.ApiRequest;
import com.evvilia.activity.wedgit.dialog.live.BottomPopularityDialog;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import liveutil.LiveManager;
import network.ApiClient;
import user.UserSession;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: a live is started, ended with its summary, and its popularity ranking shown. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * LiveManager and UserSession hold process-wide state, so each test ends by stopping the
     * stream and clearing the session; otherwise one test's live would still count as streaming in
     * the next.
     */
    @After
    public void tearDown() {
        LiveManager.stopStreaming();
        UserSession.getInstance().clear();
    }

    /** Host 小明 opens the screen and starts a live with the title. */
    private StartLiveActivity start(String title) throws Exception {
        rule.login("13800000002");
        StartLiveActivity live = Robolectric.buildActivity(StartLiveActivity.class).setup().get();
        live.binding.startPanel.btnStart.performClick();
        // The dialog's content view holds the form as its first child, and the form's child 0 is
        // the title field while child 1 is the button that submits it.
        ViewGroup form = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(title);
        // Media.ask notes how many requests the server has served, clicks, runs the main looper
        // for a second, waits for one more served request and lets the rule settle, so start
        // returns only after the server has answered.
        Media.ask(rule, form.getChildAt(1)::performClick);
        return live;
    }

    /** 管理员, watching, sends gift gid to 小明 in room. */
    private void gift(int gid, int room) throws Exception {
        rule.login("13800000001");
        // The call runs synchronously on the test thread and only its HTTP success is checked
        // here; what the gift changes is read later through the screens.
        assertTrue(ApiClient.getInstance().create(ApiRequest.Service.class).sendGift(gid, 1, 3, room, 2, 0).execute().isSuccessful());
    }

    private void confirm() throws InterruptedException {
        Media.ask(rule, ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getOkButton()::performClick);
    }

    @Test
    public void startedLiveEndsWithItsSummary() throws Exception {
        StartLiveActivity live = start("周末直播");
        assertTrue(LiveManager.isStreaming());
        assertEquals(View.GONE, live.binding.startPanel.btnStart.getVisibility());
        // The room id is read from the server's reply to the start request, so the gifts below
        // target this very live.
        int room = live.liveBean.getData().id;
        gift(3, room);
        gift(1, room);
        // A gift to another room id, sent so that the summary's total can show it is left out.
        gift(2, room + 1000);
        // The host logs back in before closing, unlike the second test where the other account
        // presses close.
        rule.login("13800000002");
        live.binding.topBar.ivClose.performClick();
        confirm();
        // After the confirmation the screen starts the summary screen, and its extras carry the
        // gift and viewer totals as strings.
        Intent summary = shadowOf(live).getNextStartedActivity();
        assertEquals("110", summary.getStringExtra("gift"));
        assertEquals("0", summary.getStringExtra("look"));
        assertFalse(LiveManager.isStreaming());
        // The same intent is fed to the finish screen to check that the gift total reaches its
        // summary text.
        TextView text = Robolectric.buildActivity(LiveFinishActivity.class, summary).setup().get().findViewById(R.id.tv_summary);
        assertTrue(text.getText().toString().contains("礼物 110"));
    }

    @Test
    public void untitledLiveIsRefusedBackWhileLiveEndsItWithoutSummaryAndARefusedEndClosesToo() throws Exception {
        // An empty title is refused with a toast, nothing streams, the start button stays enabled,
        // and back finishes the screen without asking.
        StartLiveActivity untitled = start("");
        assertEquals("直播标题不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(LiveManager.isStreaming());
        assertTrue(untitled.binding.startPanel.btnStart.isEnabled());
        untitled.onBackPressed();
        assertTrue(untitled.isFinishing());
        StartLiveActivity live = start("直播一");
        // While live, back first shows a two-button dialog with the quit question, and confirming
        // it ends the live.
        live.onBackPressed();
        assertEquals("正在直播，确定退出吗？", ((Custom2btnDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
        confirm();
        StartLiveActivity other = start("直播二");
        // The other account presses close on the host's live, and the test expects that live to be
        // ended and its screen closed as well.
        rule.login("13800000001");
        other.binding.topBar.ivClose.performClick();
        confirm();
        // Neither live ended here starts a summary screen, unlike the host's close in the first
        // test.
        for (StartLiveActivity a : new StartLiveActivity[]{live, other}) {
            assertTrue(a.isFinishing());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        assertFalse(LiveManager.isStreaming());
    }

    @Test
    public void rankingListsThisRoomsGiversAndReloadsInPlace() throws Exception {
        StartLiveActivity live = start("直播三");
        int room = live.liveBean.getData().id;
        gift(3, room);
        BottomPopularityDialog dialog = new BottomPopularityDialog(live, 1, room, "", "小明");
        dialog.show();
        android.support.v7.widget.RecyclerView list = dialog.findViewById(R.id.rv_bottom_goods);
        // The ranking loads asynchronously, so the looper is run until the list holds one row.
        Media.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("小明", ((TextView) dialog.findViewById(R.id.tv_name_bottom_goods)).getText().toString());
        gift(1, room);
        // resetAndLoad waits for the server; the count staying at 1 after a second gift from the
        // same account shows the reload replaces rows instead of appending, with both gifts folded
        // into one row worth "110", matching the summary total.
        Media.ask(rule, dialog::resetAndLoad);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("管理员", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("110", ((TextView) list.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());
    }
}
