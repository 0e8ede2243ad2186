package com.evvilia.activity.activity.Chat;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Chat.adapter.ChatActivityAdapter;
import com.evvilia.activity.fragment.ChatFragment;
import com.evvilia.activity.util.MessageSummaryUtil;
import com.evvilia.activity.wedgit.dialog.ChatRedPacketDialog;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.core.QfImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.util.RedPacketStore;
import com.wangjing.dbhelper.model.UserDataEntity;

import user.UserSession;

/**
 * The chat screen with one user (extra or link parameter uid) or a group (group_id, its IM id
 * "gNN"); extras nickname and headimagename name the other side (else the conversation's messages
 * do), isShowMeetTips adds the dating safety tip. The conversation's messages from the IM client's
 * local store are listed by ChatActivityAdapter and reloaded when the store's messages change; the
 * input's text is sent through the adapter's sendMessage, quoting the message its menu chose.
 */
public class ChatActivity extends BaseActivity {

    /**
     * The uid of the user chatted with on the open chat screen (empty in a group).
     */
    public static String toUserUid = "";

    public LinearLayoutManager layoutManager;
    public ChatActivityAdapter adapter;
    public EditText etContent;
    public TextView tvQuote;
    /**
     * 1 one-to-one, 2 group; chatId is the other user's IM id (the uid) or the group's.
     */
    public int chatType;
    public String chatId;
    public String nickname;
    public String avatar;
    /**
     * The message the next send quotes, or null.
     */
    public QfMessage quoted;

    /**
     * Messages from the adapter: 2 reload the list, 4 open the red packet it stored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ChatActivityAdapter.MSG_REFRESH) {
                adapter.postUpdateIfIdle();
            } else if (msg.what == 4) {
                ChatRedPacketEntity packet = RedPacketStore.take();
                if (packet != null) {
                    new ChatRedPacketDialog().showPacket(getSupportFragmentManager(), packet);
                }
            }
        }
    };

    public final QfImClient.MessageListener storeListener = new QfImClient.MessageListener() {
        @Override
        public void onMessageRead(QfMessage message) {
            adapter.postUpdateIfIdle();
        }

        @Override
        public void onMessageReceived(QfMessage message) {
            adapter.scheduleRefresh();
        }

        @Override
        public void onCmdMessageReceived(QfMessage message) {
        }

        @Override
        public void onMessagesCleared() {
            adapter.postUpdateIfIdle();
        }

        @Override
        public void onMessageRecalled(QfMessage message) {
            adapter.postUpdateIfIdle();
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        String group = param("group_id");
        chatType = TextUtils.isEmpty(group) ? 1 : 2;
        chatId = chatType == 1 ? param("uid") : group;
        if (TextUtils.isEmpty(chatId)) {
            finish();
            return;
        }
        toUserUid = chatType == 1 ? chatId : "";
        nickname = param("nickname");
        avatar = param("headimagename");
        if (TextUtils.isEmpty(nickname)) {
            String[] peer = ChatFragment.peerOf(QfImClient.INSTANCE.getConversation(chatId, chatType));
            nickname = peer[0];
            avatar = peer[1];
        }
        UserDataEntity self = UserSession.getInstance().getUserData();
        adapter = new ChatActivityAdapter(this, chatId, nickname, avatar,
                self == null ? "" : self.getUsername(), self == null ? "" : self.getAvatar(), chatType, chatId, handler,
                new QfImCore.SendCallback() {
                    @Override
                    public void onError(QfMessage message, int code, String msg) {
                        adapter.postUpdateIfIdle();
                    }

                    @Override
                    public void onSuccess(QfMessage message) {
                        adapter.postUpdateIfIdle();
                    }
                }, getIntent().getBooleanExtra("isShowMeetTips", false));
        adapter.setQuoteListener(this::quote);
        adapter.setStringListener(this::send);
        adapter.setPairListener((uid, name) -> etContent.append("@" + name + " "));
        setContentView(R.layout.activity_chat);
        setBaseBackToolbar(findViewById(R.id.tool_bar), nickname);
        RecyclerView list = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        etContent = findViewById(R.id.et_content);
        tvQuote = findViewById(R.id.tv_quote);
        tvQuote.setOnClickListener(v -> quote(null));
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            if (send(etContent.getText().toString())) {
                etContent.setText("");
            }
        });
        QfImClient.INSTANCE.addMessageListener(storeListener);
        adapter.scheduleRefresh();
    }

    /**
     * The extra of that name, else the chat link's query parameter (shequ://chat?uid=2).
     */
    public String param(String key) {
        String value = getIntent().getStringExtra(key);
        Uri link = getIntent().getData();
        return value == null && link != null && link.isHierarchical() ? link.getQueryParameter(key) : value;
    }

    /**
     * The next send quotes the message (null: none), named by its sender (this user for a sent
     * one); the bar above the input shows it, a tap on the bar drops it.
     */
    public void quote(QfMessage message) {
        quoted = message == null ? null : JSON.parseObject(JSON.toJSONString(message), QfMessage.class);
        if (quoted != null) {
            if (quoted.getDirect() == 1) {
                quoted.putExt("from_nickname", adapter.selfName);
            }
            tvQuote.setText(getString(R.string.chat_quote, quoted.getStringExt("from_nickname"), MessageSummaryUtil.getMessageDigest(quoted)));
        }
        tvQuote.setVisibility(quoted == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends the text as a text message in this chat, with the quoted message if any; blank text is
     * not sent. The message names its sender (a group's rows need from_uid) and the other side.
     */
    public boolean send(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            return false;
        }
        QfMessage message = new QfMessage();
        message.setTo(chatId);
        message.setChat_type(chatType);
        message.setType(1);
        message.setContent(text);
        message.putExt("from_uid", String.valueOf(UserSession.getInstance().getUid()));
        message.putExt("to_nickname", nickname);
        message.putExt("to_avatar", avatar);
        if (quoted != null) {
            message.putExt("reference_message", JSON.toJSONString(quoted));
            quote(null);
        }
        // QfImClient stores it at the end of the conversation's list, its row's position.
        adapter.sendMessage(message, adapter.getConversationRef().getMessageList().size());
        adapter.scheduleRefresh();
        return true;
    }

    /**
     * The message list's layout manager (the adapter scrolls with it).
     */
    public LinearLayoutManager getListView() {
        return layoutManager;
    }

    @Override
    public void onDestroy() {
        QfImClient.INSTANCE.messageListeners.remove(storeListener);
        super.onDestroy();
    }
}
