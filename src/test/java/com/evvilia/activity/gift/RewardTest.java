package com.evvilia.activity.gift;

import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.wedgit.CashDialog;
import com.evvilia.activity.wedgit.adapter.RewardListAdapter;
import com.evvilia.activity.wedgit.dialog.RewardDialog;
import com.evvilia.activity.wedgit.dialog.RewardListDialog;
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

import api.RewardApi;
import api.WalletApi;
import network.ApiClient;
import rewardevent.RewardEvent;

import static com.evvilia.activity.base.retrofit.ServerCallsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 31: the reward panel gives gold or cash to a post's author (RewardApi); RewardListDialog pages the post's
 * rewards, each page's cash ones first; CashDialog's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    public final List<RewardEvent> events = new ArrayList<>();
    private AppCompatActivity host;

    public void onEvent(RewardEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        rule.login("13800000001");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyApplication.getBus().register(this);
    }

    @After
    public void tearDown() {
        MyApplication.getBus().unregister(this);
    }

    private View show(DialogFragment dialog, Bundle args) throws InterruptedException {
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "d");
        rule.settle();
        return dialog.getView();
    }

    /** The reward panel for thread 5, to toUid. */
    private View rewardPanel(int toUid) throws InterruptedException {
        RewardDataEntity data = new RewardDataEntity();
        data.setToUid(toUid);
        data.setTargetType(1);
        data.setTargetTid(5);
        data.setTargetLink("");
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putString("tag", "post5");
        return show(new RewardDialog(), args);
    }

    /** Thread 5's reward list. */
    private RecyclerView rewardList() throws InterruptedException {
        Bundle args = new Bundle();
        args.putInt("id", 5);
        args.putInt("type", 1);
        return show(new RewardListDialog(), args).findViewById(R.id.recyclerView);
    }

    /** Row position's name and amount. */
    @SuppressWarnings("unchecked")
    private static String row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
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
    public void rewardsGoldAndCashAndTheListShowsThemCashFirst() throws Exception {
        View panel = rewardPanel(2);
        assertEquals("小明", text(panel, R.id.tv_username));
        panel.findViewById(R.id.ll_gold_num_2).performClick();
        panel.findViewById(R.id.btn_reward).performClick();
        rule.settle();
        panel = rewardPanel(2);
        ((TabLayout) panel.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ((EditText) panel.findViewById(R.id.et_gold_num)).setText("1.5");
        panel.findViewById(R.id.btn_reward).performClick();
        rule.settle();

        assertEquals("495", await(wallet().getWalletDetail()).answer.getData().getGold());
        assertEquals("98.5", await(wallet().getWalletDetail()).answer.getData().getBalance());
        assertEquals(4, events.get(0).getRewardType());
        assertEquals(3, events.get(1).getRewardType());
        RecyclerView list = rewardList();
        assertEquals("管理员 1.5元", row(list, 0));
        assertEquals("管理员 5金币", row(list, 1));
        assertEquals(12, footer(list));
    }

    @Test
    public void theListLoadsTheNextPageWhenScrolledToItsEnd() throws Exception {
        for (int i = 1; i <= 11; i++) {
            await(ApiClient.getInstance().create(RewardApi.class).reward(1, 5, 1, "", 0, 2, i, ""));
        }
        RecyclerView list = rewardList();
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(10, footer(list));

        list.smoothScrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        rule.settle();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("管理员 1金币", row(list, 10));
        assertEquals(12, footer(list));
    }

    @Test
    public void rewardingYourselfFailsWithTheServersReasonAndTheListStaysEmpty() throws Exception {
        View panel = rewardPanel(1);
        panel.findViewById(R.id.btn_reward).performClick();
        rule.settle();

        assertEquals("不能打赏自己", ShadowToast.getTextOfLatestToast());
        assertEquals(2, events.get(0).getStatus());
        assertTrue(panel.isAttachedToWindow());
        RewardListDialog empty = new RewardListDialog();
        Bundle args = new Bundle();
        args.putInt("id", 5);
        args.putInt("type", 1);
        show(empty, args);
        assertEquals("暂无内容", empty.getStateLayout().textView.getText().toString());
    }

    @Test
    public void cashDialogKeepsTheSecondRowHiddenOnceASingleTextHidIt() {
        CashDialog dialog = new CashDialog(host);
        dialog.setSingleText("提现");
        dialog.setThreeTexts("微信", "支付宝", "银行卡");
        assertEquals(View.GONE, dialog.getSecondText().getVisibility());
        assertEquals(View.VISIBLE, dialog.getThirdText().getVisibility());
        dialog.setTwoTexts("微信", "支付宝");
        assertEquals(View.GONE, dialog.getThirdText().getVisibility());
    }
}
