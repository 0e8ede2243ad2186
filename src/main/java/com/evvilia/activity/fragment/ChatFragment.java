package com.evvilia.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Chat.ChatActivity;
import com.evvilia.activity.entity.chat.MyGroupEntity;
import com.evvilia.activity.util.MessageSummaryUtil;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ChatGroupApi;
import callback.HttpCallback;
import network.ApiClient;

/**
 * The messages (私信) tab: the IM client's conversations of the logged-in account, newest first,
 * each with the other side's name and its last message; a tap opens its ChatActivity. The list
 * follows the store as messages come, are recalled or read, each time the tab is shown, on a logout
 * (then it lists nothing) and on RefreshChatEvent (the chats were cleared).
 */
public class ChatFragment extends PlainTabFragment {

    public final List<QfConversation> chats = new ArrayList<>();
    /**
     * Whether the user's groups (the names of group chats) were asked for.
     */
    public boolean groupsAsked;

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_conversation, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final QfConversation chat = chats.get(position);
            final String[] peer = peerOf(chat);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(peer[0]);
            QfMessage last = last(chat);
            // A recalled message of this user's keeps its text: the list says it was recalled, as its chat row does.
            ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(last.getType() == -1 && last.getDirect() == 1
                    ? getString(R.string.send_recall) : MessageSummaryUtil.getMessageDigest(last));
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(mContext, ChatActivity.class)
                    .putExtra(chat.getType() == 2 ? "group_id" : "uid", chat.getId())
                    .putExtra("nickname", peer[0]).putExtra("headimagename", peer[1])));
        }

        @Override
        public int getItemCount() {
            return chats.size();
        }
    };

    public final QfImClient.MessageListener storeListener = new QfImClient.MessageListener() {
        @Override
        public void onMessageRead(QfMessage message) {
            refresh();
        }

        @Override
        public void onMessageReceived(QfMessage message) {
            refresh();
        }

        @Override
        public void onCmdMessageReceived(QfMessage message) {
        }

        @Override
        public void onMessagesCleared() {
            refresh();
        }

        @Override
        public void onMessageRecalled(QfMessage message) {
            refresh();
        }
    };

    public static ChatFragment newInstance(int type, String title) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("top_tab_name", title);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void initData() {
        super.initData();
        RecyclerView list = mRootView.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        QfImClient.INSTANCE.addMessageListener(storeListener);
        MyApplication.getBus().register(this);
    }

    public void onEvent(LoginOutEvent event) {
        refresh();
    }

    public void onEvent(RefreshChatEvent event) {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        QfImClient.INSTANCE.messageListeners.remove(storeListener);
        MyApplication.getBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * Lists the store's conversations that have a message, newest first (none while the IM client
     * is logged out); names of group chats come from the user's groups, asked for once when one is
     * not among those known.
     */
    public void refresh() {
        chats.clear();
        boolean groupUnknown = false;
        for (QfConversation chat : QfImClient.INSTANCE.conversations.values()) {
            if (QfImClient.INSTANCE.loginUserId != null && last(chat) != null) {
                chats.add(chat);
                groupUnknown |= chat.getType() == 2 && group(chat.getId()) == null;
            }
        }
        Collections.sort(chats, (a, b) -> Long.compare(last(b).getSend_time(), last(a).getSend_time()));
        adapter.notifyDataSetChanged();
        if (groupUnknown && !groupsAsked) {
            groupsAsked = true;
            ApiClient.getInstance().create(ChatGroupApi.class).getAllMyGroups().enqueue(new HttpCallback<BaseEntity<MyGroupEntity.MyGroupList>>() {
                @Override
                public void onSuc(BaseEntity<MyGroupEntity.MyGroupList> response) {
                    MyApplication.setGroupEntityList(response.getData().list);
                    refresh();
                }
            });
        }
    }

    /**
     * The conversation's newest message (not the dating tip the chat list adds), or null.
     */
    public static QfMessage last(QfConversation chat) {
        QfMessage last = null;
        for (QfMessage message : chat.getMessageList()) {
            if (!message.containsKey("meet_tips") && (last == null || message.getSend_time() >= last.getSend_time())) {
                last = message;
            }
        }
        return last;
    }

    /**
     * The user's group with that IM id among those known, or null.
     */
    public static MyGroupEntity.MyGroupList.MyGroupData group(String imGroupId) {
        List<MyGroupEntity.MyGroupList.MyGroupData> groups = MyApplication.getGroupEntityList();
        for (MyGroupEntity.MyGroupList.MyGroupData group : groups == null ? new ArrayList<MyGroupEntity.MyGroupList.MyGroupData>() : groups) {
            if (imGroupId.equals(group.im_group_id)) {
                return group;
            }
        }
        return null;
    }

    /**
     * The other side's name and avatar: a group's from the user's groups; else as the newest
     * message naming them tells (the receiver of a sent one, the sender of a received one-to-one
     * one); else the id and no avatar.
     */
    public static String[] peerOf(QfConversation chat) {
        MyGroupEntity.MyGroupList.MyGroupData group = chat.getType() == 2 ? group(chat.getId()) : null;
        if (group != null) {
            return new String[]{group.name, group.cover};
        }
        List<QfMessage> messages = chat.getMessageList();
        for (int i = messages.size() - 1; i >= 0; i--) {
            QfMessage message = messages.get(i);
            String side = message.getDirect() == 1 ? "to_" : chat.getType() == 1 ? "from_" : null;
            if (side != null && !TextUtils.isEmpty(message.getStringExt(side + "nickname"))) {
                return new String[]{message.getStringExt(side + "nickname"), message.getStringExt(side + "avatar")};
            }
        }
        return new String[]{chat.getId(), ""};
    }
}
