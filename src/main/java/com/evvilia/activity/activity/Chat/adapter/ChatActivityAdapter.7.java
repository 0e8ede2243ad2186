package com.evvilia.activity.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.evvilia.activity.util.JumpUtils;
import com.qianfan.qfim.core.g_2;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

import account.UserDataManager;
import imageloader.ImageLoader;
import imageloader.ImageOptions;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";

    public static final int TYPE_RECEIVED_TEXT = 0; // 收到的
    public static final int TYPE_SENT_TEXT = 1; // 发送的
    public static final int TYPE_SENT_PICTURE = 2;
    public static final int TYPE_RECEIVED_PICTURE = 3;

    public static final int TYPE_SENT_LOCATION = 4;
    public static final int TYPE_RECEIVED_LOCATION = 5;
    public static final int TYPE_SENT_VOICE = 6;
    public static final int TYPE_RECEIVED_VOICE = 7;

    public static final int TYPE_SENT_VIDEO = 8;
    public static final int TYPE_RECEIVED_VIDEO = 9;

    public static final int TYPE_SENT_FILE = 10;

    public static final int TYPE_RECEIVED_FILE = 11;

    public static final int TYPE_SENT_VOICE_CALL = 12;  /** 发送的语音通话 */
    public static final int TYPE_RECEIVED_VOICE_CALL = 13;  /** 接收的语音通话 */

    public static final int MSG_CLEAR_TIMESTAMP = 17;
    public static final int TYPE_RECEIVED_CMD_PAIR = 18;
    public static final int TYPE_SENT_CMD_PAIR = 19;


    public static final int TYPE_RECEIVED_CMD_GREET = 20;
    public static final int TYPE_GROUP_HINT = 22;
    public static final int TYPE_RECEIVED_GIFT = 23;
    public static final int TYPE_SENT_GIFT = 24;

    public static final int TYPE_RECEIVED_PACKET = 25;
    public static final int TYPE_SENT_PACKET = 26;
    public static final int TYPE_HINT_RED_PACKET = 27;

    public static final int TYPE_RECEIVED_SHARE = 28;
    public static final int TYPE_SENT_SHARE = 29;
    public static final int TYPE_RECEIVED_SHARE_USER = 30;
    public static final int TYPE_SENT_SHARE_USER = 31;
    public static final int TYPE_SENT_CLASSIFY_ITEM = 32;

    public static final int TYPE_RECV_CLASSIFY_ITEM = 33;
    public static final int TYPE_LOCAL_CLASSIFY_INFO = 34;
    public static final int TYPE_RECEIVED_MESSAGE_ALT = 35;
    public static final int TYPE_RECEIVED_PICTURE_ALT = 36;


    public MediaSaveCallback pairListener;
    public Custom2btnDialog confirmDialog;
    public ProgressDialog progressDialog;
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    public List<QfMessage> messages = new ArrayList<>();
    public String copyContent = "";
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String currentUserId;
    public final String chatId;
    public final String nickname;
    public final String avatarUrl;
    public final Handler handler;
    public final String avatarUrl2;
    public boolean isEditMode;

    // 长按菜单：撤回
    public class RecallMenuItem implements ChatLongClickPopupWindow.b_2 {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener a() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                            g_2.a.u(message);
                        } else {
                            g_2.a.v(message);
                        }
                    }
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "撤回";
        }
    }

    // 长按菜单：引用
    public class QuoteMenuItem implements ChatLongClickPopupWindow.b_2 {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener a() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivityAdapter.this.prepareQuote();
                    if (ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "引用";
        }
    }

    public static class HintViewHolder extends BaseView {

        public TextView hintTitle;
        public TextView contentView;

        public HintViewHolder(@NonNull View itemView) {
            super(itemView);
            hintTitle = itemView.findViewById(R.id.tv_hint_title);
            contentView = itemView.findViewById(R.id.tv_hint_content);
        }
    }

    public static class MeetTipsHolder extends BaseView {

        public TextView tipsText;

        public MeetTipsHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = itemView.findViewById(R.id.tv_tips1);
        }
    }

    public class RecallHintHolder extends BaseView {

        public TextView timeView;
        public TextView recallView;

        public RecallHintHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            recallView = itemView.findViewById(R.id.tv_recall);
        }
    }

    public static class ReceivedShareHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public TextView receiveName;
        public LinearLayout picContainer;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;


        public ReceivedShareHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            picContainer = itemView.findViewById(R.id.row_rec_pic);
            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    public final void bindReceivedShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            final ReceivedShareHolder shareHolder = (ReceivedShareHolder) holder;
            this.bindTimestamp2(shareHolder.timestamp, position);
            this.bindAvatar(message, shareHolder.userHead);
            this.bindNickname(message, shareHolder.receiveName);

            try {

                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");
                    if (shareInfo != null) {
                        String shareTitle = shareInfo.has("shareTitle") ? shareInfo.getString("shareTitle") : "";
                        String content = shareInfo.has("shareContent") ? shareInfo.getString("shareContent") : "";
                        String imageUrl = shareInfo.has("shareImageURL") ? shareInfo.getString("shareImageURL") : "";
                        String shareDirect = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";
                        String shareURL = shareInfo.has("shareURL") ? shareInfo.getString("shareURL") : "";

                        String showContent = TextUtils.isEmpty(content) ? "点击查看详情" : content;

                        shareHolder.shareTitle.setText(shareTitle);
                        shareHolder.shareContent.setText(showContent);

                        if (!TextUtils.isEmpty(imageUrl)) {
                            ImageLoader.INSTANCE.loadUrl(shareHolder.shareImage, imageUrl, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        } else
                            ImageLoader.INSTANCE.loadRes(shareHolder.shareImage, R.mipmap.ic_launcher, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());

                        shareHolder.picContainer.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // 优先跳转 shareDirect，否则打开 shareURL
                                JumpUtils.jump(ChatActivityAdapter.getAppContext(), !TextUtils.isEmpty(shareDirect) ? shareDirect : shareURL, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            shareHolder.picContainer.setOnLongClickListener(v -> {

                ChatLongClickPopupWindow.d(ChatActivityAdapter.getAppContext())
                        .h(1)
                        .c(new QuoteMenuItem(message))
                        .c(new DeleteMenuItem(message))
                        .i(shareHolder.picContainer);
                return true;
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSentShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            final SentShareHolder shareHolder = (SentShareHolder) holder;
            bindTimestamp2(shareHolder.timestamp, position);
            bindHead(shareHolder.userHead);
            bindDeliveryState(shareHolder.deliveredText, shareHolder.readText, message);
            bindSendStatus(position, shareHolder.statusIcon, shareHolder.sendingProgress);

            try {
                JSONObject shareInfo;
                if (message.containsKey("shareInfo")) {
                    shareInfo = message.getJsonObjectExt("shareInfo");
                } else {
                    shareInfo = null;
                }
                if (shareInfo != null) {
                    String shareTitle = shareInfo.has("shareTitle") ? shareInfo.getString("shareTitle") : "";
                    String content = shareInfo.has("shareContent") ? shareInfo.getString("shareContent") : "";
                    String imageUrl = shareInfo.has("shareImageURL") ? shareInfo.getString("shareImageURL") : "";
                    String shareDirect = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";
                    String shareURL = shareInfo.has("shareURL") ? shareInfo.getString("shareURL") : "";

                    String showContent = TextUtils.isEmpty(content) ? "点击查看详情" : content;

                    shareHolder.shareTitle.setText(shareTitle);
                    shareHolder.shareContent.setText(showContent);

                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.INSTANCE.loadUrl(shareHolder.shareImage, imageUrl, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else
                        ImageLoader.INSTANCE.loadRes(shareHolder.shareImage, R.mipmap.ic_launcher, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());

                    shareHolder.picContainer.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            JumpUtils.jump(ChatActivityAdapter.getAppContext(), !TextUtils.isEmpty(shareDirect) ? shareDirect : shareURL, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            shareHolder.userHead.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                }
            });

            shareHolder.picContainer.setOnLongClickListener(v -> {

                ChatLongClickPopupWindow.d(ChatActivityAdapter.getAppContext())
                        .h(2)
                        .c(new QuoteMenuItem(message))
                        .c(new DeleteMenuItem(message))
                        .c(new RecallMenuItem(message))
                        .i(shareHolder.picContainer);
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QfMessage msg = messages.get(position);
        if (holder instanceof MeetTipsHolder) {
            MeetTipsHolder meetTipsHolder = (MeetTipsHolder) holder;
            Spanned stringBuilder = Html.fromHtml("<font color='#666666'>在交友过程中，需注意</font>" +
                    "<font color='#FF3939'>资金财产安全</font>" +
                    "<font color='#666666'>。若对方引导你参与网络设置、赌博、炒币等，并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>");
            meetTipsHolder.tipsText.setText(stringBuilder);

        }
        if (holder instanceof SendTextViewHolder) {
            bindSendText(holder, position, msg);
        } else if (holder instanceof ReceiveTextViewHolder) {
            bindReceiveText(holder, position, msg);
            handleSend(msg);
        } else if (holder instanceof ImageMessageViewHolder) {
            bindImageMessage(holder, position, msg);
        } else if (holder instanceof ReceivePictureViewHolder) {
            bindReceivePicture(holder, position, msg);
            handleSend(msg);
        } else if (holder instanceof SentVoiceViewHolder) {
            bindVoiceSent(holder, position, msg);
        } else if (holder instanceof ItemVoice_ReceivedViewHolder) {
            bindVoiceReceived(holder, position, msg);
        } else if (holder instanceof SentVideoViewHolder) {
            bindVideoSent(holder, position, msg);
        } else if (holder instanceof ReceivedVideoViewHolder) {
            bindVideoReceived(holder, position, msg);
        } else if (holder instanceof SentLocationViewHolder) {
            bindSentLocation(holder, position, msg);
        } else if (holder instanceof LocationReceivedHolder) {
            bindReceivedLocation(holder, position, msg);
            handleSend(msg);
        } else if (holder instanceof RecallHintHolder) {
            // 撤回消息提示
            bindRecallHolder(holder, position, msg);
        } else if (holder instanceof ReceivedPacketHolder) {
            bindRedPacketHolder(holder, position, msg);
            handleSend(msg);
        } else if (holder instanceof SentPacketHolder) {
            bindSentPacket(holder, position, msg);
        } else if (holder instanceof ReceivedSayHiViewHolder) {
            //打招呼
            bindSayHiItem(holder, position, msg);
            handleSend(msg);
        } else if (holder instanceof SayHiViewHolder) {
            bindSentSayHi(holder, position, msg);
        } else if (holder instanceof ReceivedProfileViewHolder) {
            bindReceivedEncounter(holder, position, msg);
            handleSend(msg);
        } else if (holder instanceof SentProfileViewHolder) {
            bindSentEncounter(holder, position, msg);
        } else if (holder instanceof GroupNoticeAltHolder) {
            bindGroupNotice(holder, position, msg);
        } else if (holder instanceof GroupNoticeHolder) {
            bindSystemMessage(holder, position, msg);
        } else if (holder instanceof ReceivedGiftHolder) {
            bindCardItem(holder, position, msg);
            handleSend(msg);
        } else if (holder instanceof SentGiftHolder) {
            bindRichCardItem(holder, position, msg);
        } else if (holder instanceof ReceivedShareHolder) {
            bindReceivedShare(holder, position, msg);
            handleSend(msg);
        } else if (holder instanceof SentShareHolder) {
            bindSentShare(holder, position, msg);
        } else if (holder instanceof ReceiveCardViewHolder) {
            bindReceiveCard(holder, position, msg);
            handleSend(msg);
        } else if (holder instanceof SendCardViewHolder) {
            bindSendCard(holder, position, msg);
        } else if (holder instanceof ClassifyViewHolder2) {
            bindClassify(holder, position, msg);
        } else if (holder instanceof ClassifyViewHolder) {
            bindClassifyItem(holder, position, msg);
            handleSend(msg);
        } else if (holder instanceof SentClassifyViewHolder) {
            bindUserCardItem(holder, position, msg);
        } else if (holder instanceof ServicePushViewHolder) {
            bindServicePush2(holder, position, msg);
        } else if (holder instanceof MixedViewHolder) {
            bindServicePush(holder, position, msg);
        } else if (holder instanceof KeyWordReplyView) {
            bindKeyWordReply(holder, position, msg);
        } else if (holder instanceof HintViewHolder) {
            bindHint(holder, position, msg);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_RECEIVED_TEXT: {
                return new ReceiveTextViewHolder(inflater.inflate(R.layout.row_received_message, parent, false));
            }
            case TYPE_RECEIVED_MESSAGE_ALT: {
                return new ReceiveTextViewHolder(inflater.inflate(R.layout.row_received_message, parent, false));
            }
            case TYPE_SENT_TEXT: {
                return new SendTextViewHolder(inflater.inflate(R.layout.row_sent_message, parent, false));
            }
            case TYPE_SENT_PICTURE: {
                return new ImageMessageViewHolder(inflater.inflate(R.layout.row_sent_picture, parent, false));
            }
            case TYPE_RECEIVED_PICTURE: {
                return new ReceivePictureViewHolder(inflater.inflate(R.layout.row_received_picture, parent, false));
            }
            case TYPE_RECEIVED_PICTURE_ALT: {
                return new ReceivePictureViewHolder(inflater.inflate(R.layout.row_received_picture, parent, false));
            }
            case TYPE_SENT_LOCATION: {
                return new SentLocationViewHolder(inflater.inflate(R.layout.row_sent_location, parent, false));
            }
            case TYPE_RECEIVED_LOCATION: {
                return new LocationReceivedHolder(inflater.inflate(R.layout.row_received_location, parent, false));
            }

            /**
             * 语音信息
             */
            case TYPE_SENT_VOICE: {
                return new SentVoiceViewHolder(inflater.inflate(R.layout.row_sent_voice, parent, false));
            }
            case TYPE_RECEIVED_VOICE: {
                return new ItemVoice_ReceivedViewHolder(inflater.inflate(R.layout.row_received_voice, parent, false));
            }

            /**
             * 视频消息
             */
            case TYPE_SENT_VIDEO: {
                return new SentVideoViewHolder(inflater.inflate(R.layout.row_sent_video, parent, false));
            }
            case TYPE_RECEIVED_VIDEO: {
                return new ReceivedVideoViewHolder(inflater.inflate(R.layout.row_received_video, parent, false));
            }

            /**
             * 文件信息
             */
            case TYPE_SENT_FILE: {
                return new SentFileViewHolder(inflater.inflate(R.layout.row_sent_file, parent, false));
            }
            case TYPE_RECEIVED_FILE: {
                return new ReceivedFileViewHolder(inflater.inflate(R.layout.row_received_file, parent, false));
            }

            /**
             * 语音通话
             */
            case TYPE_SENT_VOICE_CALL: {
                return new SentVoiceCallHolder(inflater.inflate(R.layout.row_sent_voice_call, parent, false));
            }
            case TYPE_RECEIVED_VOICE_CALL: {
                return new ReceivedVoiceCallHolder(inflater.inflate(R.layout.row_received_voice_call, parent, false));
            }
            case 14: {
                return new SentVideoCallHolder(inflater.inflate(R.layout.row_sent_video_call, parent, false));
            }
            case 15: {
                return new ReceivedVideoCallHolder(inflater.inflate(R.layout.row_received_video_call, parent, false));
            }
            case TYPE_RECEIVED_CMD_PAIR: {
                return new ReceivedProfileViewHolder(inflater.inflate(R.layout.row_received_cmd_pair, parent, false));
            }
            case TYPE_SENT_CMD_PAIR: {
                return new SentProfileViewHolder(inflater.inflate(R.layout.row_sent_cmd_pair, parent, false));
            }
            case TYPE_RECEIVED_CMD_GREET: {
                return new ReceivedSayHiViewHolder(inflater.inflate(R.layout.row_received_cmd_greet, parent, false));
            }
            case 21: {
                return new SayHiViewHolder(inflater.inflate(R.layout.row_sent_cmd_greet, parent, false));
            }
            case TYPE_GROUP_HINT: {
                return new GroupNoticeAltHolder(inflater.inflate(R.layout.row_group_hint, parent, false));
            }
            case TYPE_RECEIVED_GIFT: {
                return new ReceivedGiftHolder(inflater.inflate(R.layout.row_received_gift, parent, false));
            }
            case TYPE_SENT_GIFT: {
                return new SentGiftHolder(inflater.inflate(R.layout.row_sent_gift, parent, false));
            }
            case TYPE_RECEIVED_PACKET: {
                return new ReceivedPacketHolder(inflater.inflate(R.layout.row_received_packet, parent, false));
            }
            case TYPE_SENT_PACKET: {
                return new SentPacketHolder(inflater.inflate(R.layout.row_sent_packet, parent, false));
            }
            case TYPE_HINT_RED_PACKET: {
                return new GroupNoticeHolder(inflater.inflate(R.layout.row_hint_red_packet, parent, false));
            }

            case TYPE_RECEIVED_SHARE: {
                return new ReceivedShareHolder(inflater.inflate(R.layout.row_received_chat_share, parent, false));
            }
            case TYPE_SENT_SHARE: {
                return new SentShareHolder(inflater.inflate(R.layout.row_sent_chat_share, parent, false));
            }
            case TYPE_RECEIVED_SHARE_USER: {
                return new ReceiveCardViewHolder(inflater.inflate(R.layout.row_received_chat_share_user, parent, false));
            }
            case TYPE_SENT_SHARE_USER: {
                return new SendCardViewHolder(inflater.inflate(R.layout.row_sent_chat_share_user, parent, false));
            }
            case TYPE_SENT_CLASSIFY_ITEM: {
                return new SentClassifyViewHolder(inflater.inflate(R.layout.row_send_classify_item, parent, false));
            }
            case TYPE_RECV_CLASSIFY_ITEM: {
                return new ClassifyViewHolder(inflater.inflate(R.layout.row_recv_classify_item, parent, false));
            }
            case TYPE_LOCAL_CLASSIFY_INFO: {
                return new ClassifyViewHolder2(inflater.inflate(R.layout.raw_local_classify_info, parent, false));
            }
            case 37: {
                return new ServicePushViewHolder(inflater.inflate(R.layout.row_push_template, parent, false));
            }
            case 38: {
                return new MixedViewHolder(inflater.inflate(R.layout.row_mixed_push, parent, false));
            }
            case 39: {
                return new KeyWordReplyView(inflater.inflate(R.layout.row_keyword_reply, parent, false));
            }
            case 40:{
                return new RecallHintHolder(inflater.inflate(R.layout.row_recall,parent,false));
            }
            case 41:{
                return new MeetTipsHolder(inflater.inflate(R.layout.row_meet_tips,parent,false));
            }
            case 42:{
                return new HintViewHolder(inflater.inflate(R.layout.row_sensitive_hint,parent,false));
            }
        }
        return null;
    }
}
