/*
 * Exercises sending chat messages through QfImClient against the rule's IM server. imLogin makes
 * sure the SDK is set up for the test application, logs a seed user in and logs the IM client in
 * as LoginActivity does. greet opens user 2's home page, picks HELLO from the greeting dialog and
 * returns the message stored in the local conversation with user 2. ChatScreensTest uses both
 * helpers as well. The tests poll the sent message's status and read the copy the other user
 * receives.
 */
package com.evvilia.activity.chat;

import android.content.Intent;
import android.os.Looper;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.Chat.ChatActivity;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.evvilia.activity.chat.ChatListTest.row;
import static com.evvilia.activity.chat.ChatListTest.text;
import static com.evvilia.activity.chat.ChatListTest.texts;
import static com.evvilia.activity.chat.ChatListTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat messages go through the IM client (QfImClient) and the IM server's stand-in: a greeting from a person's home
 * page reaches the greeted user, and a send while the IM server is down fails and can be sent again once it is back.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {
    /**
     * The greeting picked from the dialog, which is also compared with message contents and list
     * rows.
     */
    static final String HELLO = "你好，很高兴认识你";

    @Rule
    public final ServerRule rule = new ServerRule();

    @After
    public void clearStore() {
        // Empties the singleton's conversation store so that each test starts with no messages.
        QfImClient.INSTANCE.conversations.clear();
    }

    /** Logs a seed user in and has the IM client log in as the login screen does. */
    public static void imLogin(ServerRule rule, String phone) throws InterruptedException {
        // initImSdk runs only when the client isn't bound to this test's application.
        if (QfImClient.INSTANCE.context != RuntimeEnvironment.getApplication()) {
            ((MyApplication) RuntimeEnvironment.getApplication()).initImSdk();
        }
        // rule.login returns the user whose id the IM login uses, and settle lets the IM
        // connection finish.
        LoginActivity.getImAccount(false, rule.login(phone).getUser_id());
        rule.settle();
    }

    /** Greets user 2 from their home page with the first greeting; returns the message sent. */
    static QfMessage greet(ServerRule rule) throws InterruptedException {
        PersonHomeActivity home = Robolectric.buildActivity(PersonHomeActivity.class, new Intent().putExtra("uid", "2")).setup().get();
        rule.settle();
        // The first click opens the greeting panel, and idling the looper lets it show before the
        // say-hi button is clicked.
        home.findViewById(R.id.iv_active_company).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_sayhi_company).performClick();
        rule.settle();
        // Clicks the dialog's text view whose text equals HELLO; get throws if no such greeting is
        // offered.
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).stream()
                .filter(t -> text(t).equals(HELLO)).findFirst().get().performClick();
        rule.settle();
        return QfImClient.INSTANCE.getConversation("2", 1).getMessageList().get(0);
    }

    @Test
    public void aGreetingIsSentAndTheGreetedUserGetsItAtTheirLogin() throws Exception {
        imLogin(rule, "13800000001");
        QfMessage sent = greet(rule);
        // Polls until the status moves off 1, then expects 2.
        until(() -> sent.getSend_status() != 1);
        assertEquals(2, sent.getSend_status());
        assertEquals(HELLO, sent.getContent());

        imLogin(rule, "13800000002");
        // User 2 finds the message under user 1's conversation, with the same id and the sender's
        // nickname in its ext.
        QfMessage got = QfImClient.INSTANCE.getConversation("1", 1).getMessageList().get(0);
        assertEquals(sent.getId(), got.getId());
        assertEquals("管理员", got.getStringExt("from_nickname"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("uid", "1")).setup().get();
        rule.settle();
        assertEquals(HELLO, text(row(chat, 0, R.id.tv_chatcontent)));
    }

    @Test
    public void aSendWhileTheImServerIsDownFailsAndItsResendGoesThroughOnceItIsBack() throws Exception {
        imLogin(rule, "13800000001");
        // With the IM server stopped, the greeting's send must end with status 3.
        rule.im.stop();
        rule.settle();
        QfMessage sent = greet(rule);
        until(() -> sent.getSend_status() != 1);
        assertEquals(3, sent.getSend_status());

        rule.im.start();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("uid", "2")).setup().get();
        rule.settle();
        // Tapping the fail icon asks whether to resend, and OK sends again to the restarted
        // server.
        row(chat, 0, R.id.imv_send_fail).performClick();
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        until(() -> sent.getSend_status() != 1);
        assertEquals(2, sent.getSend_status());
    }
}
