package com.evvilia.activity.activity.Chat;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Chat.adapter.ChatActivityAdapter;
import com.evvilia.activity.activity.redpacket.SendRedPacketActivity;
import com.evvilia.activity.api.PostApi;
import com.evvilia.activity.event.chat.RedPacketEidEvent;
import com.evvilia.activity.fragment.ChatFragment;
import com.evvilia.activity.util.MessageSummaryUtil;
import com.evvilia.activity.wedgit.dialog.ChatRedPacketDialog;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.core.QfImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.util.RedPacketStore;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.io.File;

import album.AlbumSelector;
import callback.HttpCallback;
import network.ApiClient;
import service.UserApi;
import settings.AppSettings;
import user.UserSession;

/**
 * The chat screen with one user (extra or link parameter uid) or a group (group_id, its IM id
 * "gNN"); extras nickname and headimagename name the other side (else the conversation's messages
 * do, else the user's home page), isShowMeetTips adds the dating safety tip. The conversation's
 * messages from the IM client's local store are listed by ChatActivityAdapter and reloaded when the
 * store's messages change or a red packet of the chat was opened; the input's text is sent through
 * the adapter's sendMessage, quoting the message its menu chose, and so are picked pictures once
 * uploaded. Where the site's red packets are open, the input offers SendRedPacketActivity for this
 * chat, whose packet the server sends into it.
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
        if (chatType == 1 && nickname.equals(chatId)) {
            loadPeer();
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
        findViewById(R.id.btn_picture).setOnClickListener(v -> AlbumSelector.getInstance()
                .setMaxCount(AppSettings.getInstance().getMaxImageCount()).setVideoEnabled(false).setCrop(false).start(files -> {
                    for (FileEntity file : files) {
                        sendPicture(file.getPath());
                    }
                }));
        View redPacket = findViewById(R.id.btn_red_packet);
        redPacket.setVisibility(AppSettings.getInstance().getRedPacketOpen() == 1 ? View.VISIBLE : View.GONE);
        redPacket.setOnClickListener(v -> startActivity(new Intent(this, SendRedPacketActivity.class).putExtra("red_packet_entity",
                new SendPacketEntity(chatType == 1 ? SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT
                        : SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP, Integer.parseInt(chatId.replace("g", ""))))));
        QfImClient.INSTANCE.addMessageListener(storeListener);
        MyApplication.getBus().register(this);
        adapter.scheduleRefresh();
    }

    /**
     * Names the chat after the user's home page: its title, the rows and the messages sent.
     */
    public void loadPeer() {
        ApiClient.getInstance().create(UserApi.class).getUserHome(chatId).enqueue(new HttpCallback<BaseEntity<CompanyActivityEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<CompanyActivityEntity.DataEntity> response) {
                CompanyActivityEntity.ExtItemEntity.UserInfo user = response.getData().getExt().getUser();
                nickname = adapter.peerName = user.getUsername();
                avatar = adapter.peerAvatar = user.getAvatar();
                ((Toolbar) findViewById(R.id.tool_bar)).setTitle(nickname);
            }
        });
    }

    public void onEvent(RedPacketEidEvent event) {
        adapter.postUpdateIfIdle();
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
        QfMessage message = message(1, text);
        if (quoted != null) {
            message.putExt("reference_message", JSON.toJSONString(quoted));
            quote(null);
        }
        send(message);
        return true;
    }

    /**
     * A message of the type and content in this chat.
     */
    public QfMessage message(int type, String content) {
        QfMessage message = new QfMessage();
        message.setTo(chatId);
        message.setChat_type(chatType);
        message.setType(type);
        message.setContent(content);
        message.putExt("from_uid", String.valueOf(UserSession.getInstance().getUid()));
        message.putExt("to_nickname", nickname);
        message.putExt("to_avatar", avatar);
        return message;
    }

    public void send(QfMessage message) {
        // QfImClient stores it at the end of the conversation's list, its row's position.
        adapter.sendMessage(message, adapter.getConversationRef().getMessageList().size());
        adapter.scheduleRefresh();
    }

    /**
     * Uploads the picture file as the app uploads pictures (upload/image) and sends it as an image
     * message: its address (the original), the thumbnail the image server makes of it, its size
     * and the file.
     */
    public void sendPicture(String path) {
        File file = new File(path);
        PostApi.uploadImage(file).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> response) {
                BitmapFactory.Options size = new BitmapFactory.Options();
                size.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, size);
                QfImageMessageContent image = new QfImageMessageContent();
                image.setUrl(response.getData());
                image.setCover(response.getData() + "?imageView2/2/w/200"); // the image server's thumbnail (Qiniu's)
                image.setWidth(size.outWidth);
                image.setHeight(size.outHeight);
                image.setLocal_path(path);
                send(message(2, JSON.toJSONString(image)));
            }
        });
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
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }
}
