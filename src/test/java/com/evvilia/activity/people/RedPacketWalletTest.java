/*
 * Sends red packets through SendRedPacketActivity and through the API, opens them in the chat's
 * ChatRedPacketDialog, and reads balance, gold and records in the wallet screens, against
 * ServerRule's server. User 1 sends every packet and user 2 opens them; user 1 starts with a
 * balance of 100, as the refused-packet test shows. A packet made through the API reaches an open
 * chat by being put in RedPacketStore and then posting message 4 to the chat's handler, while a
 * packet sent from a chat is found as the chat's first row. balance() from People is read after
 * each step to check who paid and who received.
 */
package com.evvilia.activity.people;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.Chat.ChatActivity;
import com.evvilia.activity.activity.Forum.SystemPostActivity;
import com.evvilia.activity.activity.My.wallet.*;
import com.evvilia.activity.activity.redpacket.*;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.RedPacketStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import api.RedPacketApi;
import api.RewardApi;
import network.ApiClient;

import static com.evvilia.activity.base.retrofit.ServerCallsTest.await;
import static com.evvilia.activity.chat.ImChatTest.imLogin;
import static com.evvilia.activity.people.People.*;
import static org.junit.Assert.*;

/**
 * Jobs 13 and 23: red packets sent (SendRedPacketActivity, from a chat into it), opened (ChatRedPacketDialog) and shown
 * (RewardRedPackDetailActivity); the wallet (MyWalletDetailActivity) and its records and rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketWalletTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * The extra carries the same type 4, target 9 pair that packet uses for a group packet. The
     * screen is returned so callers can check whether the send finished it, which happens only
     * when the amounts are accepted.
     */
    private SendRedPacketActivity send(String amount, String num) throws Exception {
        rule.login("13800000001");
        SendRedPacketActivity screen = start(rule, SendRedPacketActivity.class,
                new Intent().putExtra("red_packet_entity", new SendPacketEntity(4, 9)));
        ((EditText) screen.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) screen.findViewById(R.id.et_num)).setText(num);
        screen.findViewById(R.id.btn_send).performClick();
        rule.settle();
        return screen;
    }

    /** User 1 sends 2.5 in a packet (its id reaches the chat in a message): type 3 to user target, 4 to group target. */
    private int packet(int type, int target, int num) throws Exception {
        rule.login("13800000001");
        // The answer's data is the new packet's id, which open needs.
        return await(ApiClient.getInstance().create(RedPacketApi.class).send(type, target, "2.5", num, "")).answer.getData();
    }

    /** User 2 taps packet pid open in the chat with user 1; returns the dialog. */
    private View open(int pid, int type) throws Exception {
        rule.login("13800000002");
        // Any media source is given an empty MediaInfo, so the chat's sounds can be prepared under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ChatActivity chat = start(rule, ChatActivity.class, new Intent().putExtra("uid", "1"));
        ChatRedPacketEntity packet = new ChatRedPacketEntity();
        packet.setPid(pid);
        packet.setTargetType(type);
        // The packet is handed over through RedPacketStore, and message 4 makes the chat show its
        // dialog, which is then found by its fragment tag.
        RedPacketStore.put(packet);
        chat.handler.sendEmptyMessage(4);
        rule.settle();
        View dialog = chat.getSupportFragmentManager().findFragmentByTag("ChatRedPacketDialog").getView();
        // Tapping the gold coin is what opens the packet.
        tap(dialog.findViewById(R.id.goldRotationView));
        rule.settle();
        return dialog;
    }

    @Test
    public void aPacketIsPaidFromTheSendersBalanceAndGoesToWhoOpensIt() throws Exception {
        // 10 split into 2 packets is accepted, and user 1's balance goes from 100 to 90.
        assertTrue(send("10", "2").isFinishing());
        assertEquals("90", balance());
        // User 2 opens a separate 2.5 packet and then holds 2.5, so the amount is credited to
        // whoever opens it.
        assertEquals("2.5", text(open(packet(4, 9, 1), 4), R.id.tv_money));
        assertEquals("2.5", balance());
        EnvelopeDetail detail = new EnvelopeDetail();
        detail.setAward_name("8.88");
        detail.setAward_name_unit("元");
        // The detail page joins the award name and its unit: "8.88" and "元" give "8.88元".
        assertEquals("8.88元", text(start(rule, RewardRedPackDetailActivity.class, new Intent().putExtra("data", detail)), R.id.tv_money));
    }

    @Test
    public void aRewardPacketsPageShowsItsNameAndItsBrandsWordsInTheirPlaces() throws Exception {
        EnvelopeDetail detail = new EnvelopeDetail();
        detail.setPacketName("新年红包");
        detail.setBrand_desc("恭喜发财");
        RewardRedPackDetailActivity page = start(rule, RewardRedPackDetailActivity.class, new Intent().putExtra("data", detail));
        // The two texts are joined so that one assertion checks that each part sits in its own
        // view.
        assertEquals("新年红包 恭喜发财", text(page, R.id.tv_packet_name) + " " + text(page, R.id.tv_brand_desc));
    }

    /** A chat's first row, laid out. */
    private View first(ChatActivity chat) throws Exception {
        // A row has a view only once it is laid out, so the list is scrolled and the main looper
        // run before findViewByPosition, which would otherwise give null.
        chat.layoutManager.scrollToPosition(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return chat.layoutManager.findViewByPosition(0);
    }

    /** The red packet of a chat's first message (received), tapped; returns the packet's dialog. */
    private View tapPacket(ChatActivity chat) throws Exception {
        // A received packet's tappable view is row_rec_pic.
        tap(first(chat).findViewById(R.id.row_rec_pic));
        rule.settle();
        return chat.getSupportFragmentManager().findFragmentByTag("ChatRedPacketDialog").getView();
    }

    @Test
    public void aPacketSentInAChatReachesBothSidesAndItsReceiverTakesItOnce() throws Exception {
        imLogin(rule, "13800000001");
        ChatActivity chat = start(rule, ChatActivity.class, new Intent().putExtra("uid", "2"));
        tap(chat.findViewById(R.id.btn_red_packet));
        SendRedPacketActivity send = start(rule, SendRedPacketActivity.class, next(SendRedPacketActivity.class));
        ((EditText) send.findViewById(R.id.et_amount)).setText("1.5");
        // Only the amount is filled in before sending.
        tap(send.findViewById(R.id.btn_send));
        rule.settle();
        // The sender's own row shows the status for viewing the packet.
        assertEquals("查看红包", text(first(chat), R.id.tv_status));

        imLogin(rule, "13800000002");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer's shadow is collected, so the coin sound's player can be checked once
        // the dialog closes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ChatActivity got = start(rule, ChatActivity.class, new Intent().putExtra("uid", "1"));
        View dialog = tapPacket(got);
        tap(dialog.findViewById(R.id.goldRotationView));
        rule.settle();
        assertEquals("1.5", text(dialog, R.id.tv_money));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the coin sound plays to its end
        tap(dialog.findViewById(R.id.iv_close));
        rule.settle();
        // Closing the dialog releases the first player, leaving it in END.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        // Reopening the same packet shows that it was already taken and how much, instead of
        // paying it again.
        assertEquals("你已领取1.5元", text(tapPacket(got), R.id.tv_failure_reason));
        assertEquals("1.5", balance());
    }

    @Test
    public void lessThanACentAPacketIsRefusedBeforeAsking() throws Exception {
        // 0.05 over 6 packets is about 0.0083 each, under 0.01, so the screen refuses it with a
        // toast, stays open, and the balance stays at 100.
        assertFalse(send("0.05", "6").isFinishing());
        assertEquals("单个红包金额不能少于0.01元", ShadowToast.getTextOfLatestToast());
        assertEquals("100", balance());
    }

    @Test
    public void anOpenedPacketLeadsToItsDetailAndAChatPacketForSomeoneElseIsRefused() throws Exception {
        int pid = packet(4, 9, 2);
        open(pid, 4);
        // After user 2 has opened the packet, the flow leads to RedPacketDetailsActivity with that
        // packet's id.
        open(pid, 4);
        assertEquals(pid, next(RedPacketDetailsActivity.class).getIntExtra("pid", 0));
        // A type 3 packet sent to user 3 is refused when user 2 opens it.
        assertEquals("这个红包不是发给你的", text(open(packet(3, 3, 1), 3), R.id.tv_failure_reason));
    }

    /** The screen that tapping the wallet's view id opens, with its first page in. */
    private View opened(MyWalletDetailActivity wallet, int id, Class<? extends Activity> screen) throws Exception {
        // The decor view is returned so that withText and row can search the whole new screen.
        tap(wallet.findViewById(id));
        return start(rule, screen, next(screen)).getWindow().getDecorView();
    }

    @Test
    public void theWalletShowsBalanceAndGoldAndTheirRecords() throws Exception {
        rule.login("13800000001");
        MyWalletDetailActivity wallet = start(rule, MyWalletDetailActivity.class, null);
        assertEquals("100元", text(wallet, R.id.tv_balance));
        assertEquals("500个", text(wallet, R.id.tv_gold));
        assertEquals("今日预估收益：0.00元", text(wallet, R.id.des_rebate));
        // With no new records, the tips line stays hidden.
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_tips).getVisibility());
        // The recharge row shows +100; it is kept so it can be tapped after the gold list has been
        // opened.
        View row = row(opened(wallet, R.id.tv_asset_detail, MyAssetDetailActivity.class), "充值");
        assertEquals("+100", text(row, R.id.tv_price));
        assertNotNull(withText(opened(wallet, R.id.tv_gold, MyAssetDetailActivity.class), "签到奖励"));
        tap(row);
        next(MyAssetBalanceDetailActivity.class);
    }

    @Test
    public void theGoldCentreWithoutALinkSaysSoInsteadOfOpeningOne() throws Exception {
        rule.login("13800000001");
        MyWalletDetailActivity wallet = start(rule, MyWalletDetailActivity.class, null);
        tap(wallet.findViewById(R.id.ll_gold_center));
        // With no gold-centre link set, the tap shows a network-error toast instead of opening a
        // page.
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReceivedRewardIsToldAndListedAndLeadsToItsPost() throws Exception {
        rule.login("13800000002");
        // User 2 rewards user 1's post with ret 0; the checks below show the effects: gold from
        // 500 to 510, and a record that points at post "4".
        assertEquals(0, await(ApiClient.getInstance().create(RewardApi.class).reward(1, 4, 1, "", 0, 1, 10, "好帖")).ret);
        rule.login("13800000001");
        MyWalletDetailActivity wallet = start(rule, MyWalletDetailActivity.class, null);
        assertEquals("510个", text(wallet, R.id.tv_gold));
        assertEquals("你有1笔新的收支", text(wallet, R.id.tv_tips));
        // The new reward is shown only in the tips line and not as a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        View rewards = opened(wallet, R.id.tv_reward_detail, MyRewardDetailActivity.class);
        assertNotNull(withText(rewards, "小明"));
        tap(row(rewards, "好帖"));
        assertEquals("4", next(SystemPostActivity.class).getStringExtra("tid"));
    }
}
