/*
 * Drives the chat screens end to end under Robolectric against the ServerRule backend. Tests log
 * users into the IM client through ImChatTest.imLogin and put messages into QfImClient.INSTANCE.
 * They then build MainTabActivity, ChatActivity or MyGroupActivity and read rows back through the
 * ChatListTest helpers. A screen opened by a click is read as the next started intent and built by
 * next. The conversation store lives in the QfImClient singleton, so clearStore empties it after
 * every test, and rule.settle runs after each step that talks to the servers before anything is
 * asserted.
 */
package com.evvilia.activity.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.Chat.ChatActivity;
import com.evvilia.activity.activity.Chat.MyGroupActivity;
import com.evvilia.activity.fragment.ChatFragment;
import com.evvilia.activity.util.AccountUtil;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import app.router.UrlRouter;

import static com.evvilia.activity.chat.ChatListTest.choose;
import static com.evvilia.activity.chat.ChatListTest.idle;
import static com.evvilia.activity.chat.ChatListTest.message;
import static com.evvilia.activity.chat.ChatListTest.open;
import static com.evvilia.activity.chat.ChatListTest.row;
import static com.evvilia.activity.chat.ChatListTest.send;
import static com.evvilia.activity.chat.ChatListTest.text;
import static com.evvilia.activity.chat.ChatListTest.texts;
import static com.evvilia.activity.chat.ChatListTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 11 and 12 as the user reaches them: the 消息 tab lists the chats and opens one, the chat link opens a chat,
 * the group list (shequ://chatgrouplist) opens a group's chat; a failed send and a quote of one's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    /**
     * Each test gets fresh servers and login state from this rule, and the helpers pass it on to
     * imLogin and greet.
     */
    @Rule
    public final ServerRule rule = new ServerRule();

    @After
    public void clearStore() {
        // QfImClient.INSTANCE outlives a single test; without this, getMessageList().get(0) in a
        // later test could return a message left behind by an earlier one.
        QfImClient.INSTANCE.conversations.clear();
    }

    /** The texts shown in the view, joined by spaces. */
    static String shown(View view) {
        // texts collects the text views under the view in layout order, and each is mapped to its
        // string. A list whose rows hold a name and a last message therefore reads "name message
        // name message".
        return String.join(" ", texts(view, new ArrayList<>()).stream().map(ChatListTest::text).toArray(String[]::new));
    }

    static ChatActivity next(Class<?> screen) {
        // Robolectric returns null here when no activity was started, so the next line then fails
        // instead of building a screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the started intent through the full lifecycle as a ChatActivity, which is why
        // callers pass ChatActivity.class.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** The IM id of the seed group 户外交流群 ("gNN"). */
    static String seedGroup() throws InterruptedException {
        // Searches the groups through the API as whoever is logged in. The returned im_group_id is
        // the chat id used both to send into the group and to read its conversation.
        return GroupTest.find("户外交流群").im_group_id;
    }

    @Test
    public void theMessagesTabListsTheChatsNewestFirstByNameAndOpensOne() throws Exception {
        // User 2 posts into the seed group first, so user 1 later finds that group conversation
        // already in the list.
        ImChatTest.imLogin(rule, "13800000002");
        String gid = seedGroup();
        QfMessage hello = message(1, 1, "周六爬山");
        hello.setTo(gid);
        // Chat type 2 matches the type used later as the key for the group conversation,
        // getConversation(seedGroup(), 2).
        hello.setChat_type(2);
        QfImClient.INSTANCE.send(hello, null);
        rule.settle();
        // User 1 logs in next and greets user 2. That chat is the newest, so it must sort above
        // the group.
        ImChatTest.imLogin(rule, "13800000001");
        ImChatTest.greet(rule);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_2).performClick();
        rule.settle();
        ViewGroup list = ((ChatFragment) main.fragments[2]).mRootView.findViewById(R.id.recyclerView);
        // Each row reads as name then last message, and the greeting, sent last, comes first.
        assertEquals("小明 " + ImChatTest.HELLO + " 户外交流群 周六爬山", shown(list));

        // Row 1 is the group chat and row 0 the chat with user 2, following the order asserted
        // above.
        list.getChildAt(1).performClick();
        ChatActivity group = next(ChatActivity.class);
        assertEquals(gid, group.chatId);
        assertEquals("周六爬山", text(row(group, 0, R.id.tv_chatcontent)));
        list.getChildAt(0).performClick();
        assertEquals(ImChatTest.HELLO, text(row(next(ChatActivity.class), 0, R.id.tv_chatcontent)));
    }

    @Test
    public void theMessagesTabEmptiesAtOnceWhenTheChatsAreClearedAndOnLogout() throws Exception {
        ImChatTest.imLogin(rule, "13800000001");
        // Puts a message straight into the local store for user 2's conversation (type 1) without
        // a server round trip, so the list holds exactly one item.
        QfImClient.INSTANCE.getConversation("2", 1).getMessageList().add(message(1, 0, "你好", "from_nickname", "小明"));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_2).performClick();
        ChatFragment chats = (ChatFragment) main.fragments[2];
        assertEquals(1, chats.adapter.getItemCount());
        // The clear-all link asks for confirmation first. Clicking the positive button performs
        // the clear, and idle lets the main looper apply the update.
        UrlRouter.INSTANCE.route(main, "shequ://clearallrecords", null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, chats.adapter.getItemCount());

        QfImClient.INSTANCE.getConversation("2", 1).getMessageList().add(message(1, 0, "在吗", "from_nickname", "小明"));
        // Switching to another tab and back makes the list read the store again, so it picks up
        // the message added after the clear.
        main.findViewById(R.id.main_tab_0).performClick();
        main.findViewById(R.id.main_tab_2).performClick();
        assertEquals(1, chats.adapter.getItemCount());
        // Logout uses an empty callback, and the count must reach zero at once, with no settle in
        // between.
        AccountUtil.logout(new AccountUtil.LoginCallback() {
        });
        assertEquals(0, chats.adapter.getItemCount());
    }

    @Test
    public void theChatLinkOpensTheChatAndTheGroupListOpensAGroupChatThatSends() throws Exception {
        ImChatTest.imLogin(rule, "13800000001");
        ChatActivity chat = open(false, message(1, 0, "你好", "from_nickname", "小明"));
        // For the chat link, route returns an intent; starting it from the open chat lets next
        // pick it up.
        chat.startActivity(UrlRouter.INSTANCE.route(chat, "shequ://chat?uid=2", null));
        ChatActivity linked = next(ChatActivity.class);
        assertEquals("小明", linked.nickname);
        assertEquals("你好", text(row(linked, 0, R.id.tv_chatcontent)));

        // For the group list, route starts the screen itself, so its intent is read from the
        // application shadow.
        UrlRouter.INSTANCE.route(chat, "shequ://chatgrouplist", null);
        Intent groups = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyGroupActivity mine = Robolectric.buildActivity(MyGroupActivity.class, groups).setup().get();
        rule.settle();
        ViewGroup list = mine.findViewById(R.id.recyclerView);
        assertEquals("户外交流群", shown(list));
        list.getChildAt(0).performClick();
        ChatActivity group = next(ChatActivity.class);
        send(group, "大家好");
        rule.settle();
        // Item 0 of the group conversation is the message just sent. Status 2 is also the status
        // ImChatTest expects after a greeting that got through.
        QfMessage sent = QfImClient.INSTANCE.getConversation(seedGroup(), 2).getMessageList().get(0);
        assertEquals(2, sent.getSend_status());
        assertEquals("大家好", text(row(group, 0, R.id.tv_chatcontent)));
    }

    @Test
    public void aSendThatFailsAfterItsRowShowsTurnsTheRowFailed() throws Exception {
        ImChatTest.imLogin(rule, "13800000001");
        ChatActivity chat = open(false);
        QfMessage sent;
        // an IM server that takes the connection and never answers, then drops it
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            QfImClient.INSTANCE.logout();
            QfImClient.INSTANCE.updateServerUrl("ws://127.0.0.1:" + silent.getLocalPort() + "/im");
            send(chat, "在吗");
            sent = QfImClient.INSTANCE.getConversation("2", 1).getMessageList().get(0);
            // Accepting and holding the connection keeps the send pending long enough to see the
            // progress bar. Leaving the try blocks closes both sockets, which drops the
            // connection.
            try (Socket connection = silent.accept()) {
                idle();
                assertEquals(View.VISIBLE, row(chat, 0, R.id.pb_sending).getVisibility());
            }
        }
        // Polls until the status reaches 3. The row must then show the fail icon and hide the
        // progress bar.
        until(() -> sent.getSend_status() == 3);
        assertEquals(View.VISIBLE, row(chat, 0, R.id.imv_send_fail).getVisibility());
        assertEquals(View.GONE, row(chat, 0, R.id.pb_sending).getVisibility());
    }

    @Test
    public void aQuoteOfOnesOwnMessageNamesTheUser() throws Exception {
        ImChatTest.imLogin(rule, "13800000001");
        ChatActivity chat = open(false, message(1, 1, "你好"));
        // A long press opens the row's menu, and choose picks the quote item by its text. The
        // quote names the logged-in user, since the message is the user's own.
        row(chat, 0, R.id.tv_chatcontent).performLongClick();
        choose(chat.etContent, "引用");
        assertEquals("引用 管理员：你好", text(chat.tvQuote));
        send(chat, "好的");
        rule.settle();
        // The reply lands in row 1 below the quoted message and carries the quote, and the quote
        // bar hides once it is sent.
        assertEquals("管理员：你好", text(row(chat, 1, R.id.tv_reference)));
        assertEquals(View.GONE, chat.tvQuote.getVisibility());
    }
}
