/*
 * Opens the reward list screen with the extras a reward needs, drives its reward panel for gold
 * and cash rewards, then checks the wallet, the bus events, and the list's rows and footer. setUp
 * logs in the first test user and registers this class so onEvent gathers every RewardEvent;
 * tearDown unregisters it. rankList builds the intent, and open starts RankListActivity and
 * settles its first page. rewardPanel taps the list's reward button and returns the RewardDialog
 * view. row binds a fresh holder to read one row's name and amount, and footer reads the adapter's
 * footer state. The last test builds a CashDialog on a bare activity and makes no server calls.
 */
package com.evvilia.activity.gift;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.Forum.RankListActivity;
import com.evvilia.activity.activity.Forum.SystemPostActivity;
import com.evvilia.activity.js.WapAppInterface;
import com.evvilia.activity.wedgit.CashDialog;
import com.evvilia.activity.wedgit.adapter.RewardListAdapter;
import com.qianfanyun.base.entity.reward.RewardDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.WalletApi;
import network.ApiClient;
import rewardevent.RewardEvent;

import static com.evvilia.activity.base.retrofit.ServerCallsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 31: the rewards list (RankListActivity: RewardListDialog) pages a post's rewards, each page's cash ones first;
 * opened with what a reward needs, its 打赏 opens the reward panel (RewardDialog), which gives gold or cash to the
 * post's author (RewardApi); CashDialog's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    /**
     * Filled by onEvent in the order the rewards finish, so an earlier reward in the same test
     * stays at the front.
     */
    public final List<RewardEvent> events = new ArrayList<>();

    public void onEvent(RewardEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        rule.login("13800000001");
        MyApplication.getBus().register(this);
    }

    @After
    public void tearDown() {
        MyApplication.getBus().unregister(this);
    }

    /** The reward list as the feed opens it, with what a reward to toUid for thread 5 needs. */
    private RankListActivity rankList(int toUid) throws InterruptedException {
        // The entity carried in the data extra; when the list is opened without it, the reward
        // button is hidden, as the paging test shows.
        RewardDataEntity data = new RewardDataEntity();
        data.setToUid(toUid);
        data.setTargetType(1);
        data.setTargetTid(5);
        // The link is left empty; the reward is tied to thread 5 and type 1, matching the tid and
        // type extras below.
        data.setTargetLink("");
        return open(new Intent().putExtra("tid", 5).putExtra("type", 1).putExtra("data", data));
    }

    private RankListActivity open(Intent intent) throws InterruptedException {
        RankListActivity rank = Robolectric.buildActivity(RankListActivity.class, intent).setup().get();
        // Lets the list's first page load before the activity is handed back.
        rule.settle();
        return rank;
    }

    /** The list's 打赏 tapped: the reward panel. */
    private View rewardPanel(RankListActivity rank) throws InterruptedException {
        // The list lives in the activity's list dialog, so its views are found through that
        // dialog's view rather than through the activity.
        rank.list.getView().findViewById(R.id.btn_reward_list).performClick();
        rule.settle();
        // The panel is a fragment looked up by its tag once the tap has settled.
        return rank.getSupportFragmentManager().findFragmentByTag("RewardDialog").getView();
    }

    private static RecyclerView list(RankListActivity rank) {
        return rank.list.getView().findViewById(R.id.recyclerView);
    }

    /** Row position's name and amount. */
    @SuppressWarnings("unchecked")
    private static String row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A fresh holder of the row's own view type is created and bound, instead of reading a
        // laid-out child, so any adapter position can be read whether or not it is on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return text(holder.itemView, R.id.tv_name) + " " + text(holder.itemView, R.id.tv_money);
    }

    private static int footer(RecyclerView list) {
        return ((RewardListAdapter) list.getAdapter()).getFooterState();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static WalletApi wallet() {
        return ApiClient.getInstance().create(WalletApi.class);
    }

    @Test
    public void rewardsGoldAndCashFromTheListWhichThenShowsThemCashFirst() throws Exception {
        RankListActivity rank = rankList(2);
        View panel = rewardPanel(rank);
        assertEquals("小明", text(panel, R.id.tv_username));
        // The second gold option: the wallet goes from 500 to 495, so it gives 5 gold.
        panel.findViewById(R.id.ll_gold_num_2).performClick();
        panel.findViewById(R.id.btn_reward).performClick();
        rule.settle();
        // Giving closed the panel, so it is opened again for the cash reward; the second tab takes
        // a typed amount.
        panel = rewardPanel(rank);
        ((TabLayout) panel.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ((EditText) panel.findViewById(R.id.et_gold_num)).setText("1.5");
        panel.findViewById(R.id.btn_reward).performClick();
        rule.settle();

        assertEquals("495", await(wallet().getWalletDetail()).answer.getData().getGold());
        // The 1.5 cash reward leaves 98.5 as the balance; each await makes its own fresh wallet
        // request.
        assertEquals("98.5", await(wallet().getWalletDetail()).answer.getData().getBalance());
        // There is one event per reward, in the order given: the gold reward first, then the cash
        // reward.
        assertEquals(4, events.get(0).getRewardType());
        assertEquals(3, events.get(1).getRewardType());
        RecyclerView list = list(rank);
        // Both rows come from the logged-in user, and the cash reward sorts above the gold one
        // even though it was given later.
        assertEquals("管理员 1.5元", row(list, 0));
        assertEquals("管理员 5金币", row(list, 1));
        assertEquals(12, footer(list));
        // Dismissing the list dialog also finishes the activity behind it.
        rank.list.dismiss();
        rule.settle();
        assertTrue(rank.isFinishing());
    }

    @Test
    public void thePostPagesRewardListLoadsTheNextPageWhenScrolledToItsEnd() throws Exception {
        SystemPostActivity post = Robolectric.buildActivity(SystemPostActivity.class, new Intent().putExtra("tid", "4")).setup().get();
        // Settles for at most 100 rounds, stopping as soon as the post has loaded its author.
        for (int i = 0; i < 100 && post.authorId == 0; i++) {
            rule.settle();
        }
        // Fetches the page's JavaScript bridge from the shadow WebView and calls it as the page
        // script would.
        WapAppInterface page = (WapAppInterface) shadowOf((WebView) post.getIWebview().getIView()).getJavascriptInterface("QFNewPost");
        page.rewardList(0, "打赏榜");
        rule.settle();
        // The bridge starts RankListActivity, and its intent is opened here; the intent carries no
        // reward data, so the reward button is hidden.
        RankListActivity rank = open(shadowOf(post).getNextStartedActivity());
        assertEquals(View.GONE, rank.list.getView().findViewById(R.id.btn_reward_list).getVisibility());
        RecyclerView list = list(rank);
        // The first page holds 11 items, the first being a 12-yuan cash row; the footer state is
        // 10 until the next page is in.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("小明 12元", row(list, 0));
        assertEquals(10, footer(list));

        // Scrolling to the last position, then letting three seconds of the main looper pass for
        // the scroll, triggers the next page load, which settle then completes.
        list.smoothScrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        rule.settle();
        // Two more items arrive, with the new gold row at position 11, and the footer state turns
        // 12.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("社区小助手 1金币", row(list, 11));
        assertEquals(12, footer(list));
    }

    @Test
    public void rewardingYourselfFailsWithTheServersReasonAndTheListStaysEmpty() throws Exception {
        // Uid 1 is the logged-in user's own, so the server refuses the reward.
        RankListActivity rank = rankList(1);
        View panel = rewardPanel(rank);
        panel.findViewById(R.id.btn_reward).performClick();
        rule.settle();

        assertEquals("不能打赏自己", ShadowToast.getTextOfLatestToast());
        // The refusal still posts a RewardEvent on the bus.
        assertEquals(2, events.get(0).getStatus());
        // The panel stays attached, and the list, which has no rewards, shows its empty-state
        // text.
        assertTrue(panel.isAttachedToWindow());
        assertEquals("暂无内容", rank.list.getStateLayout().textView.getText().toString());
    }

    @Test
    public void cashDialogKeepsTheSecondRowHiddenOnceASingleTextHidIt() {
        CashDialog dialog = new CashDialog(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // A single text hides the second row. A later three-text call shows the third row but
        // leaves the second hidden, and a two-text call then hides the third.
        dialog.setSingleText("提现");
        dialog.setThreeTexts("微信", "支付宝", "银行卡");
        assertEquals(View.GONE, dialog.getSecondText().getVisibility());
        assertEquals(View.VISIBLE, dialog.getThirdText().getVisibility());
        dialog.setTwoTexts("微信", "支付宝");
        assertEquals(View.GONE, dialog.getThirdText().getVisibility());
    }
}
