package com.evvilia.activity.activity.Chat.adapter;
import android.content.ClipData;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import account.UserDataManager;

import com.alibaba.fastjson.JSON;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Chat.ChatActivity;
import com.evvilia.activity.entity.chat.ChatAdminDirectEntity;
import com.evvilia.activity.util.SmileUtils;
import com.evvilia.activity.util.TimeFormatUtil;
import com.qianfan.qfim.core.QfImManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.DigitsUtil;
import com.qianfanyun.base.util.RedPacketStore;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyItem;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.StringUtil;

import dateutil.DateFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import listener.NoDoubleClickListener;

import messageutil.MessageTypeChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.ChatStorageCleaner;

/**
 * 适用于RecyclerView-[ChatActivity]
 */

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static Context appContext;

    /**
     * Codes for messages posted to the handler. sendRefreshMessage posts MSG_REFRESH.
     */
    public static final int MSG_REFRESH = 2;
    public static final int MSG_CLEAR_TIMESTAMP = 17;
    public static final int MSG_RECALL_UPDATE = 18;
    public static final int REQUEST_PREVIEW = 31;
    /**
     * Static, so this list is shared by every adapter instance.
     */
    public static List<FreeCopyItem> copyItems = new ArrayList<>();
    public static final int REQUEST_SHARE = 32;
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    /**
     * Hashtable synchronizes each call and rejects null keys and values.
     */
    public final Map<String, Timer> timers = new Hashtable<>();

    public final QfConversation conversation;


    public final String eid;
    public final String chatId;
    public final String currentUserId;
    public final float baseSize;
    /**
     * 头像
     */
    public final String avatarUrl;
    public final String avatarUrl2;
    public final float maxBubbleWidth;
    public final float maxBubbleHeight;
    /**
     * 昵称
     */
    public final String nickname;
    public boolean isEditMode;

    public void setListener(VoicePlayClickListener listener) {
        this.listener = listener;
    }

    public VoicePlayClickListener listener = null;

    public Map<String, VoicePlayClickListener> voicePlayers = new HashMap<String, VoicePlayClickListener>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<String, ItemVoice_ReceivedViewHolder>();

    /*** 消息列表 */
    public List<QfMessage> messages = new ArrayList<>();
    public final Handler handler;
    public static final int MSG_SCROLL_BOTTOM = 16;
    public static final int MSG_REDPACKET_UPDATE = 19;
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();

    public class RecallHintHolder extends BaseView {
        public TextView timeView;
        public TextView recallView;

        public RecallHintHolder(@NonNull View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            recallView = (TextView) view.findViewById(R.id.tv_recall);
        }
    }

    public static class GroupNoticeHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNotice;

        public GroupNoticeHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            groupNotice = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * 时间显示
     */
    public final void bindTimestamp(TextView timestamp, int position) {
        // The first item always shows its time. A later item shows it only when the previous
        // message is null or was sent outside the same interval.
        long send_time = messages.get(position).getSend_time();
        //第一条消息显示时间
        if (position == 0) {
            timestamp.setText(TimeFormatUtil.formatTime(new Date(send_time)));
            timestamp.setVisibility(View.VISIBLE);
        } else {
            QfMessage preMessage = messages.get(position - 1);
            if (preMessage != null && DateFormatUtil.isWithinSameInterval(send_time, preMessage.getSend_time())) {
                timestamp.setVisibility(View.GONE);
            } else {
                timestamp.setText(TimeFormatUtil.formatTime(new Date(send_time)));
                timestamp.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 消息刷新
     */
    public final void sendRefreshMessage() {
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    /**
     * 撤回显示
     */
    public final void bindRecallHolder(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        RecallHintHolder recallHintHolder = (RecallHintHolder) holder;
        bindTimestamp2(recallHintHolder.timeView, position);
        // Recalled messages sent by this user show the fixed send_recall string. For the other
        // side, the message content itself is shown as the hint.
        if (message.getDirect() == 1) {
            recallHintHolder.recallView.setText(appContext.getString(R.string.send_recall));
        } else {
            String content = message.getContent();
            recallHintHolder.recallView.setText(content);
        }
    }

    public final void handleRedPacket(QfMessage message) {
        // Message 4 is posted before the fast-click check, so the handler gets it on every call,
        // including the repeated taps that return early.
        handler.sendEmptyMessage(4);
        if (ClickUtils.isFastClick()) {
            return;
        }
        try {
            JSONObject ext = null;
            if (message.containsKey("red_packet")) {
                ext = message.getJsonObjectExt("red_packet");
            }
            if (ext == null) {
                return;
            }
            // Missing keys fall back to 0 or an empty string instead of throwing. Only a key that
            // is present with the wrong type raises JSONException.
            int red_packet_id = ext.has("red_packet_id") ? ext.getInt("red_packet_id") : 0;
            String red_packet_msg = ext.has("red_packet_msg") ? ext.getString("red_packet_msg") : "";
            int red_packet_status = ext.has("red_packet_status") ? ext.getInt("red_packet_status") : 0;
            String failure = ext.has("red_packet_failure_msg") ? ext.getString("red_packet_failure_msg") : "";

            ChatRedPacketEntity redPacketEntity = new ChatRedPacketEntity();
            redPacketEntity.setEmMessageId(message.getId());
            redPacketEntity.setEid(eid);
            if (message.getChat_type() == 1) {
                // 单聊
                redPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (message.getDirect() == 1) {
                    redPacketEntity.setUid(UserDataManager.getInstance().getUid());
                    redPacketEntity.setUserName(UserDataManager.getInstance().getUserName());
                    redPacketEntity.setUserAvatar(avatarUrl2);
                } else {
                    // In single chat, the other party's uid comes from ChatActivity.toUserUid. In
                    // group chat it comes from the "from_uid" ext. If either is not a number,
                    // NumberFormatException is caught and nothing reaches RedPacketStore.
                    redPacketEntity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                    redPacketEntity.setUserName(nickname);
                    redPacketEntity.setUserAvatar(avatarUrl);
                }
            } else {
                // 群聊
                redPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if (message.getDirect() == 1) {
                    redPacketEntity.setUid(UserDataManager.getInstance().getUid());
                    redPacketEntity.setUserName(UserDataManager.getInstance().getUserName());
                    redPacketEntity.setUserAvatar(avatarUrl2);
                } else {
                    redPacketEntity.setUid(Integer.parseInt(message.getStringExt("from_uid")));
                    redPacketEntity.setUserName(message.getStringExt("from_nickname"));
                    redPacketEntity.setUserAvatar(message.getStringExt("from_avatar"));
                }
            }
            redPacketEntity.setPid(red_packet_id);
            redPacketEntity.setStatus(red_packet_status);
            redPacketEntity.setMsg(red_packet_msg);
            redPacketEntity.setFailureMsg(failure);

            // The entity is stored only after every field is set, so a failure above never leaves
            // a partly filled entry in the store.
            RedPacketStore.put(redPacketEntity);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return appContext;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to view type -1.
        QfMessage item = messages.get(position);
        if (item == null) {
            return -1;
        }

        // "meet_tips" is checked before everything else, so a message with a non-empty value
        // always renders as view type 41, whatever its own type or direction. A failure reading
        // the ext is only logged, and classification goes on below.
        try {
            if (!StringUtil.isEmpty(item.getStringExt("meet_tips"))) {
                return 41;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (MessageTypeChecker.isTextMessage(item)) {
            // Direction 0 is the received side and 1 the sent side. Red packets with direct 1 take
            // the current user's uid, and recall is offered only for direct 1. Each view type pair
            // follows that split.
            if (item.getDirect() == 0)
                return 0;
            else
                return 1;
        }
        // Text messages have already returned above, so this switch sees only the other types.
        // Type -1, types 2 to 5 and any unlisted type return here. Only type 0 without "sys_msg"
        // and type 1 fall through to the ext-key checks below. The order of those checks decides
        // the view type when a message carries several keys.
        switch (item.getType()) {
            case -1:
                return 40;
            case 0:
                if (item.containsKey("sys_msg")) {
                    return 27;
                }
                break;
            case 1:
                break;
            case 2:
                if (item.getDirect() == 0) {
                    return 3;
                } else {
                    return 2;
                }
            case 3:
                if (item.getDirect() == 0) {
                    return 7;
                } else {
                    return 6;
                }
            case 4:
                if (item.getDirect() == 0) {
                    return 9;
                } else {
                    return 8;
                }
            case 5:
                if (item.getDirect() == 0) {
                    return 5;
                } else {
                    return 4;
                }
            default:
                if (item.getDirect() == 0) {
                    return 0;
                } else {
                    return 1;
                }
        }
        if (item.containsKey("sensitive_hint")) {
            return 42;
        }
        if (item.containsKey("red_packet")) { //红包
            if (item.getDirect() == 0) {
                return 25;
            } else {
                return 26;
            }
        }
        if (item.containsKey("card")) {   //名片
            if (item.getDirect() == 0) {
                return 23;
            } else {
                return 24;
            }
        }
        // A "sayHi" key with an empty value does not count.
        if (item.containsKey("sayHi") && !TextUtils.isEmpty(item.getStringExt("sayHi"))) {
            return item.getDirect() == 0 ? 20 : 21;
        }
        // An "encounter" ext only counts when it is a non-empty JSON object.
        if (item.containsKey("encounter") && item.getJsonObjectExt("encounter") != null
                && item.getJsonObjectExt("encounter").length() > 0) {
            return item.getDirect() == 0 ? 18 : 19;
        }
        if (item.containsKey("sys_msg")) {
            return 27;
        }
        // In group chat, a message without a sender uid is treated as a group notice (type 22)
        // before any sharing or classify keys are looked at.
        if (item.getChat_type() == 2 && TextUtils.isEmpty(item.getStringExt("from_uid"))) {
            return 22;
        }
        // Only showType 100, 101, 200, 201 and 300 have their own views. Any other value falls
        // through to the checks below.
        if (item.containsKey("showType")) {
            int showType = item.getIntExt("showType");
            if (showType == 100) {
                return 35;
            }
            if (showType == 101) {
                return 37;
            }
            if (showType == 200) {
                return 36;
            }
            if (showType == 201) {
                return 38;
            }
            if (showType == 300) {
                return 39;
            }
        }
        if (item.containsKey("classify_temp")) {
            return 34;
        }
        if (item.containsKey("classify_info")) {
            return item.getDirect() == 0 ? 33 : 32;
        }
        if (item.containsKey("shareInfo")) {  //分享
            com.alibaba.fastjson.JSONObject jsonObject = item.getFastJsonObjectExt("shareInfo");
            Integer shareType = jsonObject.getInteger("shareType");
            // shareType 5 selects the encrypted share layouts (30/31). Every other share type uses
            // 28/29.
            boolean isEncrypt = shareType == 5;
            if (isEncrypt) {
                return item.getDirect() == 0 ? 30 : 31;
            }
            return item.getDirect() == 0 ? 28 : 29;
        }
        if (item.getChat_type() == 2 && item.getIntExt("group_notice") == 1) {
            return 22;
        }
        if (item.getDirect() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 管理员消息
     */
    public final void bindSystemMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            GroupNoticeHolder groupNoticeHolder = (GroupNoticeHolder) holder;
            bindTimestamp2(groupNoticeHolder.timestamp, position);
            // The defaults are type 0 and the plain message content. A "sys_msg" ext replaces
            // both. If reading it throws midway, whatever was read so far is kept, so type can
            // already be set while text is still the content.
            int type = 0;
            String text = message.getContent();
            try {
                if (message.containsKey("sys_msg")) {
                    JSONObject ext = message.getJsonObjectExt("sys_msg");
                    type = ext.getInt("type");
                    text = ext.getString("text");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Holders are recycled, so type 0 clears any icon left by an earlier red-packet
            // notice. Type values other than 0 and 1 leave the compound drawables as they are.
            if (type == 0) {
                groupNoticeHolder.groupNotice.setCompoundDrawables(null, null, null, null);
            } else if (type == 1) {
                Drawable drawable = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size. The 14 below is padding in pixels.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                groupNoticeHolder.groupNotice.setCompoundDrawables(drawable, null, null, null);
                groupNoticeHolder.groupNotice.setCompoundDrawablePadding(14);
            }


            SpannableStringBuilder spannableString = SmileUtils.getSmiledText(appContext, text, groupNoticeHolder.groupNotice, R.color.color_15bfff);

            JSONArray redirct = null;
            if (message.containsKey("redirct")) {
                try {
                    redirct = message.getJsonArrayExt("redirct");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (redirct != null) {
                String json = redirct.toString();
                // Each redirect entry adds its link span to the same builder. All of them are in
                // place before the single setText below.
                List<ChatAdminDirectEntity> directEntityList = JSON.parseArray(json, ChatAdminDirectEntity.class);
                for (ChatAdminDirectEntity entity : directEntityList) {
                    DigitsUtil.addRedirectLink(appContext, groupNoticeHolder.groupNotice, spannableString, entity.getRedirect_name(), entity.getRedirct_url(), R.color.color_15bfff);
                }
            }
            groupNoticeHolder.groupNotice.setText(spannableString);
        } catch (Exception e) {

        }
    }

    //显示poppup menu
    public final void showPopupMenu(View anchor, final String txt, int chatType, int position) {
        notifyCopyListeners();
        final QfMessage message = messages.get(position);
        final View view = LayoutInflater.from(appContext).inflate(R.layout.chat_popwindow_choose, null);
        final TextView copy = (TextView) view.findViewById(R.id.tv_copy);
        final TextView delete = (TextView) view.findViewById(R.id.tv_delete);
        final TextView tvAddSmile = (TextView) view.findViewById(R.id.tv_add_smile);
        view.findViewById(R.id.add_smile_divier);
        tvAddSmile.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        View divier = view.findViewById(R.id.divier);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background lets this outside-touchable window close on touches outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // chatType chooses the first action. 1 copies the text. 2 and unknown values offer only
        // cancel. 3 adds a "bigface" sticker to the collection or else saves the image. 4 saves a
        // video. 5 and 6 hide the action and its divider.
        switch (chatType) {
            case 1:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ChatActivityAdapter.getClipboardManager(ChatActivityAdapter.this) != null){
                            try {
                                if(message!=null) {
                                    ChatActivityAdapter.getClipboardManager(ChatActivityAdapter.this).setPrimaryClip(ClipData.newPlainText(null, message.getContent() + ""));
                                        Toast.makeText(copy.getContext(),"复制成功", Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e){
                                    e.printStackTrace();
                            }
                        }
                        popupWindow.dismiss();
                    }
                });
                break;
            case 2:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setText("取消");
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case 3:
                if (txt.contains("bigface")) {
                    copy.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    copy.setText("添加到表情");
                    copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatActivityAdapter.addFaceToCollection(ChatActivityAdapter.this, txt);
                            popupWindow.dismiss();
                        }
                    });
                    break;
                }
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setText("保存");
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatActivityAdapter.saveImage(ChatActivityAdapter.this, txt);
                        popupWindow.dismiss();
                    }
                });
                break;
            case 4:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setText("保存");
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        String url = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                        // The file name ends in the millisecond clock, so repeated saves of the
                        // same video get distinct names.
                        String name = "qf_im_video_" + System.currentTimeMillis();
                        ChatActivityAdapter.dispatchDownloadVideo(ChatActivityAdapter.this, url, name);
                    }
                });
                break;
            case 5:
                copy.setVisibility(View.GONE);
                divier.setVisibility(View.GONE);
                break;
            case 6:
                copy.setVisibility(View.GONE);
                divier.setVisibility(View.GONE);
                break;
            default:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setText("取消");
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
        View recallDivier = view.findViewById(R.id.divier_recall);
        TextView tvRecall = (TextView) view.findViewById(R.id.tv_recall);
        // Recall is offered only for messages this user sent. Conversation type 1 uses the
        // single-chat recall, and any other type uses the group recall.
        if (message.getDirect() == 1) {
            recallDivier.setVisibility(View.VISIBLE);
            tvRecall.setVisibility(View.VISIBLE);
            tvRecall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                        QfImManager.INSTANCE.recallChatMessage(message);
                    } else {
                        QfImManager.INSTANCE.recallGroupMessage(message);
                    }
                    popupWindow.dismiss();
                }
            });
        } else {
            recallDivier.setVisibility(View.GONE);
            tvRecall.setVisibility(View.GONE);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (message != null) {
                        // The message is removed from the conversation's list by the position
                        // captured when the menu opened, then deleted from storage. The refresh
                        // messages below are sent even when message is null.
                        ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getMessageList().remove(position);
                        ChatStorageCleaner.INSTANCE.deleteMessage(message);
                    }
                    refreshHandler.sendEmptyMessage(0);
                    Message msg = refreshHandler.obtainMessage(MSG_REFRESH);
                    // arg1 carries getItemCount() - 1 as computed after the removal above.
                    msg.arg1 = getItemCount() - 1;
                    refreshHandler.sendMessage(msg);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
    }

    public final void bindRedPacketHolder(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            RedPacketViewHolder receivedPacketHolder = (RedPacketViewHolder) holder;
            bindTimestamp2(receivedPacketHolder.timestamp, position);
            bindAvatar(message, receivedPacketHolder.avatar);
            bindNickname(message, receivedPacketHolder.nickname);
            com.alibaba.fastjson.JSONObject redPackObj = message.getFastJsonObjectExt("red_packet");
            String packetMsg = redPackObj.getString("red_packet_msg");
            // A missing status reads as 0. Like any value other than 2, 3 or 4, it shows "查看红包"
            // with the full red tint.
            int packetStatus = 0;
            if (redPackObj.containsKey("red_packet_status")) {
                packetStatus = redPackObj.getIntValue("red_packet_status");
            }
            receivedPacketHolder.message.setText(packetMsg);
            // Status 2 (claimed), 3 (all taken) and 4 (expired) share the dimmed tint and differ
            // only in their label.
            switch (packetStatus) {
                case 2:
                    receivedPacketHolder.statusText.setText("已领取");
                    receivedPacketHolder.bubble.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 3:
                    receivedPacketHolder.statusText.setText("红包已领完");
                    receivedPacketHolder.bubble.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 4:
                    receivedPacketHolder.statusText.setText("红包已失效");
                    receivedPacketHolder.bubble.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                default:
                    receivedPacketHolder.statusText.setText("查看红包");
                    receivedPacketHolder.bubble.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
            }

            receivedPacketHolder.bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.dispatchDeleteMessage(ChatActivityAdapter.this, message);
                }
            });
            receivedPacketHolder.bubble.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .setLayoutDirect(1)
                            .addItem(new MessageMenuItem(message))
                            .show(receivedPacketHolder.bubble);
                    // Returning true consumes the long press, so the bubble's click listener does
                    // not fire as well.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
