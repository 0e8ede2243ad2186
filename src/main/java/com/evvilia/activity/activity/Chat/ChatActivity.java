package com.evvilia.activity.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.activity.Chat.adapter.ChatActivityAdapter;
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
 * The chat screen with one user (extras uid, nickname, headimagename; isShowMeetTips adds the
 * dating safety tip): the conversation's messages from the IM client's local store, listed by
 * ChatActivityAdapter and reloaded when the store's messages change.
 */
public class ChatActivity extends BaseActivity {

    /**
     * The uid of the user chatted with on the open chat screen.
     */
    public static String toUserUid = "";

    public LinearLayoutManager layoutManager;
    public ChatActivityAdapter adapter;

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
        toUserUid = String.valueOf(getIntent().getStringExtra("uid"));
        String nickname = getIntent().getStringExtra("nickname");
        UserDataEntity self = UserSession.getInstance().getUserData();
        adapter = new ChatActivityAdapter(this, toUserUid, nickname, getIntent().getStringExtra("headimagename"),
                self == null ? "" : self.getUsername(), self == null ? "" : self.getAvatar(), 1, toUserUid, handler,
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
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(nickname);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);
        RecyclerView list = new RecyclerView(this);
        layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        QfImClient.INSTANCE.addMessageListener(storeListener);
        adapter.scheduleRefresh();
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
