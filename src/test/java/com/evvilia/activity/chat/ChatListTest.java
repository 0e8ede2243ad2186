/*
 * Builds QfMessage objects, puts them into QfImClient's conversation with user 2, opens
 * ChatActivity on it, and checks rows, sending, and long-press menus. message and image build
 * messages, and open seeds the conversation and starts the screen. idle and until pump the main
 * looper, row scrolls to a position and finds a view, and texts and shows gather visible
 * TextViews. menu, labels and choose read the popup window from the window manager. Conversations
 * live in the shared QfImClient.INSTANCE, so they are cleared after each test, and ChatPhotoTest
 * reuses these helpers.
 */
package com.evvilia.activity.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.Chat.ChatActivity;
import com.evvilia.activity.base.retrofit.HostManager;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 11: the chat screen shows the IM client's stored messages in their rows and sends what is typed, and a row's
 * long-press menu acts on them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    @After
    public void clearStore() {
        // Without this, messages from one test would remain in the shared client for the next.
        QfImClient.INSTANCE.conversations.clear();
    }

    /** A one-to-one message with user 2, received (direct 0) or sent (1), with ext from key, value pairs. */
    static QfMessage message(int type, int direct, String content, String... ext) {
        // nanoTime gives each message made in a test its own id. Chat type 1 is kept for all
        // messages unless a test overrides it, as the group notice does with 2.
        QfMessage m = new QfMessage();
        m.setId("m" + System.nanoTime());
        m.setType(type);
        m.setDirect(direct);
        m.setChat_type(1);
        m.setContent(content);
        m.setSend_status(2);
        // ext is read in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ext.length; i += 2) {
            m.putExt(ext[i], ext[i + 1]);
        }
        return m;
    }

    static QfMessage image(int direct, String name) {
        // Content is JSON written with single quotes. The url is built on HostManager.HOST, so the
        // rule's server serves the file.
        return message(2, direct, "{'url':'" + HostManager.HOST + "img/" + name + "','width':300,'height':200}");
    }

    /** The chat with user 2 showing these messages (and the dating safety tip when asked). */
    static ChatActivity open(boolean meetTips, QfMessage... messages) {
        // Messages are added before the screen is built so it loads them during setup.
        QfImClient.INSTANCE.getConversation("2", 1).getMessageList().addAll(Arrays.asList(messages));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("uid", "2")
                .putExtra("isShowMeetTips", meetTips)).setup().get();
        idle();
        return chat;
    }

    static void idle() {
        // idleFor moves the paused main-looper clock 100 ms forward and runs everything due by
        // then, including short delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until done holds (background work such as saving has ended). */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Waits up to 200 rounds of 20 ms, about 4 seconds, idling the looper each round.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Types the text into the chat's input and taps send. */
    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    static View row(ChatActivity chat, int position, int id) {
        // RecyclerView only lays out rows near the viewport. Scrolling and idling first keeps
        // findViewByPosition from returning null for far rows.
        chat.layoutManager.scrollToPosition(position);
        idle();
        return chat.layoutManager.findViewByPosition(position).findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The texts shown in a view's tree. */
    static List<TextView> texts(View v, List<TextView> into) {
        // GONE and INVISIBLE views are skipped together with their subtrees, so hidden text never
        // counts.
        if (v.getVisibility() != View.VISIBLE) {
            return into;
        } else if (v instanceof TextView) {
            into.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), into);
            }
        }
        return into;
    }

    static boolean shows(View v, String text) {
        // Matches by substring in any visible TextView.
        return texts(v, new ArrayList<>()).stream().anyMatch(t -> text(t).contains(text));
    }

    /** The items of the popup menu showing now. */
    static List<TextView> menu(View anyView) {
        // The last view added to the window manager is taken as the top window. If it is not a
        // popup, an empty View is used instead, so menu is empty and labels gives "".
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(anyView.getContext().getSystemService(Context.WINDOW_SERVICE))).getViews();
        View top = windows.get(windows.size() - 1);
        return texts(top.getClass().getName().contains("PopupDecorView") ? top : new View(anyView.getContext()), new ArrayList<>());
    }

    static String labels(View anyView) {
        // Labels are joined with single spaces in tree order, for example "复制 引用 删除".
        return String.join(" ", menu(anyView).stream().map(ChatListTest::text).toArray(String[]::new));
    }

    static void choose(View anyView, String label) {
        // Needs an exact label match; with none, get throws NoSuchElementException.
        menu(anyView).stream().filter(t -> text(t).equals(label)).findFirst().get().performClick();
        idle();
    }

    @Test
    public void storedMessagesShowInRowsAndTheMenuRecallsAndDeletes() throws Exception {
        // Logs into the IM client through ImChatTest so that sending works.
        ImChatTest.imLogin(rule, "13800000001");
        ChatActivity chat = open(false, message(1, 0, "你好"));
        send(chat, "在吗");
        rule.settle();
        assertEquals("你好", text(row(chat, 0, R.id.tv_chatcontent)));
        View sent = row(chat, 1, R.id.tv_chatcontent);
        assertEquals("在吗", text(sent));
        // A GONE progress bar on the sent row means its send has finished.
        assertEquals(View.GONE, row(chat, 1, R.id.pb_sending).getVisibility());
        sent.performLongClick();
        // A sent text offers 撤回, which the received row's menu further down lacks.
        assertEquals("复制 引用 删除 撤回", labels(sent));
        choose(sent, "撤回");
        rule.settle();
        // After recall, the row shows the send_recall string instead of the text.
        assertEquals(chat.getString(R.string.send_recall), text(row(chat, 1, R.id.tv_recall)));

        View received = row(chat, 0, R.id.tv_chatcontent);
        received.performLongClick();
        assertEquals("复制 引用 删除", labels(received));
        choose(received, "删除");
        // Deleting the received message leaves only the recalled one, which moves to row 0.
        assertEquals(1, QfImClient.INSTANCE.getConversation("2", 1).getMessageList().size());
        assertEquals(chat.getString(R.string.send_recall), text(row(chat, 0, R.id.tv_recall)));
    }

    @Test
    public void eachKindOfMessageGetsItsOwnRow() {
        QfMessage groupNotice = message(1, 0, "小明加入了群聊");
        groupNotice.setChat_type(2);
        Object[][] cases = {
                {message(-1, 0, "小明撤回了一条消息"), "小明撤回了一条消息"},
                {message(0, 0, "", "sys_msg", "{'type':1,'text':'你领取了红包'}"), "你领取了红包"},
                {message(1, 0, "", "red_packet", "{'red_packet_msg':'恭喜发财','red_packet_status':3}"), "红包已领完"},
                {message(1, 0, "", "card", "{'title':'玫瑰','desc':'人气+10'}"), "玫瑰"},
                {message(1, 0, "", "sayHi", "{'age':'20','distance':'1km','height':'170','image':'','msg':'很高兴认识你'}"), "很高兴认识你"},
                {groupNotice, "小明加入了群聊"},
                {message(1, 0, "", "showType", "100", "showData", "{'content':'欢迎使用'}"), "欢迎使用"},
                {message(1, 0, "", "shareInfo", "{'shareType':1,'shareTitle':'周末去哪儿玩'}"), "周末去哪儿玩"},
                {message(1, 0, "", "shareInfo", "{'shareType':5,'shareTitle':'管理员'}"), "个人名片"},
                {message(1, 0, "", "shareInfo", "{'shareTitle':'春游报名'}"), "春游报名"},
                {message(1, 0, "", "classify_temp", "{'classify_info_content':'二手自行车'}"), "二手自行车"},
                {message(1, 0, "", "sensitive_hint", "{'title':'温馨提示','des':'请勿转账'}"), "请勿转账"},
                {message(5, 0, "{'address':'城西公园','lat':30.1,'lng':120.2}"), "城西公园"},
                {message(3, 0, "{'url':'v.amr','length':5}"), "5\""},
                {message(1, 0, "你好", "limitedStr", "请升级后查看"), "请升级后查看"},
        };
        // open(true) adds the safety tip after the messages, hence length + 1 items, and the last
        // index expects "资金财产安全". Every holder is created and bound directly, so each view type is
        // checked without scrolling.
        ChatActivity chat = open(true, Arrays.stream(cases).map(c -> (QfMessage) c[0]).toArray(QfMessage[]::new));
        assertEquals(cases.length + 1, chat.adapter.getItemCount());
        for (int i = 0; i <= cases.length; i++) {
            // A bare LinearLayout is enough as the parent for inflating a row.
            RecyclerView.ViewHolder holder = chat.adapter.createViewHolder(new LinearLayout(chat), chat.adapter.getItemViewType(i));
            chat.adapter.bindViewHolder(holder, i);
            String expected = i < cases.length ? (String) cases[i][1] : "资金财产安全";
            assertTrue(i + ": " + expected, shows(holder.itemView, expected));
        }
    }

    @Test
    public void aReceivedVoiceIsFetchedForItsRowAndNotSentAgain() throws Exception {
        ImChatTest.imLogin(rule, "13800000001");
        // The url points at a file the server serves; the test only needs the download to have
        // bytes.
        QfMessage voice = message(3, 0, "{'url':'" + HostManager.HOST + "img/a1.png','length':5}");
        open(false, voice);
        QfVoiceMessageContent content = (QfVoiceMessageContent) voice.getContentObject();
        // Waits for download_status to become 2, then checks the local file is not empty.
        until(() -> content.getDownload_status() == 2);
        assertTrue(new File(content.getLocal_path()).length() > 0);
        // The message stays received (direct 0) in the one conversation, so fetching it did not
        // send it again.
        assertEquals(0, voice.getDirect());
        assertEquals(1, QfImClient.INSTANCE.conversations.size());
    }

    @Test
    public void imageMenusSaveCollectOnceAndRecallOnlyWhatWasSent() throws Exception {
        rule.login("13800000001");
        ChatActivity chat = open(false, image(0, "a1.png"), image(0, "bigface_7.png"), image(1, "a2.png"));
        View photo = row(chat, 0, R.id.iv_receive_Picture);
        photo.performLongClick();
        // A plain received picture offers 保存 引用 删除.
        assertEquals("保存 引用 删除", labels(photo));
        choose(photo, "保存");
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The save lands in the public Pictures folder under the file's own name.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "a1.png").length() > 0);

        View face = row(chat, 1, R.id.iv_receive_Picture);
        face.performLongClick();
        rule.settle();
        // The bigface_7 picture additionally offers 添加到表情. Once added, the next menu drops that
        // item, so a picture is collected only once.
        assertEquals("添加到表情 引用 保存 删除", labels(face));
        choose(face, "添加到表情");
        rule.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        face.performLongClick();
        rule.settle();
        assertEquals("引用 保存 删除", labels(face));

        View sent = row(chat, 2, R.id.iv_sendPicture);
        sent.performLongClick();
        // Only the sent picture offers 撤回.
        assertEquals("删除 引用 撤回", labels(sent));
    }

    @Test
    public void quoteHandsTheMessageOnCopyTakesItsTextAndAQuotingMessageShowsWhatItQuotes() {
        QfMessage hello = message(1, 0, "你好", "from_nickname", "小明");
        // The second message's reference_message holds hello as JSON. Its row shows the quoted
        // nickname and text joined by "：".
        ChatActivity chat = open(false, hello, message(1, 1, "好的", "reference_message", JSON.toJSONString(hello)));
        assertEquals("小明：你好", text(row(chat, 1, R.id.tv_reference)));

        List<QfMessage> quoted = new ArrayList<>();
        // Every message chosen with 引用 is collected in the list.
        chat.adapter.setQuoteListener(quoted::add);
        TextView sent = (TextView) row(chat, 1, R.id.tv_chatcontent), received = (TextView) row(chat, 0, R.id.tv_chatcontent);
        // Both rows are long-pressed before 引用 is chosen. Afterwards neither text may keep a
        // BackgroundColorSpan, so the selection highlight is cleared on both.
        sent.performLongClick();
        received.performLongClick();
        choose(received, "引用");
        assertEquals(Arrays.asList(hello), quoted);
        for (TextView selected : Arrays.asList(sent, received)) {
            assertEquals(0, ((Spanned) selected.getText()).getSpans(0, selected.length(), BackgroundColorSpan.class).length);
        }
        received.performLongClick();
        choose(received, "复制");
        // 复制 toasts "内容已复制" and puts the message text on the clipboard.
        assertEquals("内容已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
