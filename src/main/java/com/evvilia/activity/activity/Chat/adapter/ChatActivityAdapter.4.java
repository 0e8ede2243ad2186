package com.evvilia.activity.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;

import com.alibaba.fastjson.JSON;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.evvilia.activity.activity.Pai.LocationMapHelper;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.util.LatLng;
import com.qianfan.qfim.core.QfImManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import com.qianfanyun.base.util.UriImageLoader;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.SelectTextHelper;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtil;

import config.AppConfig;

import imageloader.ImageLoader;
import imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

import session.UserSession;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Map<String, VoicePlayClickListener> voicePlayers = new HashMap<>();
    /**
     * 保存语音播放view的集合
     */
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();

    public static final String TAG = "ChatActivityAdapter";

    /**
     * View type constants must stay distinct from one another, because RecyclerView picks holders
     * by these values.
     */
    public static final int TYPE_RECEIVED_TEXT = 0;

    public static final int TYPE_IMAGE = 1;

    public static final int TYPE_SENT_TEXT = 2;

    public static final int TYPE_SENT_VIDEO = 8;

    public static final int TYPE_RECEIVED_VIDEO = 9;

    public static final int LOAD_LIMIT = 10;

    public static final int TYPE_RECEIVED_FILE = 11;

    public static final int TYPE_SENT_VOICE_CALL = 12;

    public static final int TYPE_RECEIVED_VOICE_CALL = 13;

    public static final int VIEW_TYPE_SENT_VOICE = 14;

    public static final int VIEW_TYPE_RECEIVED_MISC = 15;

    public static final int MSG_SCROLL_BOTTOM = 16;

    public static final int TYPE_GROUP_HINT = 22;

    public static final int REQUEST_PREVIEW = 31;

    public static final int REQUEST_SHARE = 32;

    public final Handler handler;

    public final String chatId;

    public final String nickname;

    public final String avatarUrl;

    public final String avatarUrl2;

    public final String currentUserId;

    public final ClipboardManager clipboardManager;

    public final LayoutInflater inflater;

    public final AppCompatActivity activity;

    public final float maxHeight;

    public boolean isEditMode;

    /**
     * A Hashtable, so individual put, get and remove calls are synchronized.
     */
    public final Map<String, Timer> timers = new Hashtable<>();

    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();

    public int tipsPosition;

    public Custom2btnDialog confirmDialog;

    public static Context appContext;

    /**
     * -1 until setSelectedPosition is called.
     */
    public int selectedPosition = -1;

    public List<QfMessage> messages = new ArrayList<>();

    public ProgressDialog progressDialog;

    public String copyContent;

    public String extraText;

    public String draftText = "";

    public class LocationClickListener implements View.OnClickListener {

        public LatLng latLng;

        public String address;

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View view) {
            // Rapid repeat taps are ignored. Coordinates are passed as decimal strings, for
            // example 31.2 becomes "31.2". latLng must be non-null. The result callback ignores
            // the returned data.
            if (ClickUtils.isFastClick()) return;
            LocationMapHelper.showLocation(getAppContext(), "" + latLng.latitude, "" + latLng.longitude, address, true,"聊天发送位置信息", new ResultCallback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData mapAddressResultData) {

                }
            });
        }


    }

    public static class LocationReceivedHolder extends RecyclerView.ViewHolder {

        public TextView receiveName;

        public TextView timeView;

        public ImageView avatarView;

        public TextView locationText;

        public RelativeLayout locationLayout;

        public LocationReceivedHolder(View itemView) {
            super(itemView);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            timeView = itemView.findViewById(R.id.timestamp);
            avatarView = itemView.findViewById(R.id.iv_userhead);
            locationText = itemView.findViewById(R.id.tv_location);
            locationLayout = itemView.findViewById(R.id.rel_location);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copy listeners are notified before the quote is handed on. Without a
                    // QuoteListener, the quote item does nothing further.
                    notifyCopyListeners();
                    if (getMessageListener(ChatActivityAdapter.this) != null) {
                        getMessageListener(ChatActivityAdapter.this).onQuote(message);
                    }

                }
            };
        }

    }


    public void setQuoteListener(QuoteListener messageListener) {
        this.messageListener = messageListener;
    }

    public QuoteListener messageListener;


    public void setPairListener(MediaSaveCallback pairListener) {
        this.pairListener = pairListener;
    }

    public MediaSaveCallback pairListener;

    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing is recalled when there is no conversation. Conversation type 1 uses
                    // the private recall; every other type uses the group recall.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                            QfImManager.INSTANCE.recallPrivateMessage(message);
                        } else {
                            QfImManager.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }


    public final void bindReceivedLocation(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        final LocationReceivedHolder locationReceivedHolder = (LocationReceivedHolder) holder;
        bindTimestamp2(locationReceivedHolder.timeView, position);
        bindAvatar(message, locationReceivedHolder.avatarView);
        bindNickname(message, locationReceivedHolder.receiveName);
        // The content object must be a QfLocationMessageContent, or the cast throws. The view type
        // must therefore match the message content.
        QfLocationMessageContent qfLocationMessageContent = (QfLocationMessageContent) message.getContentObject();
        String address = qfLocationMessageContent.getAddress();
        double longitude = qfLocationMessageContent.getLng();
        double latitude = qfLocationMessageContent.getLat();
        locationReceivedHolder.locationText.setText(address);
        LatLng latLng = new LatLng(latitude, longitude);
        locationReceivedHolder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));
        // Returning true consumes the long press, so the location click does not also fire.
        // Received locations get style 1 without Recall.
        locationReceivedHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(getAppContext()).setStyle(1)
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteMenuItem(message))
                        .show(locationReceivedHolder.locationLayout);
                return true;
            }
        });
    }

    /**
     * Builds the free-copy selection on a text bubble. appContext must already be set, because it
     * is used for colours. canRecall picks popup style 2 and adds Recall; otherwise style 1 is
     * used without it. This matches the received and sent location menus. If building throws, the
     * exception is printed and no selection menu appears.
     */
    public void showTextSelectMenu(final QfMessage message, final TextView textView, final int position, final boolean canRecall) {
        try {
            new SelectTextHelper.Builder(textView)
                    .setCursorHandleColor(ContextCompat.getColor(appContext, R.color.color_ff5964))
                    .setCursorHandleSize(12.0F)
                    .setSelectedColor(ContextCompat.getColor(appContext, R.color.label_unselected))
                    .setSelectAll(true)
                    .setSelectedAllNoPop(false)
                    .setScrollShow(false)
                    .setMagnifierShow(false)
                    .setPopDelay(2)
                    .build()
                    .setSelectListener(new SelectTextHelper.OnSelectListener() {
                        @Override
                        public void onShowCustomPop() {
                            ChatLongClickPopupWindow windowItem = ChatLongClickPopupWindow.with(getAppContext()).setStyle(canRecall ? 2 : 1)
                                    .addItem(new CopyMenuItem())
                                    .addItem(new QuoteMenuItem(message))
                                    .addItem(new DeleteMenuItem(message));
                            if (canRecall) {
                                windowItem.addItem(new RecallMenuItem(message));
                            }
                            windowItem.show(textView);
                        }

                        @Override
                        public void onDismissCustomPop() {
                            LogUtil.debug("====", "onDismissCustomPop--" + getCopyListeners().size());
                        }

                        @Override
                        public void onClickUrl(@Nullable String url) {
                            LogUtil.debug("====", "onClickUrl--" + getCopyListeners().size());
                        }

                        @Override
                        public void onTextSelected(@Nullable String text) {
                            // A null selection is stored as the text "null", because of the string
                            // concatenation.
                            setCopyContent(ChatActivityAdapter.this, "" + text);
                        }

                        @Override
                        public void onSelectAllShowCustomPop() {
                            LogUtil.debug("====", "onSelectAllShowCustomPop--" + getCopyListeners().size());
                        }

                        @Override
                        public void onLongClick(@Nullable View view, SelectTextHelper helper) {
                            LogUtil.debug("====", "onLongClick--" + getCopyListeners().size());
                            // Each long press registers its helper in the copy listeners. onReset
                            // clears them all, so the list holds only helpers from the current
                            // selection session.
                            getCopyListeners().add(helper);
                        }

                        @Override
                        public void onScrolling() {
                            LogUtil.debug("====", "onScrolling--" + getCopyListeners().size());
                        }

                        @Override
                        public void onReset() {
                            LogUtil.debug("====", "onReset--" + getCopyListeners().size());

                            getCopyListeners().clear();
                        }

                        @Override
                        public void onClick(@Nullable View tv, @Nullable String selectText) {
                            LogUtil.debug("====", "onClick--" + getCopyListeners().size());
                        }

                        @Override
                        public void onDismiss() {
                            LogUtil.debug("====", "onDismiss--" + getCopyListeners().size());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public final void bindSentLocation(RecyclerView.ViewHolder holder, final int position, QfMessage message) {

        final SentLocationViewHolder sentLocationViewHolder = (SentLocationViewHolder) holder;
        bindTimestamp2(sentLocationViewHolder.time, position);
        bindHeadImage(sentLocationViewHolder.headImage);
        bindText(sentLocationViewHolder.ack, sentLocationViewHolder.delivered, message);
        QfLocationMessageContent qfLocationMessageContent = (QfLocationMessageContent) message.getContentObject();
        String address = qfLocationMessageContent.getAddress();
        double longitude = qfLocationMessageContent.getLng();
        double latitude = qfLocationMessageContent.getLat();
        sentLocationViewHolder.locationText.setText(address);
        LatLng latLng = new LatLng(latitude, longitude);
        sentLocationViewHolder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));
        sentLocationViewHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(getAppContext()).setStyle(2)
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteMenuItem(message))
                        .addItem(new RecallMenuItem(message))
                        .show(sentLocationViewHolder.locationLayout);
                return true;
            }
        });
        updateSendStatus(position, sentLocationViewHolder.sendingProgress, sentLocationViewHolder.statusIcon);
    }

    /**
     * Sizes a voice bubble from its length in seconds, working in pixels. Examples: 10 s gives
     * 60dp + 10 × 2dp = 80dp. 60 s gives 60dp + 120dp = 180dp, which equals the fixed width used
     * past 60 s, so the width does not jump at the cap. Because each dp value is converted and
     * rounded separately, the pixel result can differ by a pixel or so.
     */
    public final void setVoiceBubbleWidth(int time, RelativeLayout voice) {
        // The bubble must already have RelativeLayout.LayoutParams, or the cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voice.getLayoutParams();
        int i = DensityUtil.dip2px(appContext, 60.0F);
        int s = DensityUtil.dip2px(appContext, 2.0F);
        // up to 2 seconds keeps the minimum width, longer clips grow until the 60 second cap
        if (time > 2) {
            if (time <= 60) {
                i += time * s;
            } else {
                i = DensityUtil.dip2px(appContext, 180.0F);
            }
        }
        layoutParams.width = i;
        voice.setLayoutParams(layoutParams);
    }

    /**
     * Delegates to updateSendState with the same arguments.
     */
    public final void updateSendStatus(int position, ProgressBar sendingProgress, ImageView statusIcon) {
        updateSendState(position, sendingProgress, statusIcon);

    }


    public void setStringListener(ChatEventListener chatEventListener) {
        this.listener2 = chatEventListener;
    }

    public ChatEventListener listener2;



    public interface ChatEventListener {

        void onStringSelected(String filePath);
    }

    public interface QuoteListener {

        void onQuote(QfMessage qfMessage);
    }

    public interface MediaSaveCallback {

        void onPair(String message1, String message2);
    }

    public final void bindServicePush(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        MixedViewHolder mixedViewHolder = (MixedViewHolder) holder;
        // showData is parsed as an array. The service message id is then stamped onto every entry
        // before any click listener reads it. With an empty array nothing below is bound, and the
        // recycled holder keeps its earlier image and titles.
        List<ServicePushMixedEntity> list = JSON.parseArray(message.getStringExt("showData"), ServicePushMixedEntity.class);
        bindTimestamp2(mixedViewHolder.timestamp, position);
        final String serviceId = message.getStringExt("service_message_id");
        for (ServicePushMixedEntity mixedEntity : list) {
            mixedEntity.setService_message_id(serviceId);
        }
        if (list.size() > 0) {
            final ServicePushMixedEntity first = list.get(0);
            ImageLoader.INSTANCE.loadImage(mixedViewHolder.topImage,
                    first.getIcon(), ImageOptions.Companion.builder()
                            .placeholder(R.color.color_c3c3c3)
                            .error(R.color.color_c3c3c3).crossFade(true).build());
            mixedViewHolder.topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryPointManager.getInstance().toutiaoClick(first.getId(),"" + first.getService_message_id()); //埋点
                    JumpUtils.jump(getAppContext(), first.getDirect(), false);
                }
            });
            // A single entry shows its title outside the image and hides the nested list. With
            // more entries the title sits inside the image and the rest go to the nested adapter.
            // For example, 4 entries put entry 0 on top and entries 1 to 3 in the list. subList is
            // a view backed by list, not a copy.
            if (list.size() == 1) {
                mixedViewHolder.topInnerTitle.setVisibility(View.GONE);
                mixedViewHolder.topOuterTitle.setVisibility(View.VISIBLE);
                mixedViewHolder.topOuterTitle.setText(first.getTitle());
                mixedViewHolder.topOuterTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuryPointManager.getInstance().toutiaoClick(first.getId(),"" + first.getService_message_id()); //埋点
                        JumpUtils.jump(getAppContext(), first.getDirect(), false);
                    }
                });
                mixedViewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                mixedViewHolder.topOuterTitle.setVisibility(View.GONE);
                mixedViewHolder.topInnerTitle.setVisibility(View.VISIBLE);
                mixedViewHolder.topInnerTitle.setText(first.getTitle());
                mixedViewHolder.recyclerView.setVisibility(View.VISIBLE);
                mixedViewHolder.getMixedAdapter().setData(list.subList(1, list.size()));
            }
        }
    }

    public final void bindReceivedEncounter(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            ReceivedProfileViewHolder profileViewHolder = (ReceivedProfileViewHolder) holder;
            // The name defaults to chatId and is replaced only when the encounter carries
            // from_nickname. The avatar works the same way: the message's from_avatar is replaced
            // by the encounter's own from_avatar when that key is present.
            String nickname = chatId;
            bindTimestamp2(profileViewHolder.timestamp, position);
            JSONObject encounter = message.getJsonObjectExt("encounter");
            String heAvatar = message.getStringExt("from_avatar");
            String age;
            String height;
            String redirectUrl;
            if (encounter != null) {
                // org.json getString throws when a key is absent. So age, distance and height must
                // all be present, even though the distance value is discarded. A missing key jumps
                // to the outer catch, leaving the rest of the row unbound.
                age = encounter.getString("age");
                encounter.getString("distance");
                height = encounter.getString("height");
                if (encounter.has("from_nickname")) {
                    nickname = encounter.getString("from_nickname");
                }
                if (encounter.has("from_avatar")) {
                    heAvatar = encounter.getString("from_avatar");
                }
                redirectUrl = encounter.has("redirect_url") ? encounter.getString("redirect_url") : "";
                if (age == null) {
                    age = "";
                }
                if (height == null) {
                    height = "";
                }
            } else {
                redirectUrl = "";
                age = "";
                height = "";
            }
            UriImageLoader centerCrop = UriImageLoader.INSTANCE;
            // Concatenating with "" turns a null URL into the text "null", so Uri.parse always
            // receives a non-null string.
            centerCrop.load(profileViewHolder.myHeader, Uri.parse("" + avatarUrl2));
            centerCrop.load(profileViewHolder.heHeader, Uri.parse("" + heAvatar));
            centerCrop.load(profileViewHolder.userHead, Uri.parse("" + avatarUrl));
            profileViewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(getAppContext(), PersonHomeActivity.class);
                    it.putExtra("uid", "" + getOwnerId(ChatActivityAdapter.this));
                    getAppContext().startActivity(it);
                }
            });
            final String url = redirectUrl;
            profileViewHolder.picLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An empty redirect_url opens the other user's home page with enter_type
                        // "enter_jiayou". Any other value goes through JumpUtils. Failures in
                        // either path are caught here, so a tap never crashes the row.
                        if (StringUtil.isEmpty(url)) {
                            Intent it = new Intent(getAppContext(), PersonHomeActivity.class);
                            it.putExtra("uid", getOwnerId(ChatActivityAdapter.this));
                            it.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(it);
                        } else {
                            JumpUtils.jump(getAppContext(), url, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The age and its divider line are hidden together when the age is empty or the
            // literal "0岁".
            if (("0岁".equals(age) || StringUtil.isEmpty(age))) {
                profileViewHolder.age.setVisibility(View.GONE);
                profileViewHolder.line.setVisibility(View.GONE);
            } else {
                profileViewHolder.age.setVisibility(View.VISIBLE);
                profileViewHolder.line.setVisibility(View.VISIBLE);
                profileViewHolder.age.setText(age);
            }
            Spanned spanned = Html.fromHtml("你和 <b><font>" + nickname + "</font></b> 互相喜欢了对方");
            profileViewHolder.pairDesc.setText(spanned);
            profileViewHolder.height.setText(height);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSentEncounter(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            SentProfileViewHolder profileViewHolder = (SentProfileViewHolder) holder;
            bindTimestamp2(profileViewHolder.timestamp, position);
            bindText(profileViewHolder.ack, profileViewHolder.delivered, message);
            updateSendStatus(position, profileViewHolder.sendingProgress, profileViewHolder.statusIcon);
            JSONObject encounter = message.getJsonObjectExt("encounter");
            String age;
            String height;
            String redirectUrl;
            // Same parsing rules as the received card: age, distance and height are required keys
            // whenever encounter exists.
            if (encounter != null) {
                age = encounter.getString("age");
                encounter.getString("distance");
                height = encounter.getString("height");
                redirectUrl = encounter.has("redirect_url") ? encounter.getString("redirect_url") : "";
                if (age == null) {
                    age = "";
                }
                if (height == null) {
                    height = "";
                }
            } else {
                redirectUrl = "";
                age = "";
                height = "";
            }
            // The sent card takes the partner avatar from to_avatar. It shows the current user's
            // avatarUrl2 both as the row head and in the pair image.
            String heAvatar = message.getStringExt("to_avatar");
            UriImageLoader centerCrop = UriImageLoader.INSTANCE;
            centerCrop.load(profileViewHolder.userHead, Uri.parse("" + avatarUrl2));
            centerCrop.load(profileViewHolder.myHeader, Uri.parse("" + avatarUrl2));
            centerCrop.load(profileViewHolder.heHeader, Uri.parse("" + heAvatar));
            // Tapping the row head opens the logged-in user's own page. The picture still targets
            // the chat owner.
            profileViewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(getAppContext(), PersonHomeActivity.class);
                    it.putExtra("uid", "" + UserSession.getInstance().getUid());
                    getAppContext().startActivity(it);
                }
            });
            final String url = redirectUrl;
            profileViewHolder.picLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (StringUtil.isEmpty(url)) {
                            Intent it = new Intent(getAppContext(), PersonHomeActivity.class);
                            it.putExtra("uid", getOwnerId(ChatActivityAdapter.this));
                            it.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(it);
                        } else {
                            JumpUtils.jump(getAppContext(), url, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            if (("0岁".equals(age) || StringUtil.isEmpty(age))) {
                profileViewHolder.age.setVisibility(View.GONE);
                profileViewHolder.line.setVisibility(View.GONE);
            } else {
                profileViewHolder.age.setVisibility(View.VISIBLE);
                profileViewHolder.line.setVisibility(View.VISIBLE);
                profileViewHolder.age.setText(age);
            }
            Spanned spanned = Html.fromHtml("你和 <b><font>" + chatId + "</font></b> 互相喜欢了对方");
            profileViewHolder.pairDesc.setText(spanned);


            profileViewHolder.height.setText(height);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    // Shows one of the two status labels only for sent single-chat messages when the app setting is on.
    public final void updateReadStatus(TextView ackView, TextView deliveredView, QfMessage message) {
        if (AppConfig.getInstance().getReadStatusMode() == 1 && message.getChat_type() == 1 && message.getSend_status() == 2) {
            // A status of 1 shows deliveredView and any other status shows ackView. Hidden labels
            // use INVISIBLE rather than GONE, so they keep their space and the row does not reflow
            // when the label switches.
            if (message.getStatus() != 1) {
                if (deliveredView != null) {
                    deliveredView.setVisibility(View.INVISIBLE);
                }
                if (ackView != null) {
                    ackView.setVisibility(View.VISIBLE);
                }
            } else {
                if (ackView != null) {
                    ackView.setVisibility(View.INVISIBLE);
                }
                if (deliveredView != null) {
                    deliveredView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (ackView != null) {
                ackView.setVisibility(View.INVISIBLE);
            }
            if (deliveredView != null) {
                deliveredView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Only outgoing messages (direct 1) are touched. For any other direction both views keep
     * whatever state the recycled holder had. send_status 2 hides both views. 3 shows the status
     * icon and hides the progress bar. Any other value shows the progress bar. position must be a
     * valid index into messages, or get throws.
     */
    public final void updateSendState(final int position, ProgressBar sendingProgress, ImageView statusIcon) {
        final QfMessage message = messages.get(position);
        if (1 == message.getDirect()) {
            int sendStatus = message.getSend_status();
            if (sendStatus != 2) {
                if (sendStatus != 3) {
                    sendingProgress.setVisibility(View.VISIBLE);
                    statusIcon.setVisibility(View.GONE);
                } else {
                    sendingProgress.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    // The listener keeps the message and the position as they were at bind time
                    // and hands both to dispatchMessageState when the icon is tapped.
                    statusIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dispatchMessageState(ChatActivityAdapter.this, message, position);
                        }
                    });
                }
            } else {
                sendingProgress.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
            }
        }
    }

    public class CopyMenuItem implements ChatLongClickPopupWindow.MenuItem {

        @NonNull
        @Override
        public String getText() {
            return "复制";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies through dispatchCopy using the content held by this adapter.
                    dispatchCopy(ChatActivityAdapter.this);
                }
            };
        }

    }
}
