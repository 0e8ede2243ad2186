package com.evvilia.activity.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Chat.ServiceDetailActivity;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.evvilia.activity.entity.chat.ChatAdminDirectEntity;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.util.SmileUtils;
import com.qianfan.qfim.core.QfImManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.qianfanyun.base.util.AvatarLoader;
import com.qianfanyun.base.util.DigitsUtil;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.FeatureFlagUtil;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int LOAD_LIMIT = 10;
    public static final int REQUEST_PREVIEW = 31;
    public static final int REQUEST_SHARE = 32;
    public static final int TYPE_FORWARD = 28;
    public static final int TYPE_GROUP_HINT = 22;
    public static final int TYPE_HINT_RED_PACKET = 27;
    public static final int TYPE_LINK = 29;
    public static final int TYPE_MEDIA = 30;
    public static final int TYPE_RECALL = 26;
    public static final int TYPE_SERVICE_PUSH = 21;
    public static final int TYPE_TEXT = 2;
    public static Context appContext;
    public final AppCompatActivity activity;
    public boolean isEditMode;
    public final String nickname;
    public final String uid;
    public static final int MSG_SCROLL_BOTTOM = 16;
    public final LayoutInflater inflater;
    public final String chatId;
    public final String avatarUrl;
    public final String chatAvatarUrl;
    public final Handler handler;
    public int originalPosition = -1;
    public ProgressDialog progressDialog;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();

    public class RecallMenuItem implements ChatLongClickPopupWindow.PopupItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage qfMessage) {
            this.message = qfMessage;
        }

        @Override
        @NonNull
        public String getText() {
            return "撤回";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                            QfImManager.instance.recallPrivateMessage(RecallMenuItem.this.message);
                        } else {
                            QfImManager.instance.recallGroupMessage(RecallMenuItem.this.message);
                        }
                    }
                }
            };
        }
    }

    public final void bindSendCard(RecyclerView.ViewHolder viewHolder, int i, final QfMessage qfMessage) {
        final String appJnsUrl;
        try {
            final SendCardViewHolder sendCardViewHolder = (SendCardViewHolder) viewHolder;
            bindTimestamp2(sendCardViewHolder.timestamp, i);
            bindHeadImage(sendCardViewHolder.headImage);
            updateSendStatus(i, sendCardViewHolder.pictureSending, sendCardViewHolder.pictureSendFail);
            try {
                if (qfMessage.containsKey("shareInfo")) {
                    JSONObject jsonObjectExt = qfMessage.getJsonObjectExt("shareInfo");
                    String string = jsonObjectExt.has("shareTitle") ? jsonObjectExt.getString("shareTitle") : "";
                    String string2 = jsonObjectExt.has("shareImageURL") ? jsonObjectExt.getString("shareImageURL") : "";
                    if ((jsonObjectExt.has("is_user") ? jsonObjectExt.getInt("is_user") : 1) == 1) {
                        sendCardViewHolder.message.setText("个人名片");
                    } else {
                        sendCardViewHolder.message.setText("企业名片");
                    }
                    if (jsonObjectExt.has("shareDirect")) {
                        appJnsUrl = jsonObjectExt.getString("shareDirect");
                    } else {
                        appJnsUrl = "";
                    }
                    sendCardViewHolder.userName.setText(string);
                    if (!TextUtils.isEmpty(string2)) {
                        imageloader.ImageLoader.instance.loadUrl(sendCardViewHolder.pictureAvatar, string2, imageloader.ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else {
                        imageloader.ImageLoader.instance.loadResource(sendCardViewHolder.pictureAvatar, R.mipmap.ic_launcher, imageloader.ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    }
                    sendCardViewHolder.v_header_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JumpUtils.jump(ChatActivityAdapter.getAppContext(), appJnsUrl, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendCardViewHolder.v_header_image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setType(2).addItem(new QuoteMenuItem(qfMessage)).addItem(new DeleteMenuItem(qfMessage)).addItem(new RecallMenuItem(qfMessage)).show(sendCardViewHolder.v_header_image);
                    return true;
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void bindServicePush2(RecyclerView.ViewHolder viewHolder, int i, QfMessage qfMessage) {
        ServicePushViewHolder servicePushViewHolder = (ServicePushViewHolder) viewHolder;
        bindTimestamp2(servicePushViewHolder.timestamp, i);
        final ServicePushTemplateEntity servicePushTemplateEntity = JSON.parseObject(qfMessage.getStringExt("showData"), ServicePushTemplateEntity.class);
        servicePushViewHolder.title.setText(servicePushTemplateEntity.getTitle());
        servicePushViewHolder.date.setText(servicePushTemplateEntity.getDate());
        if (servicePushTemplateEntity.getSetting() != null && servicePushTemplateEntity.getSetting().size() > 0) {
            servicePushViewHolder.recyclerView.setVisibility(0);
            servicePushViewHolder.getTemplateAdapter().setData(servicePushTemplateEntity.getSetting());
        } else {
            servicePushViewHolder.recyclerView.setVisibility(8);
        }
        if (!TextUtils.isEmpty(servicePushTemplateEntity.getContent())) {
            servicePushViewHolder.content.setVisibility(0);
            servicePushViewHolder.content.setText(servicePushTemplateEntity.getContent());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) servicePushViewHolder.content.getLayoutParams();
            if (servicePushViewHolder.recyclerView.getVisibility() == 8) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = (int) FeatureFlagUtil.getDimension(R.dimen.template_content_margin_top);
            }
        } else {
            servicePushViewHolder.content.setVisibility(8);
        }
        if (!TextUtils.isEmpty(servicePushTemplateEntity.getUrl())) {
            servicePushViewHolder.detailLayout.setVisibility(0);
            servicePushViewHolder.divider.setVisibility(0);
            servicePushViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpUtils.jump(ChatActivityAdapter.getAppContext(), servicePushTemplateEntity.getUrl(), false);
                }
            });
            return;
        }
        servicePushViewHolder.detailLayout.setVisibility(8);
        servicePushViewHolder.divider.setVisibility(8);
    }

    public final void bindReceiveCard(RecyclerView.ViewHolder viewHolder, int i, final QfMessage qfMessage) {
        final String appJnsUrl;
        try {
            final ReceiveCardViewHolder receiveCardViewHolder = (ReceiveCardViewHolder) viewHolder;
            bindTimestamp2(receiveCardViewHolder.timestamp, i);
            bindAvatar(qfMessage, receiveCardViewHolder.avatarView);
            bindNickname(qfMessage, receiveCardViewHolder.receiveName);
            try {
                if (qfMessage.containsKey("shareInfo")) {
                    JSONObject jsonObjectExt = qfMessage.getJsonObjectExt("shareInfo");
                    if (jsonObjectExt != null) {
                        String string = jsonObjectExt.has("shareTitle") ? jsonObjectExt.getString("shareTitle") : "";
                        String string2 = jsonObjectExt.has("shareImageURL") ? jsonObjectExt.getString("shareImageURL") : "";
                        if ((jsonObjectExt.has("is_user") ? jsonObjectExt.getInt("is_user") : 1) == 1) {
                            receiveCardViewHolder.message.setText("个人名片");
                        } else {
                            receiveCardViewHolder.message.setText("企业名片");
                        }
                        if (jsonObjectExt.has("shareDirect")) {
                            appJnsUrl = jsonObjectExt.getString("shareDirect");
                        } else {
                            appJnsUrl = "";
                        }
                        receiveCardViewHolder.userName.setText(string);
                        if (!TextUtils.isEmpty(string2)) {
                            imageloader.ImageLoader.instance.loadUrl(receiveCardViewHolder.avatar, string2, imageloader.ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        } else {
                            imageloader.ImageLoader.instance.loadResource(receiveCardViewHolder.avatar, R.mipmap.ic_launcher, imageloader.ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        }
                        receiveCardViewHolder.cardRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                JumpUtils.jump(ChatActivityAdapter.getAppContext(), appJnsUrl, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            receiveCardViewHolder.cardRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setType(1).addItem(new QuoteMenuItem(qfMessage)).addItem(new DeleteMenuItem(qfMessage)).show(receiveCardViewHolder.cardRow);
                    return true;
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static class ReceiveCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView avatarView;
        public LinearLayout cardRow;
        public TextView timestamp;
        public TextView userName;
        public TextView receiveName;
        public TextView message;

        public ReceiveCardViewHolder(View view) {
            super(view);
            this.avatarView = (ImageView) view.findViewById(R.id.iv_userhead);
            this.timestamp = (TextView) view.findViewById(R.id.timestamp);
            this.avatar = (ImageView) view.findViewById(R.id.smv_avatar);
            this.receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            this.userName = (TextView) view.findViewById(R.id.tv_user_name);
            this.cardRow = (LinearLayout) view.findViewById(R.id.row_recv_pic);
            this.message = (TextView) view.findViewById(R.id.tv_msg);
        }
    }

    public final void bindReceiveText(RecyclerView.ViewHolder viewHolder, int i, QfMessage qfMessage) {
        try {
            ReceiveTextViewHolder receiveTextViewHolder = (ReceiveTextViewHolder) viewHolder;
            bindTimestamp2(receiveTextViewHolder.timestamp, i);
            bindAvatar(qfMessage, receiveTextViewHolder.userHead);
            bindNickname(qfMessage, receiveTextViewHolder.receiveName);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String messageText = "";
            if (getItemViewType(i) == 0) {
                if (qfMessage.getContentObject() instanceof QfTextMessageContent) {
                    messageText = ((QfTextMessageContent) qfMessage.getContentObject()).getMessageText();
                }
            } else {
                messageText = JSON.parseObject(qfMessage.getStringExt("showData"), ServicePushTextEntity.class).getContent();
            }
            if (messagelimit.MessageLimitUtil.isLimited(qfMessage)) {
                String stringExt = qfMessage.getStringExt("limitedStr");
                if (TextUtils.isEmpty(stringExt)) {
                    stringExt = "暂不支持此类型消息";
                }
                spannableStringBuilder = SmileUtils.getSmiledText(appContext, stringExt);
            } else {
                spannableStringBuilder = SmileUtils.getSmiledText(appContext, messageText, receiveTextViewHolder.content, R.color.color_15bfff);
            }
            try {
                JSONArray jsonArrayExt = qfMessage.getJsonArrayExt("redirct");
                try {
                    // turn every redirect entry into a clickable link inside the text
                    if (jsonArrayExt != null) {
                        for (ChatAdminDirectEntity chatAdminDirectEntity : JSON.parseArray(jsonArrayExt.toString(), ChatAdminDirectEntity.class)) {
                            DigitsUtil.addRedirectLink(appContext, receiveTextViewHolder.content, spannableStringBuilder, chatAdminDirectEntity.getRedirect_name(), chatAdminDirectEntity.getRedirct_url(), R.color.color_15bfff);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            receiveTextViewHolder.content.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            showTextSelectMenu(qfMessage, receiveTextViewHolder.content, i, false);
            bindReferenceLayout(receiveTextViewHolder.layoutReference, qfMessage);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public final void bindSendText(RecyclerView.ViewHolder viewHolder, int i, QfMessage qfMessage) {
        try {
            SendTextViewHolder sendTextViewHolder = (SendTextViewHolder) viewHolder;
            bindTimestamp2(sendTextViewHolder.time, i);
            bindHeadImage(sendTextViewHolder.head);
            bindText(sendTextViewHolder.ack_text, sendTextViewHolder.delivered_text, qfMessage);
            updateSendStatus(i, sendTextViewHolder.sendingProgress, sendTextViewHolder.send_fail_icon);
            bindReferenceLayout(sendTextViewHolder.layoutReference, qfMessage);
            String messageText = ((QfTextMessageContent) qfMessage.getContentObject()).getMessageText();
            SpannableStringBuilder spannableStringBuilder;
            if (messageText.matches(appContext.getResources().getString(R.string.chat_file))) {
                spannableStringBuilder = SmileUtils.getSmiledText(appContext, messageText.replace(appContext.getResources().getString(R.string.chat_file), appContext.getResources().getString(R.string.replace_chat_error)));
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_map))) {
                spannableStringBuilder = SmileUtils.getSmiledText(appContext, messageText.replace(appContext.getResources().getString(R.string.chat_map), appContext.getResources().getString(R.string.replace_chat_error)));
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_picture))) {
                spannableStringBuilder = SmileUtils.getSmiledText(appContext, messageText.replace(appContext.getResources().getString(R.string.chat_picture), appContext.getResources().getString(R.string.replace_chat_error)));
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_voice))) {
                spannableStringBuilder = SmileUtils.getSmiledText(appContext, messageText.replace(appContext.getResources().getString(R.string.chat_voice), appContext.getResources().getString(R.string.replace_chat_error)));
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_video))) {
                spannableStringBuilder = SmileUtils.getSmiledText(appContext, messageText.replace(appContext.getResources().getString(R.string.chat_video), appContext.getResources().getString(R.string.replace_chat_error)));
            } else if (messagelimit.MessageLimitUtil.isLimited(qfMessage)) {
                String stringExt = qfMessage.getStringExt("limitedStr");
                if (TextUtils.isEmpty(stringExt)) {
                    stringExt = "暂不支持此类型消息";
                }
                spannableStringBuilder = SmileUtils.getSmiledText(appContext, stringExt);
            } else {
                spannableStringBuilder = SmileUtils.getSmiledText(appContext, messageText, sendTextViewHolder.content, R.color.color_b0edff);
            }
            sendTextViewHolder.content.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            showTextSelectMenu(qfMessage, sendTextViewHolder.content, i, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindTimestamp2(TextView textView, int i) {
        bindTimestamp(textView, i);
    }

    public final void bindAvatar(final QfMessage qfMessage, ImageView imageView) {
        String stringExt = qfMessage.getStringExt("from_avatar");
        if (!TextUtils.isEmpty(this.avatarUrl) && qfMessage.getChat_type() == 1) {
            AvatarLoader.instance.load(imageView, Uri.parse("" + this.avatarUrl));
        } else {
            AvatarLoader.instance.load(imageView, Uri.parse("" + stringExt));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChatActivityAdapter.getSelectedPosition(ChatActivityAdapter.this) < 0) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", qfMessage.getStringExt("from_uid"));
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                    return;
                }
                Intent intent2 = new Intent(ChatActivityAdapter.getAppContext(), ServiceDetailActivity.class);
                intent2.putExtra("service_id", ChatActivityAdapter.getSelectedPosition(ChatActivityAdapter.this));
                ChatActivityAdapter.getAppContext().startActivity(intent2);
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (qfMessage.getChat_type() != 1) {
                    String stringExt2 = qfMessage.getStringExt("from_nickname");
                    String stringExt3 = qfMessage.getStringExt("from_uid");
                    if (ChatActivityAdapter.getPairListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getPairListener(ChatActivityAdapter.this).onPair(stringExt3, stringExt2);
                        return true;
                    }
                    return true;
                }
                return true;
            }
        });
    }

    public class QuoteMenuItem implements ChatLongClickPopupWindow.PopupItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage qfMessage) {
            this.message = qfMessage;
        }

        @Override
        @NonNull
        public String getText() {
            return "引用";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivityAdapter.this.notifyCopyListeners();
                    if (ChatActivityAdapter.getMessageListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getMessageListener(ChatActivityAdapter.this).onQuote(QuoteMenuItem.this.message);
                    }
                }
            };
        }
    }
}
