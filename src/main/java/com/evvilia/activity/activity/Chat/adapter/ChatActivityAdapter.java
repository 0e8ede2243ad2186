/*
 * Renders one conversation's messages in a RecyclerView. getItemViewType sorts each QfMessage by
 * its type, its direction and the ext keys it carries. onCreateViewHolder inflates the matching
 * row holder, and onBindViewHolder passes the row to a bind method that fills in timestamp,
 * avatar, send and read state, content and the long-press menu. The rendered list is held in
 * messages, which is filled only when refreshHandler handles what 0: reloadMessages sorts it,
 * re-inserts the tips row and rebuilds the image-preview lists, and what 1 or 2 then scrolls. Menu
 * items, send callbacks and deletions change the conversation or storage first, then queue those
 * handler messages, so each change reaches the screen through that one reload path.
 */
package com.evvilia.activity.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import messaging.MessageCallback;
import messaging.MessageSender;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evvilia.activity.activity.Chat.ChatActivity;
import com.qianfan.qfim.core.QfImCore;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.util.MediaSaver;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.CopyItem;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LoginStateUtil;
import com.wangjing.utilslibrary.video.VideoUtils;

import dialog.DialogFactory;
import download.DownloadListener;
import download.Downloader;
import config.AppConfig;
import chatstore.ChatStorageCleaner;
import annotations.NonNull2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import okhttp3.Call;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.evvilia.activity.activity.photo.PhotoSeeAndSaveChatActivity;
import com.evvilia.activity.util.JumpUtils;
import com.qianfan.qfim.core.QfImManager;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.StringUtil;
import url.UrlUtils;
import image.ImageLoader;
import image.ImageOptions;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.evvilia.activity.MyApplication;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.LogUtil;
import fileuri.FileUriUtil;
import android.text.Html;
import android.text.Spanned;
import androidx.core.content.ContextCompat;
import callback.ResultCallback;
import com.evvilia.activity.activity.Pai.LocationMapHelper;
import com.evvilia.activity.util.LatLng;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import com.qianfanyun.base.wedgit.freecopy.SelectTextHelper;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import account.UserDataManager;
import com.evvilia.activity.entity.chat.ChatAdminDirectEntity;
import com.evvilia.activity.util.SmileUtils;
import com.evvilia.activity.util.TimeFormatUtil;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.DigitsUtil;
import com.qianfanyun.base.util.RedPacketStore;
import dateutil.DateFormatUtil;
import java.util.Date;
import listener.NoDoubleClickListener;
import messageutil.MessageTypeChecker;
import org.json.JSONArray;
import android.media.MediaPlayer;
import api.ExpressionService;
import callback.HttpCallback;
import network.ApiClient;
import user.UserSession;
import voice.DownloadCallback;
import voice.VoiceDownloader;
import com.evvilia.activity.activity.Pai.VideoPlayActivity;
import com.evvilia.activity.util.MessageSummaryUtil;
import com.evvilia.activity.wedgit.dialog.DisplayTextDialog;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.ImageSaveUtil;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import com.evvilia.activity.activity.Chat.ServiceDetailActivity;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import com.evvilia.activity.wedgit.MaxWidthRecyclerView;
import filesize.FileSizeUtil;
import android.widget.Button;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.FullyLinearLayoutManager;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Rows use many unrelated holder classes, so the adapter is typed on the base
 * RecyclerView.ViewHolder. onBindViewHolder chooses the bind method by testing the holder's class,
 * and each bind method then casts to that class.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View-type ids. The values matter, not the names. getItemViewType returns bare numbers, and
     * onCreateViewHolder switches on a mix of these constants and literals, so a number must mean
     * the same holder in both methods. Several names share a value: TYPE_SENT_TEXT,
     * TYPE_SENT_PICTURE and TYPE_TEXT are all 2, and 2 builds ImageMessageViewHolder.
     */
    public static final int VIEW_TYPE_MEET_TIPS = 37;
    public static final int TYPE_SENT_CARD = 38;
    public static final int TYPE_RECEIVED_ORDER = 39;
    public static final int TYPE_SENT_ORDER = 40;
    public static final int TYPE_RECEIVED_QUOTE = 41;
    public static final int TYPE_SENT_QUOTE = 42;
    public static final String TAG = "ChatActivityAdapter";
    public static final int TYPE_RECEIVED_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_SENT_TEXT = 2;
    public static final int TYPE_RECEIVED_PICTURE = 3;
    public static final int TYPE_SENT_LOCATION = 4;
    public static final int TYPE_RECEIVED_LOCATION = 5;
    public static final int TYPE_SENT_VOICE = 6;
    public static final int TYPE_RECEIVED_VOICE = 7;
    public static final int TYPE_SENT_VIDEO = 8;
    public static final int TYPE_RECEIVED_VIDEO = 9;
    public static final int LOAD_LIMIT = 10;
    public static final int TYPE_RECEIVED_FILE = 11;
    public static final int TYPE_SENT_VOICE_CALL = 12;
    public static final int TYPE_RECEIVED_VOICE_CALL = 13;
    public static final int TYPE_RECEIVED_CMD_GREET = 14;
    public static final int TYPE_SERVICE_PUSH = 15;
    public static final int TYPE_GROUP_HINT = 16;
    public static final int TYPE_RECEIVED_GIFT = 17;
    public static final int TYPE_SENT_GIFT = 18;
    public static final int TYPE_RECEIVED_PACKET = 19;
    public static final int TYPE_RECALL = 20;
    public static final int TYPE_HINT_RED_PACKET = 21;
    public static final int TYPE_FORWARD = 22;
    public static final int TYPE_LINK = 23;
    public static final int TYPE_MEDIA = 24;
    public static final int REQUEST_PREVIEW = 25;
    public static final int REQUEST_SHARE = 26;
    public static final int TYPE_RECV_CLASSIFY_ITEM = 27;
    public static final int TYPE_LOCAL_CLASSIFY_INFO = 28;
    public static final int TYPE_RECEIVED_MESSAGE_ALT = 29;
    public static final int TYPE_RECEIVED_PICTURE_ALT = 30;
    public static final int TYPE_SENT_FILE = 31;
    public static final int TYPE_SENT_FORWARD = 32;
    public static final int TYPE_SENT_LINK = 33;
    public static final int TYPE_SENT_MEDIA = 34;
    public static final int TYPE_SENT_PACKET = 35;
    public static final int TYPE_RECEIVED_CARD = 36;
    public static final int VIEW_TYPE_TEXT_RECEIVED = 0;
    public static final int VIEW_TYPE_IMAGE = 1;
    public static final int VIEW_TYPE_TEXT = 2;
    /**
     * Static, so every adapter instance shares it. Each constructor call overwrites it with its
     * own context, and static helpers such as getAppContext, plus the holders that build nested
     * adapters, read whatever was set last.
     */
    public static Context appContext;

    /**
     * Static list of live text selections. showTextSelectMenu adds a SelectTextHelper on each long
     * press, notifyCopyListeners calls onChanged on every entry, and onReset or clearCopyListeners
     * empties it. Because it is static, all adapter instances share one list.
     */
    public static List<CopyItem> copyItems = new ArrayList<>();
    /**
     * 发送状态回调
     */
    public final QfImCore.SendCallback sendCallback;
    /**
     * The constructor casts the context to AppCompatActivity, so the adapter must be built with an
     * activity. Bindings use this reference for runOnUiThread, startActivity and the support
     * fragment manager.
     */
    public final AppCompatActivity activity;
    public final ClipboardManager clipboardManager;
    public final float baseSize;
    /**
     * Caps derived from baseSize in the constructor. maxWidth is 1.094 times and maxHeight 1.25
     * times baseSize, used for elongated images. The two bubble fields below are those caps
     * divided by 2.5 and act as minimum short edges.
     */
    public final float maxWidth;
    public final float maxHeight;
    public final float maxBubbleWidth;
    public final float maxBubbleHeight;
    /**
     * Handler owned by the caller. The adapter only posts to it: MSG_REFRESH from
     * sendRefreshMessage and what 4 from handleRedPacket. What those codes do is decided by the
     * caller's handler, not by refreshHandler.
     */
    public final Handler handler;
    public final String sessionTag;
    public final String selfAvatar;
    /**
     * Not final. bindAvatar prefers it over the message's from_avatar in single chats, so a later
     * assignment changes the peer's avatar on the next bind.
     */
    public String peerAvatar;
    public final String conversationId;
    public String peerName;
    public final String selfName;
    public final LayoutInflater inflater;
    public final Map<String, Timer> timers = new Hashtable<>();
    /**
     * Rebuilt by reloadMessages: the full-size source of each previewable image, index-aligned
     * with failedIds. openImagePreview passes entry i as big_src alongside failedIds entry i.
     */
    public final List<String> pendingIds = new ArrayList<>();
    /**
     * Rebuilt by reloadMessages: the thumbnail, remote URL or local path shown for each image, in
     * display order. Each image message stores its index here through setImagePosition, and that
     * index addresses both lists.
     */
    public final List<String> failedIds = new ArrayList<>();
    /**
     * -1 by default. bindAvatar opens the sender's PersonHomeActivity while it is negative, and
     * otherwise opens ServiceDetailActivity with this value as service_id. It is set through
     * setSelectedPosition.
     */
    public int selectedPosition = -1;
    public boolean pendingScroll = false;
    /**
     * When true, addMeetTips inserts the tips row and removeMeetTips takes it out. When false,
     * both methods return without changing the list.
     */
    public boolean isEditMode;
    public VoicePlayClickListener listener = null;
    /**
     * One VoicePlayClickListener per voice message id. Both voice bind methods replace the entry
     * on every bind, and bindReference reuses an existing entry to replay a quoted voice message
     * instead of downloading it again.
     */
    public Map<String, VoicePlayClickListener> voicePlayers = new HashMap<>();

    /**
     * Received-voice holders keyed by message id, filled by bindVoiceReceived.
     */
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();


    /**
     * The list the adapter renders and that every position argument in this class indexes. It
     * starts empty and is replaced by the conversation's list each time reloadMessages runs.
     */
    public List<QfMessage> messages = new ArrayList<>();
    /**
     * Returned by getSessionId. A voice row starts its playing animation when this value equals
     * its message id, and hasDraft tests it for null.
     */
    public String draft;
    /**
     * 缓存会话对象
     */
    public final QfConversation conversation;


    /**
     * Index at which addMeetTips inserts the tips row. The constructor fixes it to the number of
     * messages the conversation held at that moment, or 0 when there was no list.
     */
    public int tipsPosition;

    /**
     * Empties the shared selection list. The isEmpty test only skips a clear that would change
     * nothing.
     */
    public void clearCopyListeners() {
        if (!copyItems.isEmpty()) {
            copyItems.clear();
        }

    }



    public String draftText;

    /**
     * Receives the text of a tapped keyword-reply entry from bindKeyWordReply. It is set through
     * setStringListener and may stay null.
     */
    public ChatEventListener listener2;


    /**
     * 未听过的对方语音消息
     */
    public List<QfMessage> pendingMessages;

    /**
     * Created lazily by downloadVideo and reused for later downloads. Its message text is reset to
     * 0% before each download starts.
     */
    public ProgressDialog progressDialog;
    /**
     * Created lazily by showResendDialog and reused. Its button listeners are replaced every time
     * it is shown, so they always act on the latest message.
     */
    public Custom2btnDialog confirmDialog;
    /**
     * Loaded once per adapter from LoginStateUtil's context. Image and video rows use it as
     * placeholder and error image while a load is pending or after it fails.
     */
    public final Drawable placeholderDrawable = LoginStateUtil.getContext()
            .getDrawable(com.evvilia.activity.R.drawable.corner_3_c3c3c3);
    /**
     * Fully transparent, so greeting pictures show nothing, rather than a grey block, until their
     * image arrives.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    /**
     * Latest selected text, written by the selection helper's onTextSelected and read by
     * copyContentToClipboard. It starts as an empty string.
     */
    public String copyContent = "";
    /**
     * Called from bindAvatar's long press in non-single chats. Set through setPairListener.
     */
    public MediaSaveCallback pairListener;
    /**
     * Receives the message chosen by a QuoteMenuItem. When it is null, quoting only notifies the
     * selections.
     */
    public QuoteListener messageListener;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * adapter. Messages posted here therefore run one at a time, in posting order, on that thread.
     * Codes: 0 reloads the list, 1 scrolls to the last row, 2 scrolls to arg1.
     */
    public Handler refreshHandler = new Handler() {

        /**
         * 刷新消息列表
         */
        public final void reloadMessages() {
            try {
                // Both image lists and the unheard-voice list are rebuilt from scratch, so their
                // indices match the freshly sorted order.
                pendingIds.clear();
                failedIds.clear();

                // A new list object replaces the old one, so any reference taken to the previous
                // list stops seeing updates.
                pendingMessages = new ArrayList<>();

                // Without a conversation, messages keeps its previous contents and only the
                // derived lists are rebuilt from it.
                if (conversation != null) {
                    messages = conversation.getMessageList();
                    // Sorted by send time before image positions are assigned, so preview indices
                    // and row order agree.
                    sortMessages(messages);
                    // Marks everything read for the current user, but not after the activity has
                    // been destroyed.
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(ChatStorageCleaner.cleaner.currentUserId());
                    }
                }

                // Re-inserts the tips row after sorting, so it sits at its fixed index instead of
                // moving with timestamps.
                addMeetTips(messages);

                // Builds the image list in display order. Received images, and sent images with
                // send_status 2, contribute the remote thumbnail (else URL); other sent images
                // contribute the local path. pendingIds holds each one's original at the same
                // index. Each image message records its index in this list.
                for (QfMessage message : messages) {
                    if (message.getType() == 2) {
                        QfImageMessageContent image = (QfImageMessageContent) message.getContentObject();
                        if (message.getDirect() == 0
                                || (message.getDirect() == 1 && message.getSend_status() == 2)) {
                            failedIds.add(StringUtil.isEmpty(image.getCover()) ? image.getUrl() : image.getCover());
                        } else {
                            failedIds.add(image.getLocal_path());
                        }
                        pendingIds.add(image.getUrl());
                        // Example: a received image A, a sent unsent image B and a received image
                        // C give failedIds [A thumbnail, B local path, C thumbnail]. C records
                        // position 2.
                        message.setImagePosition(failedIds.size() - 1);
                    }

                    // Type 1 messages with showType 200 add their icon to both lists. Every type 1
                    // message then records the current last index, so one without such an image
                    // points at the image entry just before it, or at -1 when there is none yet.
                    if (message.getType() == 1) {
                        if (message.containsKey("showType") && message.getIntExt("showType") == 200) {
                            String data = message.getStringExt("showData");
                            ServicePushImageEntity serviceImage = JSON.parseObject(data, ServicePushImageEntity.class);
                            failedIds.add(serviceImage.getIcon());
                            pendingIds.add(serviceImage.getIcon());
                        }
                        message.setImagePosition(failedIds.size() - 1);
                    }
                    //收集对方未听过的语音消息
                    if (message.getType() == 3
                            && message.getDirect() == 0) {
                        QfVoiceMessageContent voice = (QfVoiceMessageContent) message.getContentObject();
                        // Only received voices whose listened flag is false are collected.
                        if (!voice.getListened()) {
                            pendingMessages.add(message);
                        }
                    }
                }
                // A full rebind follows, because sorting and the tips row can move any row.
                notifyDataSetChanged();
            } catch (Exception e) {
                // A failure anywhere above is printed and notifyDataSetChanged is skipped, so the
                // screen keeps its previous rows while the lists may be partly rebuilt.
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {

            // removeMessageAt and the delete menus queue 0 and then 2, so the scroll always runs
            // after the reload that precedes it.
            switch (msg.what) {
                case 0:
                    /*更新消息*/
                    reloadMessages();
                    break;
                case 1:
                    /*定位到最后一个消息*/
                    try {
                        // Scrolling needs ChatActivity's layout manager. Under any other activity,
                        // codes 1 and 2 do nothing.
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager layoutManager = ((ChatActivity) activity).getListView();
                            if (messages.size() > 0) {
                                // Offset 0 places the last row's top at the top edge of the list.
                                layoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        // arg1 carries the target row, set by postRefreshAt or by the delete
                        // paths.
                        int position = msg.arg1;
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager layoutManager = ((ChatActivity) activity).getListView();
                            layoutManager.scrollToPosition(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Builds the adapter's state from the conversation looked up by id and chat type. messages
     * stays empty here, so rows appear only after a what-0 refresh such as postUpdateIfIdle or
     * scheduleRefresh.
     */
    public ChatActivityAdapter(Context context, String conversationId, String peerName, String peerAvatar,
            String selfName, String selfAvatar, int chatType, String sessionTag, Handler handler,
            QfImCore.SendCallback sendCallback, boolean isEditMode) {
        inflater = LayoutInflater.from(context);
        appContext = context;
        // Throws ClassCastException unless the context is an AppCompatActivity.
        activity = (AppCompatActivity) context;
        this.conversationId = conversationId;
        this.peerName = peerName;
        this.selfName = selfName;
        this.selfAvatar = selfAvatar;
        this.handler = handler;
        this.peerAvatar = peerAvatar;
        this.sessionTag = sessionTag;
        // May be null. reloadMessages then keeps messages as it is, and the read-marking below is
        // skipped.
        conversation = QfImClient.INSTANCE.getConversation(conversationId, chatType);
        this.isEditMode = isEditMode;
        if (conversation != null) {
            conversation.markAllMessageRead(ChatStorageCleaner.cleaner.currentUserId());
        }
        this.sendCallback = sendCallback;
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // For instance, at 2 px per dp baseSize is about 290, maxWidth about 317.3, maxHeight
        // 362.5, and the bubble minimums about 126.9 and 145.
        baseSize = DensityUtil.dp2px(context, 145.0F);
        maxWidth = 1.094F * baseSize;
        maxHeight = baseSize * 1.25F;
        maxBubbleWidth = maxWidth / 2.5F;
        maxBubbleHeight = maxHeight / 2.5F;
        // tipsPosition is set to the current message count, so the tips row lands after every
        // message that existed when the adapter was created.
        List<QfMessage> messageList = conversation != null ? conversation.getMessageList() : null;
        if (messageList == null) {
            messageList = new ArrayList<>();
            tipsPosition = 0;
        } else {
            tipsPosition = messageList.size();
        }
        // Inserts the tips row into the conversation's list, or into the throwaway empty list. The
        // messages field is not touched here.
        addMeetTips(messageList);
    }

    /**
     * Reads the field into a local once, so the null check and the call use the same listener.
     */
    private void dispatchStringSelected(String text) {
        ChatEventListener eventListener = listener2;
        if (eventListener != null) {
            eventListener.onStringSelected(text);
        }
    }

    /**
     * 在编辑模式下插入提示消息
     *
     * @param list
     */
    public final synchronized void addMeetTips(List<QfMessage> list) {
        // Locks both the adapter and the list. The tips row is a bare QfMessage whose meet_tips
        // ext is tips, and getItemViewType gives any message with a non-empty meet_tips ext view
        // type 41 (MeetTipsHolder).
        synchronized (list) {
            try {
                if (isEditMode) {
                    QfMessage editMsg = new QfMessage();
                    editMsg.putExt("meet_tips", "tips");
                    // Removing an equal element first, as QfMessage.equals decides, keeps a
                    // repeated call from adding a second tips row.
                    if (list.contains(editMsg)) {
                        list.remove(editMsg);
                    }
                    // If tipsPosition exceeds the list size, add throws IndexOutOfBoundsException.
                    // The catch below prints it and no row is inserted.
                    list.add(tipsPosition, editMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知更新 Copy Listener
     */
    public void notifyCopyListeners() {
        // Calls onChanged on every registered selection. Callers are copyContentToClipboard,
        // removeMessageAt, QuoteMenuItem and showPopupMenu. An exception from one listener ends
        // the loop and is printed.
        try {
            if (!copyItems.isEmpty() && copyItems.size() > 0) {
                for (CopyItem copyItem : copyItems) {
                    copyItem.onChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies copyContent as plain text with a null label. The clipboard write and toast need the
     * clipboard service, but listeners are notified either way.
     */
    public final void copyContentToClipboard() {
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText(null, "" + copyContent);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(appContext, "内容已复制", Toast.LENGTH_SHORT).show();
        }
        notifyCopyListeners();
    }





    /**
     * 移除指定位置的消息
     */
    public final void removeMessageAt(QfMessage chatMessage, int position) {
        try {
            // A null message skips removal and storage deletion, but the reload and scroll are
            // still queued.
            if (chatMessage != null) {
                conversation.getMessageList().remove(position);
                ChatStorageCleaner.cleaner.deleteMessage(chatMessage);
            }

            // Queues a reload that runs on refreshHandler's thread after this method returns.
            refreshHandler.sendEmptyMessage(0);

            //更新下消息列表
            Message message = refreshHandler.obtainMessage(2);

            // Counted now, before the queued reload has run. The scroll to this index is processed
            // after the reload because it is queued second.
            int index = getItemCount() - 1;

            message.arg1 = index;

            refreshHandler.sendMessage(message);

            notifyCopyListeners();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //下载视频
    public final void downloadVideo(String url, String fileName) {
        // The target is AppConfig.videoDirectory plus the name and .mp4. If that file already
        // exists, the method only reports success and starts no download.
        String savePath = AppConfig.videoDirectory + fileName + ".mp4";

        //判断文件是否存在
        File file = new File(savePath);
        if (file.exists()) {
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }
        //开始下载
        if (progressDialog == null) {
            // Lazily created spinner dialog, reused across downloads.
            progressDialog = DialogFactory.createProgressDialog(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage("正在下载中0%");
        // Each downloader callback moves to the UI thread with runOnUiThread before touching the
        // dialog or showing a toast.
        Downloader.getInstance().download(url, new DownloadListener() {
            @Override
            public void onStartDownload(Call c) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is not shown while the activity is finishing.
                        if (!activity.isFinishing()) {
                            progressDialog.show();
                        }
                    }
                });
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDownloadProgress(final long current, final long total, boolean isFinish) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The percent is current / total scaled to 100 and truncated. 512 of 2048
                        // bytes shows 25%, and 2047 of 2048 shows 99%.
                        progressDialog.setMessage("正在下载中" + (int) (current * 1f / total * 100) + "%");
                    }
                });

            }

            @Override
            public void onDownloadSuccess(final String filePath) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The finished file goes to MediaSaver.saveVideo. The dialog closes only
                        // when that save reports success or failure.
                        MediaSaver.saveVideo(appContext, filePath, new VideoUtils.Callback() {
                            @Override
                            public void onSuccess() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFail() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                });


            }

            @Override
            public void onDownloadFailure(String e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

    }

    // 发送消息，成功或失败后刷新对应条目
    public final void sendMessage(QfMessage message, final int position) {
        MessageSender.INSTANCE.send(message, new MessageCallback() {
            @Override
            public void onFailure(@NonNull2 String error) {
                notifyItemChanged(position);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(@NonNull2 String result) {
                // position is captured at send time. Success and failure refresh the row;
                // progress changes nothing here.
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Notified with the text of a tapped keyword reply.
     */
    public interface ChatEventListener {
        void onStringSelected(String message);
    }

    /**
     * Called from bindAvatar's long press in non-single chats with the sender's from_uid and
     * from_nickname, in that order.
     */
    public interface MediaSaveCallback {
        void onPair(String type, String url);
    }

    /**
     * Notified with the message a QuoteMenuItem was built for.
     */
    public interface QuoteListener {
        void onQuote(QfMessage message);
    }

    /**
     * Mutable pair passed into and returned by calculateImageSize. offsetX holds the width and
     * height the height: first the source pixels, then the display size.
     */
    public class ImageSize {
        public float offsetX;
        public float height;
    }

    /**
     * Throws IndexOutOfBoundsException when messages is empty, for example before the first
     * reload.
     */
    public QfMessage getFirstMessage() {
        return messages.get(0);
    }

    /**
     * Returns the draft field. Voice rows compare it with their message id to decide whether to
     * animate.
     */
    public String getSessionId() {
        return draft;
    }

    public QfConversation getConversationRef() {
        return conversation;
    }

    /**
     * 按宽高比计算图片显示尺寸
     */
    public ImageSize calculateImageSize(ImageSize image) {
        // A missing dimension (0) falls back to baseSize, so an image with both dimensions unknown
        // becomes a baseSize square.
        float w = image.offsetX == 0.0f ? baseSize : image.offsetX;
        float h = image.height == 0.0f ? baseSize : image.height;
        float maxSize = baseSize;
        float scaleW;
        float scaleH;
        // Landscape path, taken when width is strictly greater. With baseSize 400 (maxWidth 437.6,
        // maxBubbleWidth 175.04): 800x400 has ratio 2, which is at most 2, and becomes 400x200.
        // 1200x200 has ratio 6, gets width 437.6 and height 72.9, and the height is raised to
        // 175.04.
        if (w > h) {
            float ratio = w / h;
            if (ratio <= 2.0f) {
                scaleW = maxSize;
                scaleH = scaleW / ratio;
            } else {
                scaleW = maxWidth;
                scaleH = scaleW / ratio;
                if (scaleH < maxBubbleWidth) {
                    scaleH = maxBubbleWidth;
                }
            }
        } else {
            // Portrait and square path. The bound here is strict (< 2), so a ratio of exactly 2
            // takes the capped branch. With baseSize 400 (maxHeight 500, maxBubbleHeight 200):
            // 300x450 becomes about 266.7x400, 300x900 gets height 500 and width 166.7 raised to
            // 200, and a square becomes 400x400.
            float ratio = h / w;
            if (ratio < 2.0f) {
                scaleH = maxSize;
                scaleW = scaleH / ratio;
            } else {
                scaleH = maxHeight;
                scaleW = scaleH / ratio;
                if (scaleW < maxBubbleHeight) {
                    scaleW = maxBubbleHeight;
                }
            }
        }
        // The result is written back into the same object and returned, so a caller may ignore the
        // return value; bindImageMessage's remote branch does.
        image.height = scaleH;
        image.offsetX = scaleW;
        return image;
    }

    public VoicePlayClickListener getVoicePlayer() {
        return listener;
    }

    /**
     * 绑定消息状态
     */
    public final void bindText(@Nullable TextView cancelStatus, @Nullable TextView readStatus, QfMessage chatMessage) {
        // Delegates to updateReadStatus. Either view may be null.
        updateReadStatus(cancelStatus, readStatus, chatMessage);
    }

    /**
     * Single-chat rows (chat_type 1) hide the name, and any other chat type shows from_nickname. A
     * null message leaves the view as the recycled row had it.
     */
    public final void bindNickname(QfMessage message, TextView nickname) {
        if (message != null && message.getChat_type() == 1) {
            nickname.setVisibility(View.GONE);
        } else if (message != null) {
            nickname.setVisibility(View.VISIBLE);
            nickname.setText(message.getStringExt("from_nickname"));
        }
    }

    public final static int ROW_GROUP_HINT = 22;

    public static final int REQUEST_PREVIEW_IMAGES = 31;

    public static final int REQUEST_SHARE_MESSAGE = 32;


    /**
     * True while draft holds any value, including an empty string.
     */
    public boolean hasDraft() {
        return draft != null;
    }


    /**
     * Binds a received card row whose classify_info ext holds content, an image and a jump target.
     * Tapping the card opens the target through JumpUtils, and a long press offers quote and
     * delete.
     */
    public final void bindClassifyItem(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            final ClassifyViewHolder classifyViewHolder = (ClassifyViewHolder) holder;
            bindTimestamp2(classifyViewHolder.timestamp, position);
            bindAvatar(message, classifyViewHolder.userHead);
            try {
                JSONObject jsonObject = null;
                // Absent keys keep their empty defaults. Without a classify_info ext, the text,
                // image and click listener stay as the recycled holder had them.
                if (message.containsKey("classify_info")) {
                    jsonObject = message.getJsonObjectExt("classify_info");
                }

                if (jsonObject != null) {
                    String classifyInfoContent = "";
                    String classifyInfoImage = "";
                    String classifyInfoDirect = "";
                    if (jsonObject.has("classify_info_content")) {
                        classifyInfoContent = jsonObject.getString("classify_info_content");
                    }
                    if (jsonObject.has("classify_info_image")) {
                        classifyInfoImage = jsonObject.getString("classify_info_image");
                    }
                    if (jsonObject.has("classify_info_direct")) {
                        classifyInfoDirect = jsonObject.getString("classify_info_direct");
                    }
                    final String directUrl = classifyInfoDirect;

                    classifyViewHolder.content.setText(classifyInfoContent);
                    // Without an image URL, a bundled placeholder picture is shown.
                    if (!TextUtils.isEmpty(classifyInfoImage)) {
                        ImageLoader.INSTANCE.loadUrl(classifyViewHolder.classifyImage, classifyInfoImage, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());

                    } else {
                        ImageLoader.INSTANCE.loadResource(classifyViewHolder.classifyImage, R.mipmap.bg_classify_noimage, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());

                    }

                    // The target is copied to a final local so the anonymous listener can capture
                    // it.
                    classifyViewHolder.classifyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.jumpTo(getAppContext(), directUrl, false);
                        }
                    });


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //长按
            classifyViewHolder.classifyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Direction 1 lays the menu out for a received row. Received rows offer no
                    // recall.
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setDirection(1)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteMenuItem(message))
                            .show(classifyViewHolder.classifyLayout);

                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Menu entry that notifies the selections and then hands its message to messageListener. With
     * no listener set, only the notification happens.
     */
    public class QuoteMenuItem implements ChatLongClickPopupWindow.PopupItem {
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
                public void onClick(View v) {
                    // Selections are notified first, so an open text selection reacts before the
                    // quote is handed on.
                    notifyCopyListeners();
                    if (messageListener != null) {
                        messageListener.onQuote(message);
                    }
                }
            };
        }
    }


    /**
     * Binds a sent classify_info card. It matches bindClassifyItem, but shows the user's own
     * avatar, read and send state, and a recall entry.
     */
    public final void bindUserCardItem(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            final SentClassifyViewHolder sentClassifyViewHolder = (SentClassifyViewHolder) holder;
            bindTimestamp2(sentClassifyViewHolder.timestamp, position);
            bindMyAvatar(sentClassifyViewHolder.userHead);
            bindText(sentClassifyViewHolder.ack, sentClassifyViewHolder.delivered, message);
            // Shows the sending spinner or the failure icon, which opens the resend dialog,
            // according to the message's send_status.
            updateSendStatus(position, sentClassifyViewHolder.sendingProgress, sentClassifyViewHolder.statusIcon);

            try {
                JSONObject jsonObject = null;
                if (message.containsKey("classify_info")) {
                    jsonObject = message.getJsonObjectExt("classify_info");
                }

                if (jsonObject != null) {
                    String classifyInfoContent = "";
                    String classifyInfoImage = "";
                    String classifyInfoDirect = "";
                    if (jsonObject.has("classify_info_content")) {
                        classifyInfoContent = jsonObject.getString("classify_info_content");
                    }
                    if (jsonObject.has("classify_info_image")) {
                        classifyInfoImage = jsonObject.getString("classify_info_image");
                    }
                    if (jsonObject.has("classify_info_direct")) {
                        classifyInfoDirect = jsonObject.getString("classify_info_direct");
                    }
                    final String directUrl = classifyInfoDirect;
                    sentClassifyViewHolder.content.setText(classifyInfoContent);
                    if (!TextUtils.isEmpty(classifyInfoImage)) {
                        ImageLoader.INSTANCE.loadUrl(sentClassifyViewHolder.classifyImage, classifyInfoImage, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(sentClassifyViewHolder.classifyImage, R.mipmap.bg_classify_noimage, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());

                    }

                    sentClassifyViewHolder.classifyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.jumpTo(getAppContext(), directUrl, false);
                        }
                    });

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The own avatar opens the current user's profile using UserSession's uid.
            sentClassifyViewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", String.valueOf(UserSession.getInstance().getUid()));
                    getAppContext().startActivity(intent);
                }
            });
            //长按
            sentClassifyViewHolder.classifyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Direction 2 lays the menu out for a sent row and adds recall.
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setDirection(2)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .show(sentClassifyViewHolder.classifyLayout);

                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Menu entry that recalls its message. Conversation type 1 uses single-chat recall and any
     * other type group recall. Nothing happens when the conversation is null, and the row is not
     * refreshed from here.
     */
    public class RecallMenuItem implements ChatLongClickPopupWindow.PopupItem {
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
                public void onClick(View v) {
                    // The conversation type, not the message's chat_type, selects the recall call.
                    if (conversation != null) {
                        if (conversation.getType() == 1) {
                            QfImManager.INSTANCE.recallSingleMessage(message);
                        } else {
                            QfImManager.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }


    /**
     * True only when user data is loaded and its gender field equals 1.
     */
    public final boolean isMaleUser() {
        return UserSession.getInstance().getUserData() != null && UserSession.getInstance().getUserData().getGender() == 1;
    }


    /**
     * Binds a received card row from the card ext: icon, title, desc, right, bottom, url and type
     * fill the picture and labels, the row opens url, and a long press offers delete only.
     */
    public final void bindCardItem(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            final ReceivedGiftHolder giftHolder = (ReceivedGiftHolder) holder;
            bindTimestamp2(giftHolder.timestamp, position);
            bindAvatar(message, giftHolder.userHead);
            String icon = "";
            String title = "";
            String desc = "";
            String right = "";
            String bottom = "";
            String url = "";
            int type = 0;

            try {
                // Every key is optional. A missing key keeps its empty string, or 0 for type, and
                // a JSONException is printed before the row is filled with whatever was read.
                JSONObject jsonObject = message.getJsonObjectExt("card");
                if (jsonObject.has("icon")) {
                    icon = jsonObject.getString("icon");
                }
                if (jsonObject.has("title")) {
                    title = jsonObject.getString("title");
                }
                if (jsonObject.has("desc")) {
                    desc = jsonObject.getString("desc");
                }
                if (jsonObject.has("right")) {
                    right = jsonObject.getString("right");
                }
                if (jsonObject.has("bottom")) {
                    bottom = jsonObject.getString("bottom");
                }
                if (jsonObject.has("url")) {
                    url = jsonObject.getString("url");
                }
                if (jsonObject.has("type")) {
                    type = jsonObject.getInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty icon still goes to the loader, which then shows its placeholder or error
            // color.
            ImageLoader.INSTANCE.loadUrl(giftHolder.giftPicture, icon, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
            giftHolder.giftName.setText(title);
            giftHolder.giftHot.setText(desc);
            giftHolder.giftValue.setText(right);
            if (!TextUtils.isEmpty(bottom)) {
                giftHolder.detailText.setVisibility(View.VISIBLE);
                giftHolder.detailText.setText(bottom);
                giftHolder.detailLine.setVisibility(View.VISIBLE);
            } else {
                giftHolder.detailText.setVisibility(View.GONE);
                giftHolder.detailLine.setVisibility(View.GONE);
            }

            final String clickUrl = url;
            giftHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.jumpTo(getAppContext(), clickUrl, false);
                }
            });

            // type 1 shows the buy area, whose tap posts MSG_REFRESH to the caller's handler
            // through sendRefreshMessage. Any other type hides it.
            if (type == 1) {
                giftHolder.buyGiftLayout.setVisibility(View.VISIBLE);
                giftHolder.buyGiftText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRefreshMessage();
                    }
                });
            } else {
                giftHolder.buyGiftLayout.setVisibility(View.GONE);
            }


            //长按
            giftHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setDirection(1)
                            .addItem(new DeleteMenuItem(message))
                            .show(giftHolder.pictureRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void openImagePreview(String targetUrl, final QfMessage message) {
        // The preview needs at least one entry in failedIds and a non-negative image position.
        // Each id becomes one entry's src in list order (its original, big_src, from pendingIds),
        // so the position indexes that list. For example, with three ids and position 1, the
        // second one opens first.
        if (failedIds.size() > 0 && message.getImagePosition() >= 0) {
            List<PhotoPreviewEntity> photoPreviewEntityList = new ArrayList<>();
            for (int i = 0; i < failedIds.size(); i++) {
                PhotoPreviewEntity entity = new PhotoPreviewEntity();
                entity.src = failedIds.get(i);
                entity.big_src = pendingIds.get(i);
                photoPreviewEntityList.add(entity);
            }
            if (photoPreviewEntityList.size() > 0) {

                PhotoSeeAndSaveChatActivity.navToActivity(appContext, photoPreviewEntityList, message.getImagePosition(), true);
            }
        }
    }


    /**
     * Binds a sent card row from the card ext. Unlike the received card it has no buy area, and
     * its long-press menu adds recall.
     */
    public final void bindRichCardItem(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            final SentGiftHolder giftHolder = (SentGiftHolder) holder;
            bindTimestamp2(giftHolder.timestamp, position);
            bindMyAvatar(giftHolder.userHead);
            updateSendStatus(position, giftHolder.sendingProgress, giftHolder.statusIcon);
            String icon = "";
            String title = "";
            String desc = "";
            String right = "";
            String bottom = "";
            String url = "";
            try {
                JSONObject jsonObject = message.getJsonObjectExt("card");
                if (jsonObject.has("icon")) {
                    icon = jsonObject.getString("icon");
                }
                if (jsonObject.has("title")) {
                    title = jsonObject.getString("title");
                }
                if (jsonObject.has("desc")) {
                    desc = jsonObject.getString("desc");
                }
                if (jsonObject.has("right")) {
                    right = jsonObject.getString("right");
                }
                if (jsonObject.has("bottom")) {
                    bottom = jsonObject.getString("bottom");
                }
                if (jsonObject.has("url")) {
                    url = jsonObject.getString("url");
                }
                if (jsonObject.has("type")) {
                    jsonObject.getInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImageLoader.INSTANCE.loadUrl(giftHolder.giftPicture, icon, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
            giftHolder.giftName.setText(title);
            giftHolder.giftHot.setText(desc);
            giftHolder.giftValue.setText(right);

            // A non-empty bottom text shows both the text and the line above it. Otherwise both
            // are hidden.
            if (!TextUtils.isEmpty(bottom)) {
                giftHolder.sendMoreText.setVisibility(View.VISIBLE);
                giftHolder.detailLine.setVisibility(View.VISIBLE);
                giftHolder.sendMoreText.setText(bottom);
            } else {
                giftHolder.sendMoreText.setVisibility(View.GONE);
                giftHolder.detailLine.setVisibility(View.GONE);
            }
            final String clickUrl = url;
            giftHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.jumpTo(getAppContext(), clickUrl, false);

                }
            });

            // Sent card menu: delete and recall, with no quote entry.
            giftHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setDirection(2)
                            .addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .show(giftHolder.pictureRow);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //打招呼信息
    public final void bindSayHiItem(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        // Received greeting row. The sayHi ext supplies image, msg and an optional redirect_url.
        // getString throws when a required key is missing, and the outer catch prints it, leaving
        // the rest of the row unbound.
        final ReceivedPictureViewHolder viewHolder = (ReceivedPictureViewHolder) holder;
        try {
            bindTimestamp2(viewHolder.timestamp, position);
            bindAvatar(message, viewHolder.userHead);
            String image = "";
            String msg = "";
            String redirect_url = "";
            JSONObject jsonObject = message.getJsonObjectExt("sayHi");
            message.getStringExt("from_nickname");
            if (jsonObject != null) {
                jsonObject.getString("age");
                jsonObject.getString("distance");
                jsonObject.getString("height");
                image = jsonObject.getString("image");
                msg = jsonObject.getString("msg");
                if (jsonObject.has("redirect_url")) {
                    redirect_url = jsonObject.getString("redirect_url");
                }

                // Null values become empty strings so the loader and setText get non-null input.
                if (image == null) {
                    image = "";
                }
                if (msg == null) {
                    msg = "";
                }
            }

            // The image path is expanded by UrlUtils.getImageUrl before loading, and the failure
            // picture replaces any image that cannot load.
            ImageLoader.INSTANCE.loadUrl(viewHolder.pictureImage, UrlUtils.getImageUrl(image), ImageOptions.Companion.builder().placeholderDrawable(transparentDrawable).error(R.mipmap.icon_pai_friend_failure).build());

            final String redirectLink = redirect_url;
            viewHolder.picLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // With no redirect, the picture opens the peer's profile
                        // (ChatActivity.toUserUid) with enter_type enter_jiayou. Otherwise
                        // JumpUtils handles the link.
                        if (StringUtil.isEmpty(redirectLink)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", ChatActivity.toUserUid);
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            JumpUtils.jumpTo(getAppContext(), redirectLink, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The avatar opens the peer's profile without the enter_type extra.
            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", String.valueOf(ChatActivity.toUserUid));
                    getAppContext().startActivity(intent);
                }
            });

            // The row position is stored as the progress bar's tag.
            viewHolder.progress.setTag(position);
            viewHolder.content.setText(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Forwards a message to QfImManager.processMessage when it is in a single chat and its status
     * is not 2. onBindViewHolder calls this after binding each received row type, so it runs again
     * on every rebind that passes the test.
     */
    public final void handleSend(final QfMessage qfMessage) {
        if (qfMessage != null && qfMessage.getStatus() != 2 && qfMessage.getChat_type() == 1) {
            QfImManager.INSTANCE.processMessage(qfMessage);
        }

    }


    /**
     * Holder for the received classify_info card (view type 33).
     */
    public static class ClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView classifyImage;
        public TextView content;
        public LinearLayout classifyLayout;

        public ClassifyViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            classifyImage = (ImageView) view.findViewById(R.id.sdv_classify);
            content = (TextView) view.findViewById(R.id.tv_content);
            classifyLayout = (LinearLayout) view.findViewById(R.id.row_recv_classify);
        }
    }


    public static final int MSG_CLEAR_TIMESTAMP = 17;

    public static final int TYPE_SENT_PICTURE = 2;


    /**
     * Menu entry that saves the image at its text, a URL or path, through saveImage.
     */
    public class SaveItem implements ChatLongClickPopupWindow.MenuItem {
        public final String text;

        public SaveItem(String text) {
            this.text = text;
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveImage(text);
                }
            };
        }
    }


    /**
     * Holder for received images and showType 200 pushed images (view types 3 and 36).
     */
    public static class ReceivePictureViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView receiveName;
        public ImageView userHead;
        public ImageView picture;
        public ProgressBar progressBar;
        public TextView percentage;


        public ReceivePictureViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            picture = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentage = (TextView) itemView.findViewById(R.id.percentage);
        }
    }


    /**
     * Queues a reload unless one is already waiting. A burst of callbacks, such as voice send
     * progress, then causes a single reload.
     */
    public void postUpdateIfIdle() {
        if (refreshHandler.hasMessages(0)) {
            return;
        }
        Message message = refreshHandler.obtainMessage(0);
        refreshHandler.sendMessage(message);
    }


    /**
     * Queues a reload followed by a scroll to messageIndex. Both run in that order on
     * refreshHandler's thread.
     */
    public void postRefreshAt(int messageIndex) {
        refreshHandler.sendMessage(refreshHandler.obtainMessage(0));
        Message message = refreshHandler.obtainMessage(2);
        message.arg1 = messageIndex;
        refreshHandler.sendMessage(message);
    }


    /**
     * Debounces reload and scroll. Each call cancels pending 0 and 1 messages and posts both again
     * 50 ms later, so five calls 10 ms apart produce one reload and one scroll about 50 ms after
     * the last call.
     */
    public void scheduleRefresh() {
        refreshHandler.removeMessages(0);
        refreshHandler.removeMessages(1);
        refreshHandler.sendEmptyMessageDelayed(0, 50L);
        refreshHandler.sendEmptyMessageDelayed(1, 50L);
    }


    /**
     * Holder for group hint rows (view type 22).
     */
    public static class GroupNoticeAltHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNotice;

        public GroupNoticeAltHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            groupNotice = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }


    /**
     * Shows the message's plain content as the hint text. No ext is read.
     */
    public final void bindGroupNotice(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            GroupNoticeAltHolder groupNoticeAltHolder = (GroupNoticeAltHolder) holder;
            bindTimestamp2(groupNoticeAltHolder.timestamp, position);
            String content = message.getContent();
            groupNoticeAltHolder.groupNotice.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Binds view type 3 (an image message) and view type 36 (a showType 200 push whose showData
     * JSON holds icon, width and height).
     */
    public final void bindReceivePicture(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivePictureViewHolder receivePictureViewHolder = (ReceivePictureViewHolder) holder;
        try {
            bindTimestamp2(receivePictureViewHolder.timestamp, position);
            bindAvatar(message, receivePictureViewHolder.userHead);
            bindNickname(message, receivePictureViewHolder.receiveName);
            receivePictureViewHolder.progressBar.setTag(position);
            int pictureWidth;
            int pictureHeight;
            String url;
            String large;
            // The row's view type, not the holder, decides where the image data comes from.
            int type = getItemViewType(position);
            String showData;
            if (type == TYPE_RECEIVED_PICTURE) {
                QfImageMessageContent content = (QfImageMessageContent) message.getContentObject();
                pictureWidth = content.getWidth();
                pictureHeight = content.getHeight();
                url = content.getCover();
                large = content.getUrl();
                // An empty cover falls back to the original URL, so something is still shown
                // before the full image.
                if (StringUtil.isEmpty(url)) {
                    url = large;
                }
            } else {
                showData = message.getStringExt("showData");
                ServicePushImageEntity result = JSON.parseObject(showData, ServicePushImageEntity.class);
                pictureWidth = result.getWidth();
                pictureHeight = result.getHeight();
                url = result.getIcon();
                large = result.getIcon();
            }
            ImageSize imageSize = new ImageSize();
            imageSize.offsetX = pictureWidth;
            imageSize.height = pictureHeight;
            imageSize = calculateImageSize(imageSize);
            // The display size from calculateImageSize becomes fixed pixel layout params, so the
            // row keeps its size before the image arrives.
            RelativeLayout.LayoutParams pictureLayoutParams = new RelativeLayout.LayoutParams((int) imageSize.offsetX, (int) imageSize.height);
            receivePictureViewHolder.picture.setLayoutParams(pictureLayoutParams);
            final String finalUrl = large;
            Uri uri = Uri.parse(url + "");
            // Loaded with 3-pixel rounded corners and the shared placeholder.
            ImageLoader.INSTANCE.loadUri(receivePictureViewHolder.picture, uri, ImageOptions.Companion.create().radius(3).placeholder(placeholderDrawable).error(R.color.color_c3c3c3).build());
            receivePictureViewHolder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePreview(finalUrl, message);
                }
            });
            receivePictureViewHolder.picture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LogUtil.e("setOnLongClickListener", "iv_receive_Picture");
                    // URLs containing bigface get showImageMenu, which asks the server whether the
                    // expression is already collected before opening. Other images get save, quote
                    // and delete.
                    if (finalUrl.contains("bigface")) {
                        showImageMenu(receivePictureViewHolder.picture, finalUrl, message);
                    } else {
                        ChatLongClickPopupWindow.with(getAppContext())
                                .setMode(1)
                                .addItem(new SaveItem(finalUrl))
                                .addItem(new QuoteMenuItem(message))
                                .addItem(new DeleteMenuItem(message))
                                .show(receivePictureViewHolder.picture);
                    }
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Binds a sent image. A local file that still exists is sized from its own bounds and loaded
     * from disk. Otherwise the stored width, height and remote cover are used through Glide.
     */
    public final void bindImageMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ImageMessageViewHolder imageViewHolder = ((ImageMessageViewHolder) holder);
            bindTimestamp2(imageViewHolder.time, position);
            bindMyAvatar(imageViewHolder.head);
            bindText(imageViewHolder.ackText, imageViewHolder.deliveredText, message);
            QfImageMessageContent qfImageMessageContent =
                    (QfImageMessageContent) message.getContentObject();

            ImageSize imageSize;
            String localFilePath = qfImageMessageContent.getLocal_path();
            // The local branch needs both a path and a file present on disk.
            if (localFilePath != null && new File(localFilePath).exists()) {
                LogUtil.e("图片","文件存在");
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes only the header: no pixels are allocated, and outWidth and outHeight are
                // filled in.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localFilePath, options); //此时返回bitmap为null
                imageSize = new ImageSize();
                float bitmapWidth = Float.valueOf(options.outWidth);
                float bitmapHeight = Float.valueOf(options.outHeight);
                imageSize.offsetX = bitmapWidth;
                imageSize.height = bitmapHeight;
                LogUtil.e("bitmap", "bitmapWidth==>" + imageSize.offsetX);
                LogUtil.e("bitmap", "bitmapHeight==>" + imageSize.height);
                // A file that cannot be decoded reports non-positive bounds, so a fixed 200x200
                // pixel box is used instead of scaling.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    imageSize = calculateImageSize(imageSize);
                } else {
                    imageSize.offsetX = 200;
                    imageSize.height = 200;
                }
                // Aligns the picture to the right edge of its layout.
                imageViewHolder.pictureLayout.setGravity(Gravity.RIGHT);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) imageSize.offsetX, (int) imageSize.height);
                imageViewHolder.picture.setLayoutParams(params);
                String filePath = localFilePath;
                // The file path becomes a content-style URI through FileUriUtil before loading.
                Uri fileUri = FileUriUtil.fromPath(appContext, filePath);
                ImageLoader.INSTANCE.loadUri(imageViewHolder.picture, fileUri, ImageOptions.Companion.create().error(R.color.color_c3c3c3).radius(3).placeholder(placeholderDrawable).build());
                imageViewHolder.picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(filePath, message);
                    }
                });


                bindText(imageViewHolder.ackText, imageViewHolder.deliveredText, message);
            } else {
                imageSize = new ImageSize();
                String url = qfImageMessageContent.getUrl();
                String cover = qfImageMessageContent.getCover();
                // An empty cover falls back to the original URL.
                String showUrl = cover;
                if (StringUtil.isEmpty(showUrl)) {
                    showUrl = url;
                }
                imageSize.offsetX = qfImageMessageContent.getWidth();
                imageSize.height = qfImageMessageContent.getHeight();
                // The return value is ignored because calculateImageSize updates imageSize in
                // place.
                calculateImageSize(imageSize);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) imageSize.offsetX, (int) imageSize.height);
                imageViewHolder.picture.setLayoutParams(params);
                final String finalShowUrl = showUrl;
                // Glide chain: placeholder, error color, and a listener that rebinds the read
                // labels once the image is ready. Both listener methods return false so Glide
                // still sets the result or error image, and then applies center crop with 3 dp
                // rounded corners.
                Glide.with(imageViewHolder.picture).load(Uri.parse(finalShowUrl)).apply(RequestOptions.placeholderOf(placeholderDrawable).error(R.color.color_c3c3c3)).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }


                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        bindText(imageViewHolder.ackText, imageViewHolder.deliveredText, message);
                        return false;
                    }
                }).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(appContext, 3.0F))))).into(imageViewHolder.picture);
                imageViewHolder.picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(url, message);
                    }
                });

            }


            // Sent image menu: delete, quote and recall. Mode 2 is the sent-side layout.
            imageViewHolder.picture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getAppContext())
                            .addItem(new DeleteMenuItem(message))
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .setMode(2)
                            .show(imageViewHolder.picture);
                    return true;
                }
            });


            // Status views are set before the progress listener, so a message that is no longer
            // sending shows its final state right away.
            updateSendStatus(position, imageViewHolder.progressBar, imageViewHolder.statusIcon);
            if (message.getSend_status() == 1) {         //正在发送的状态
                imageViewHolder.percentage.setVisibility(View.VISIBLE);
                imageViewHolder.percentage.setText("0%");
                // Only for send_status 1. The listener is replaced on every bind and captures this
                // holder. Each callback moves to the UI thread. Failure swaps the spinner and
                // percentage for the failure icon, and success hides both.
                message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                    @Override
                    public void onError(int errorCode, String msg) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //发送失败
                                        imageViewHolder.progressBar.setVisibility(View.GONE);
                                        imageViewHolder.percentage.setVisibility(View.GONE);
                                        imageViewHolder.statusIcon.setVisibility(View.VISIBLE);
                                    }
                                }
                            );
                    }

                    @Override
                    public void onProgress(int percent) {
                        activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //发送进度
                                    imageViewHolder.percentage.setText(percent + "%");
                                }
                            }
                        );
                    }

                    @Override
                    public void onSuccess() {
                        activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imageViewHolder.progressBar.setVisibility(View.GONE);
                                    imageViewHolder.percentage.setVisibility(View.GONE);
                                }
                            }
                        );
                    }
                });
            } else {
                // Any other status hides the percentage left over from a recycled row.
                imageViewHolder.percentage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public final void bindKeyWordReply(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        KeyWordReplyView keyWordReplyView = (KeyWordReplyView) holder;
        final String showData = message.getStringExt("showData");
        // showData is a JSON array of KeyWordReplyEntity. A null or empty result leaves the inner
        // adapter's previous data.
        List<KeyWordReplyEntity> result = JSON.parseArray(showData, KeyWordReplyEntity.class);
        bindTimestamp2(keyWordReplyView.timestampView, position);
        bindAvatar(message, keyWordReplyView.headView);
        bindNickname(message, keyWordReplyView.nameView);
        if (result != null && result.size() > 0) {
            keyWordReplyView.keywordAdapter.setData(result);
            final ChatActivityAdapter adapter = this;
            // A tapped entry's text goes to listener2 through dispatchStringSelected.
            keyWordReplyView.keywordAdapter.setOnItemClickListener(content -> adapter.dispatchStringSelected(content));
        }


    }


    /**
     * Removes the tips row from messages, not from the conversation list, and makes no notify
     * call, so the screen changes only on the next refresh.
     */
    public void removeMeetTips() {
        if (!isEditMode) {
            return;
        }
        // A fresh tips message is built only to find an equal element, as QfMessage.equals
        // decides.
        QfMessage meet_tips = new QfMessage();
        meet_tips.putExt("meet_tips", "tips");
        if (messages != null) {
            if (messages.contains(meet_tips)) {
                messages.remove(meet_tips);
            }
        }
    }


    /**
     * Binds the local classify_temp card (view type 34). It shows content and image, and its
     * button posts a SendClassifyEvent on the app bus.
     */
    public final void bindClassify(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ClassifyViewHolder2 classifyViewHolder = (ClassifyViewHolder2) holder;
        bindTimestamp2(classifyViewHolder.timestamp, position);
        try {
            JSONObject extObject;
            // Without a classify_temp ext, only the timestamp is bound and the button keeps any
            // earlier listener.
            boolean hasShowData = message.containsKey("classify_temp");
            if (hasShowData) {
                extObject = message.getJsonObjectExt("classify_temp");
            } else {
                extObject = null;
            }
            if (extObject != null) {
                String classify_info_content = "";
                if (extObject.has("classify_info_content")) {
                    classify_info_content = extObject.getString("classify_info_content");
                }
                String classify_info_image = "";
                if (extObject.has("classify_info_image")) {
                    classify_info_image = extObject.getString("classify_info_image");
                }
                String classify_info_direct = "";
                if (extObject.has("classify_info_direct")) {
                    classify_info_direct = extObject.getString("classify_info_direct");
                }
                classifyViewHolder.content.setText(classify_info_content + "");
                // The bundled no-image picture is both placeholder and error image, and the image
                // is center-cropped.
                ImageLoader.INSTANCE.loadUrl(classifyViewHolder.image, classify_info_image, ImageOptions.Companion.placeholder(R.mipmap.bg_classify_noimage).error(R.mipmap.bg_classify_noimage).centerCrop().build());

                classifyViewHolder.sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second tap within ClickUtils' fast-click window is ignored, so one tap
                        // posts one event.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        MyApplication.getBus().post(new SendClassifyEvent());
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 打招呼
     */
    public final void bindSayHi(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        // Binds a sent greeting row from the sayHi ext. The own avatar, the greeting picture and a
        // tap target are shown. Age, distance, height and msg are required keys, and a missing key
        // throws into the catch below.
        SayHiViewHolder viewHolderSayHi = (SayHiViewHolder) holder;
        try {
            //时间戳
            bindTimestamp2(viewHolderSayHi.timestamp, position);
            //更新发送状态
            updateSendStatus(position, viewHolderSayHi.sendingProgress, viewHolderSayHi.statusIcon);


            bindText(viewHolderSayHi.ack, viewHolderSayHi.delivered, message);
            JSONObject jsonObject = message.getJsonObjectExt("sayHi");
            String age = "";
            String distance = "";
            String height = "";
            String image = "";
            String hint = "";
            String url = "";
            if (jsonObject != null) {
                age = jsonObject.getString("age");
                distance = jsonObject.getString("distance");
                height = jsonObject.getString("height");
                image = jsonObject.getString("image");
                hint = jsonObject.getString("msg");
                if (jsonObject.has("redirect_url")) {
                    url = jsonObject.getString("redirect_url");
                }
                if (image == null) {
                    image = "";
                }
            }
            // The own avatar is loaded here directly, without bindMyAvatar; the listener is set
            // further down.
            ImageLoader.INSTANCE.load(viewHolderSayHi.userHead, Uri.parse("" + selfAvatar));

            // The image path goes through UrlUtils.formatUrl, and the failure picture replaces an
            // image that cannot load.
            ImageLoader.INSTANCE.loadUrl(viewHolderSayHi.pictureImage, UrlUtils.formatUrl(image), ImageOptions.Companion.create().placeholder(transparentDrawable).error(R.mipmap.icon_pai_friend_failure).build());
            final String redirect = url;
            viewHolderSayHi.picLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // With no redirect, the picture opens the current user's profile with
                        // enter_type enter_jiayou. Otherwise JumpUtils.openUrl handles the link.
                        if (StringUtil.isEmpty(redirect)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", String.valueOf(UserSession.getInstance().getUid()));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            JumpUtils.openUrl(getAppContext(), redirect, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            viewHolderSayHi.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到个人页面
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", String.valueOf(UserSession.getInstance().getUid()));
                    getAppContext().startActivity(intent);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Has an empty body. bindVideoReceived calls it before starting playback.
     */
    public final void ignoreMessage(final QfMessage message) {
    }


    /**
     * Resends a failed message through the QfImManager call for its type and queues a reload plus
     * a scroll to the row.
     */
    public final void resendMessage(QfMessage message, int position) {
        // Setting status 1 first makes the next bind show the spinner instead of the failure icon.
        message.setSend_status(1);
        // Types 1 to 5 map to text, image, voice, video and location sends. Any other type only
        // gets the new status and the refresh.
        int type = message.getType();
        if (type == 1) {
            QfImManager.INSTANCE.sendTextMessage(conversation.getType(), message, sendCallback);
        } else if (type == 2) {
            QfImManager.INSTANCE.sendImageMessage(conversation.getType(), message, sendCallback);
        } else if (type == 3) {
            QfImManager.INSTANCE.sendVoiceMessage(conversation.getType(), message, sendCallback);
        } else if (type == 4) {
            QfImManager.INSTANCE.sendVideoMessage(conversation.getType(), message, sendCallback);
        } else if (type == 5) {
            QfImManager.INSTANCE.sendLocationMessage(conversation.getType(), message, sendCallback);
        }
        // Reload and scroll to the resent row's position.
        postRefreshAt(position);
    }


    public static final int VIEW_TYPE_SENT_VOICE = 14;


    public static final int VIEW_TYPE_RECEIVED_MISC = 15;


    public static final int MSG_SCROLL_BOTTOM = 16;


    public String extraText;


    /**
     * Opens a location on the map through LocationMapHelper. The result callback has an empty
     * body.
     */
    public class LocationClickListener implements View.OnClickListener {

        public LatLng latLng;

        public String address;

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View view) {
            // Repeated taps inside the fast-click window are dropped.
            if (ClickUtils.isFastClick()) return;
            // Latitude and longitude are passed as decimal strings built by concatenation,
            // latitude first.
            LocationMapHelper.showLocation(getAppContext(), "" + latLng.latitude, "" + latLng.longitude, address, true,"聊天发送位置信息", new ResultCallback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData mapAddressResultData) {

                }
            });
        }


    }


    /**
     * Holder for received location rows (view type 5).
     */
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


    /**
     * Read by bindAvatar's click handler to choose between a profile and a service detail screen.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    public void setQuoteListener(QuoteListener messageListener) {
        this.messageListener = messageListener;
    }


    public void setPairListener(MediaSaveCallback pairListener) {
        this.pairListener = pairListener;
    }


    public final void bindReceivedLocation(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        final LocationReceivedHolder locationReceivedHolder = (LocationReceivedHolder) holder;
        bindTimestamp2(locationReceivedHolder.timeView, position);
        bindAvatar(message, locationReceivedHolder.avatarView);
        bindNickname(message, locationReceivedHolder.receiveName);
        // Address text and coordinates come from the location content object. The tap opens the
        // map at those coordinates.
        QfLocationMessageContent qfLocationMessageContent = (QfLocationMessageContent) message.getContentObject();
        String address = qfLocationMessageContent.getAddress();
        double longitude = qfLocationMessageContent.getLng();
        double latitude = qfLocationMessageContent.getLat();
        locationReceivedHolder.locationText.setText(address);
        LatLng latLng = new LatLng(latitude, longitude);
        locationReceivedHolder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));
        // Received location menu: quote and delete.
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
     * Attaches a SelectTextHelper to the message text with select-all enabled. A long press
     * registers the helper in copyItems and shows a custom popup with copy, quote, delete and,
     * when canRecall is true, recall. The chosen text is kept in copyContent for the copy entry.
     */
    public void showTextSelectMenu(final QfMessage message, final TextView textView, final int position, final boolean canRecall) {
        try {
            // A new helper is built on every bind of the row.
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
                            // Style 2 with recall for sent text and style 1 without it for
                            // received text.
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
                            LogUtil.d("====", "onDismissCustomPop--" + getCopyListeners().size());
                        }

                        @Override
                        public void onClickUrl(@Nullable String url) {
                            LogUtil.d("====", "onClickUrl--" + getCopyListeners().size());
                        }

                        @Override
                        public void onTextSelected(@Nullable String text) {
                            // Stored as a string even when text is null.
                            copyContent = "" + text;
                        }

                        @Override
                        public void onSelectAllShowCustomPop() {
                            LogUtil.d("====", "onSelectAllShowCustomPop--" + getCopyListeners().size());
                        }

                        @Override
                        public void onLongClick(@Nullable View view, SelectTextHelper helper) {
                            LogUtil.d("====", "onLongClick--" + getCopyListeners().size());
                            // Registers the helper so notifyCopyListeners can reach it.
                            getCopyListeners().add(helper);
                        }

                        @Override
                        public void onScrolling() {
                            LogUtil.d("====", "onScrolling--" + getCopyListeners().size());
                        }

                        @Override
                        public void onReset() {
                            LogUtil.d("====", "onReset--" + getCopyListeners().size());

                            // A reset drops every registered helper, not only this one.
                            getCopyListeners().clear();
                        }

                        @Override
                        public void onClick(@Nullable View tv, @Nullable String selectText) {
                            LogUtil.d("====", "onClick--" + getCopyListeners().size());
                        }

                        @Override
                        public void onDismiss() {
                            LogUtil.d("====", "onDismiss--" + getCopyListeners().size());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Binds a sent location row: address, map tap, a menu with recall, and send state. It has no
     * try block, so an exception reaches the caller.
     */
    public final void bindSentLocation(RecyclerView.ViewHolder holder, final int position, QfMessage message) {

        final SentLocationViewHolder sentLocationViewHolder = (SentLocationViewHolder) holder;
        bindTimestamp2(sentLocationViewHolder.time, position);
        bindMyAvatar(sentLocationViewHolder.headImage);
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
        // Send state is bound last, after the listeners are set.
        updateSendStatus(position, sentLocationViewHolder.sendingProgress, sentLocationViewHolder.statusIcon);
    }


    public final void setVoiceBubbleWidth(int time, RelativeLayout voice) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voice.getLayoutParams();
        // Example: 10 s gives 60 dp + 10 x 2 dp = 80 dp, 60 s gives 180 dp (the same width as the
        // cap for longer clips), and 1 or 2 s stays at 60 dp.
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
        // Replaces only the width of the existing params, so other layout rules stay.
        layoutParams.width = i;
        voice.setLayoutParams(layoutParams);
    }


    /**
     * Thin wrapper around updateSendState.
     */
    public final void updateSendStatus(int position, ProgressBar sendingProgress, ImageView statusIcon) {
        updateSendState(position, sendingProgress, statusIcon);

    }


    /**
     * Sets listener2, used by keyword-reply taps.
     */
    public void setStringListener(ChatEventListener chatEventListener) {
        this.listener2 = chatEventListener;
    }


    /**
     * Binds a mixed push (showType 201) whose showData is a JSON array of ServicePushMixedEntity.
     * The first entry fills the top image and title, and the others feed the nested list.
     */
    public final void bindServicePush(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        MixedViewHolder mixedViewHolder = (MixedViewHolder) holder;
        List<ServicePushMixedEntity> list = JSON.parseArray(message.getStringExt("showData"), ServicePushMixedEntity.class);
        bindTimestamp2(mixedViewHolder.timestamp, position);
        final String serviceId = message.getStringExt("service_message_id");
        // Every entry is stamped with the message's service_message_id so its click report can
        // include it.
        for (ServicePushMixedEntity mixedEntity : list) {
            mixedEntity.setService_message_id(serviceId);
        }
        if (list.size() > 0) {
            // An empty array leaves the row's views as the recycled holder had them.
            final ServicePushMixedEntity first = list.get(0);
            ImageLoader.INSTANCE.loadImage(mixedViewHolder.topImage,
                    first.getIcon(), ImageOptions.Companion.builder()
                            .placeholder(R.color.color_c3c3c3)
                            .error(R.color.color_c3c3c3).crossFade(true).build());
            mixedViewHolder.topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click report is sent before the jump.
                    BuryPointManager.getInstance().toutiaoClick(first.getId(),"" + first.getService_message_id()); //埋点
                    JumpUtils.jump(getAppContext(), first.getDirect(), false);
                }
            });
            // One entry shows the outer title and hides the list. With three entries, the inner
            // title shows the first and the list shows entries two and three.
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
                // More than one entry: the inner title is used and the nested adapter gets a
                // subList view of the rest.
                mixedViewHolder.topOuterTitle.setVisibility(View.GONE);
                mixedViewHolder.topInnerTitle.setVisibility(View.VISIBLE);
                mixedViewHolder.topInnerTitle.setText(first.getTitle());
                mixedViewHolder.recyclerView.setVisibility(View.VISIBLE);
                mixedViewHolder.getMixedAdapter().setData(list.subList(1, list.size()));
            }
        }
    }


    /**
     * Binds a received mutual-like card from the encounter ext. Three avatars are shown: own, the
     * other user's, and the row's peer avatar. Age and height labels and a tap target follow.
     */
    public final void bindReceivedEncounter(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            ReceivedProfileViewHolder profileViewHolder = (ReceivedProfileViewHolder) holder;
            // peerName is the default name, replaced by the ext's from_nickname when present.
            String nickname = peerName;
            bindTimestamp2(profileViewHolder.timestamp, position);
            JSONObject encounter = message.getJsonObjectExt("encounter");
            String heAvatar = message.getStringExt("from_avatar");
            String age;
            String height;
            String redirectUrl;
            // age, distance and height are required keys, so a missing one throws into the outer
            // catch.
            if (encounter != null) {
                age = encounter.getString("age");
                encounter.getString("distance");
                height = encounter.getString("height");
                if (encounter.has("from_nickname")) {
                    nickname = encounter.getString("from_nickname");
                }
                if (encounter.has("from_avatar")) {
                    heAvatar = encounter.getString("from_avatar");
                }
                // A missing redirect_url becomes an empty string, which routes the tap to the
                // peer's profile.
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
            // All three loads go through ImageLoader.load with a parsed URI. Concatenation turns a
            // null avatar into the text null instead of a null argument.
            ImageLoader centerCrop = ImageLoader.INSTANCE;
            centerCrop.load(profileViewHolder.myHeader, Uri.parse("" + selfAvatar));
            centerCrop.load(profileViewHolder.heHeader, Uri.parse("" + heAvatar));
            centerCrop.load(profileViewHolder.userHead, Uri.parse("" + peerAvatar));
            profileViewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(getAppContext(), PersonHomeActivity.class);
                    it.putExtra("uid", "" + ChatActivity.toUserUid);
                    getAppContext().startActivity(it);
                }
            });
            final String url = redirectUrl;
            // With no redirect, the tap opens the peer profile with enter_type enter_jiayou.
            // Otherwise JumpUtils.jump handles the link.
            profileViewHolder.picLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (StringUtil.isEmpty(url)) {
                            Intent it = new Intent(getAppContext(), PersonHomeActivity.class);
                            it.putExtra("uid", ChatActivity.toUserUid);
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
            // An age of exactly "0岁" or an empty age hides both the age label and its separator
            // line.
            if (("0岁".equals(age) || StringUtil.isEmpty(age))) {
                profileViewHolder.age.setVisibility(View.GONE);
                profileViewHolder.line.setVisibility(View.GONE);
            } else {
                profileViewHolder.age.setVisibility(View.VISIBLE);
                profileViewHolder.line.setVisibility(View.VISIBLE);
                profileViewHolder.age.setText(age);
            }
            // The name is inserted into HTML and rendered bold through Html.fromHtml.
            Spanned spanned = Html.fromHtml("你和 <b><font>" + nickname + "</font></b> 互相喜欢了对方");
            profileViewHolder.pairDesc.setText(spanned);
            profileViewHolder.height.setText(height);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sent counterpart of bindReceivedEncounter. The other user's avatar comes from to_avatar, and
     * the description always uses peerName.
     */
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
            // The other user's avatar is read from to_avatar, not from the encounter ext.
            String heAvatar = message.getStringExt("to_avatar");
            ImageLoader centerCrop = ImageLoader.INSTANCE;
            centerCrop.load(profileViewHolder.userHead, Uri.parse("" + selfAvatar));
            centerCrop.load(profileViewHolder.myHeader, Uri.parse("" + selfAvatar));
            centerCrop.load(profileViewHolder.heHeader, Uri.parse("" + heAvatar));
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
                            it.putExtra("uid", ChatActivity.toUserUid);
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
            // Same rule as the received card: "0岁" or empty hides age and line.
            if (("0岁".equals(age) || StringUtil.isEmpty(age))) {
                profileViewHolder.age.setVisibility(View.GONE);
                profileViewHolder.line.setVisibility(View.GONE);
            } else {
                profileViewHolder.age.setVisibility(View.VISIBLE);
                profileViewHolder.line.setVisibility(View.VISIBLE);
                profileViewHolder.age.setText(age);
            }
            Spanned spanned = Html.fromHtml("你和 <b><font>" + peerName + "</font></b> 互相喜欢了对方");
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
        // All three must hold: readStatusMode 1, a single chat, and send_status 2. Then status 1
        // shows the delivered view and any other status shows the ack view. Otherwise both become
        // INVISIBLE, which keeps their space in the layout.
        if (AppConfig.readStatusMode == 1 && message.getChat_type() == 1 && message.getSend_status() == 2) {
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


    public final void updateSendState(final int position, ProgressBar sendingProgress, ImageView statusIcon) {
        // position indexes messages, so the row must have been bound from the current list.
        final QfMessage message = messages.get(position);
        // Only sent messages (direct 1) are handled. Other rows keep whatever the recycled views
        // showed.
        if (1 == message.getDirect()) {
            int sendStatus = message.getSend_status();
            // send_status 2 hides both views, and 3 shows the failure icon with a resend dialog.
            // Any other value shows the spinner.
            if (sendStatus != 2) {
                if (sendStatus != 3) {
                    sendingProgress.setVisibility(View.VISIBLE);
                    statusIcon.setVisibility(View.GONE);
                } else {
                    sendingProgress.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    // The listener captures this message and position, so the resend targets the
                    // row as it was when bound.
                    statusIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showResendDialog(message, position);
                        }
                    });
                }
            } else {
                sendingProgress.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Menu entry that copies copyContent, the text last selected in the row.
     */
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
                    copyContentToClipboard();
                }
            };
        }

    }


    /**
     * Used on two handlers: sendRefreshMessage posts it to the caller's handler, and the popup
     * delete posts it to refreshHandler, where 2 means scroll to arg1.
     */
    public static final int MSG_REFRESH = 2;

    public static final int MSG_RECALL_UPDATE = 18;


    public void setListener(VoicePlayClickListener listener) {
        this.listener = listener;
    }

    public static final int MSG_REDPACKET_UPDATE = 19;


    /**
     * Holder for recall notices (view type 40, messages of type -1).
     */
    public class RecallHintHolder extends BaseView {
        public TextView timeView;
        public TextView recallView;

        public RecallHintHolder(@NonNull View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            recallView = (TextView) view.findViewById(R.id.tv_recall);
        }
    }


    /**
     * Holder for system notices (view type 27), bound by bindSystemMessage.
     */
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
        // The first row always shows its time. Later rows show it only when
        // DateFormatUtil.isWithinSameInterval says this send time and the previous row's are not
        // in the same interval.
        long send_time = messages.get(position).getSend_time();
        //第一条消息显示时间
        if (position == 0) {
            // The first row always shows its time.
            timestamp.setText(TimeFormatUtil.formatTime(new Date(send_time)));
            timestamp.setVisibility(View.VISIBLE);
        } else {
            QfMessage preMessage = messages.get(position - 1);
            // A null previous entry also shows the time.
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
        // Posts MSG_REFRESH to the caller's handler, not to refreshHandler.
        handler.sendEmptyMessage(MSG_REFRESH);
    }


    /**
     * 撤回显示
     */
    public final void bindRecallHolder(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        RecallHintHolder recallHintHolder = (RecallHintHolder) holder;
        bindTimestamp2(recallHintHolder.timeView, position);
        // Own recalls show the send_recall string. Others show the message's content text.
        if (message.getDirect() == 1) {
            recallHintHolder.recallView.setText(appContext.getString(R.string.send_recall));
        } else {
            String content = message.getContent();
            recallHintHolder.recallView.setText(content);
        }
    }


    /**
     * Collects a red packet message's details into a ChatRedPacketEntity and stores it through
     * RedPacketStore.put. Nothing is shown from here.
     */
    public final void handleRedPacket(QfMessage message) {
        // Sent to the caller's handler before the fast-click filter, so a filtered tap still posts
        // it.
        handler.sendEmptyMessage(4);
        if (ClickUtils.isFastClick()) {
            return;
        }
        try {
            JSONObject ext = null;
            // A message without a red_packet ext returns after the handler message and stores
            // nothing.
            if (message.containsKey("red_packet")) {
                ext = message.getJsonObjectExt("red_packet");
            }
            if (ext == null) {
                return;
            }
            // Missing fields take defaults: 0 for id and status, empty strings for message and
            // failure text.
            int red_packet_id = ext.has("red_packet_id") ? ext.getInt("red_packet_id") : 0;
            String red_packet_msg = ext.has("red_packet_msg") ? ext.getString("red_packet_msg") : "";
            int red_packet_status = ext.has("red_packet_status") ? ext.getInt("red_packet_status") : 0;
            String failure = ext.has("red_packet_failure_msg") ? ext.getString("red_packet_failure_msg") : "";

            ChatRedPacketEntity redPacketEntity = new ChatRedPacketEntity();
            redPacketEntity.setEmMessageId(message.getId());
            redPacketEntity.setEid(conversationId);
            // chat_type 1 marks the target as a single chat, anything else as a group. The sender
            // identity is the current user for sent packets, otherwise the peer or the group
            // member named in the ext.
            if (message.getChat_type() == 1) {
                // 单聊
                redPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (message.getDirect() == 1) {
                    redPacketEntity.setUid(UserDataManager.getInstance().getUid());
                    redPacketEntity.setUserName(UserDataManager.getInstance().getUserName());
                    redPacketEntity.setUserAvatar(selfAvatar);
                } else {
                    // parseInt throws NumberFormatException for a non-numeric uid. The catch below
                    // prints it and nothing is stored.
                    redPacketEntity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                    redPacketEntity.setUserName(peerName);
                    redPacketEntity.setUserAvatar(peerAvatar);
                }
            } else {
                // 群聊
                redPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if (message.getDirect() == 1) {
                    redPacketEntity.setUid(UserDataManager.getInstance().getUid());
                    redPacketEntity.setUserName(UserDataManager.getInstance().getUserName());
                    redPacketEntity.setUserAvatar(selfAvatar);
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

            // Stored only after every field has been filled.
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


    /**
     * Classifies a row into a view type. onCreateViewHolder maps the number to a holder, and
     * onBindViewHolder then picks the bind method from that holder's class.
     */
    @Override
    public int getItemViewType(int position) {
        // A null entry returns -1, which matches no case in onCreateViewHolder.
        QfMessage item = messages.get(position);
        if (item == null) {
            return -1;
        }

        try {
            // Checked first, so the tips row is recognized whatever else it carries. A lookup that
            // throws is printed and classification continues.
            if (!StringUtil.isEmpty(item.getStringExt("meet_tips"))) {
                return 41;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Messages that MessageTypeChecker.isTextMessage accepts return 0 (received) or 1 (sent)
        // before any ext key is looked at.
        if (MessageTypeChecker.isTextMessage(item)) {
            if (item.getDirect() == 0)
                return 0;
            else
                return 1;
        }
        // The QfMessage type decides first. -1 gives 40 (recall notice). Types 2 to 5 return
        // directly by direction, received first: 3/2 pictures, 7/6 voice, 9/8 video, 5/4 location.
        // Types outside -1 to 5 return 0 or 1. Only type 0 without sys_msg and type 1 reach the
        // ext checks below.
        switch (item.getType()) {
            case -1:
                return 40;
            case 0:
                // A type 0 carrying sys_msg gives 27, which builds GroupNoticeHolder and binds
                // through bindSystemMessage.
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
        // Ext keys are tested in this order and the first match wins, so a message carrying both
        // red_packet and card becomes a red packet row. sensitive_hint gives 42 (HintViewHolder).
        if (item.containsKey("sensitive_hint")) {
            return 42;
        }
        // 25 builds ReceivedPacketHolder and 26 SentPacketHolder.
        if (item.containsKey("red_packet")) { //红包
            if (item.getDirect() == 0) {
                return 25;
            } else {
                return 26;
            }
        }
        // 23 and 24 build ReceivedGiftHolder and SentGiftHolder, bound by bindCardItem and
        // bindRichCardItem.
        if (item.containsKey("card")) {   //名片
            if (item.getDirect() == 0) {
                return 23;
            } else {
                return 24;
            }
        }
        // A non-empty sayHi gives 20 (ReceivedPictureViewHolder through bindSayHiItem) or 21
        // (SayHiViewHolder).
        if (item.containsKey("sayHi") && !TextUtils.isEmpty(item.getStringExt("sayHi"))) {
            return item.getDirect() == 0 ? 20 : 21;
        }
        // An encounter object with at least one key gives 18 or 19, the received or sent profile
        // holders.
        if (item.containsKey("encounter") && item.getJsonObjectExt("encounter") != null
                && item.getJsonObjectExt("encounter").length() > 0) {
            return item.getDirect() == 0 ? 18 : 19;
        }
        if (item.containsKey("sys_msg")) {
            return 27;
        }
        // A group chat (chat_type 2) message without from_uid gives 22, the GroupNoticeAltHolder
        // hint row.
        if (item.getChat_type() == 2 && TextUtils.isEmpty(item.getStringExt("from_uid"))) {
            return 22;
        }
        // showType 100 gives 35 (received text read from showData), 101 gives 37
        // (TemplateViewHolder), 200 gives 36 (received picture from showData), 201 gives 38
        // (MixedViewHolder) and 300 gives 39 (KeyWordReplyView). Other values fall through.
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
        // classify_temp gives 34 (ClassifyViewHolder2) regardless of direction.
        if (item.containsKey("classify_temp")) {
            return 34;
        }
        // classify_info gives 33 for received (ClassifyViewHolder) and 32 for sent
        // (SentClassifyViewHolder).
        if (item.containsKey("classify_info")) {
            return item.getDirect() == 0 ? 33 : 32;
        }
        if (item.containsKey("shareInfo")) {  //分享
            com.alibaba.fastjson.JSONObject jsonObject = item.getFastJsonObjectExt("shareInfo");
            Integer shareType = jsonObject.getInteger("shareType");
            // Integer.valueOf(5).equals(null) is false, so a missing shareType counts as not 5.
            // Type 5 gives 30/31 (the card holders), and anything else 28/29 (the share holders).
            boolean isEncrypt = Integer.valueOf(5).equals(shareType);
            if (isEncrypt) {
                return item.getDirect() == 0 ? 30 : 31;
            }
            return item.getDirect() == 0 ? 28 : 29;
        }
        // A group message with group_notice 1 also becomes the hint row 22.
        if (item.getChat_type() == 2 && item.getIntExt("group_notice") == 1) {
            return 22;
        }
        // Everything unmatched falls back to the text row for its direction.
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
        // Shows a system notice. The text defaults to the message content, and a sys_msg ext
        // replaces it with its text and sets an icon type. Links listed under the redirct ext are
        // added to the text.
        try {
            GroupNoticeHolder groupNoticeHolder = (GroupNoticeHolder) holder;
            bindTimestamp2(groupNoticeHolder.timestamp, position);
            // Without sys_msg the type stays 0, so no icon is shown.
            int type = 0;
            String text = message.getContent();
            try {
                // sys_msg needs both type and text. A missing key throws JSONException, and the
                // content text and type 0 stay.
                if (message.containsKey("sys_msg")) {
                    JSONObject ext = message.getJsonObjectExt("sys_msg");
                    type = ext.getInt("type");
                    text = ext.getString("text");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Type 0 clears the icons and type 1 adds the red packet icon. Any other type leaves
            // the icon from the recycled row.
            if (type == 0) {
                groupNoticeHolder.groupNotice.setCompoundDrawables(null, null, null, null);
            } else if (type == 1) {
                // setCompoundDrawables draws with the bounds already set on the drawable, so they
                // are set here to its minimum size.
                Drawable drawable = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                groupNoticeHolder.groupNotice.setCompoundDrawables(drawable, null, null, null);
                groupNoticeHolder.groupNotice.setCompoundDrawablePadding(14);
            }


            // Emoji codes become images, and links are colored with color_15bfff.
            SpannableStringBuilder spannableString = SmileUtils.getSmiledText(appContext, text, groupNoticeHolder.groupNotice, R.color.color_15bfff);

            // The ext key is spelled redirct, matching the stored message data.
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
                List<ChatAdminDirectEntity> directEntityList = JSON.parseArray(json, ChatAdminDirectEntity.class);
                for (ChatAdminDirectEntity entity : directEntityList) {
                    DigitsUtil.addRedirectLink(appContext, groupNoticeHolder.groupNotice, spannableString, entity.getRedirect_name(), entity.getRedirct_url(), R.color.color_15bfff);
                }
            }
            // Set once, after all links have been added to the same builder.
            groupNoticeHolder.groupNotice.setText(spannableString);
        } catch (Exception e) {

        }
    }


    //显示poppup menu
    public final void showPopupMenu(View anchor, final String txt, int chatType, int position) {
        // Builds a one-off PopupWindow from chat_popwindow_choose. chatType decides the copy
        // button: 1 copies the text, 2 and unknown values make it cancel, 3 adds a bigface image
        // to expressions or saves any other image, 4 downloads the video, and 5 and 6 hide it.
        // Delete is offered for every chatType, and recall for sent messages.
        notifyCopyListeners();
        // position indexes messages, which must match the row the anchor belongs to.
        final QfMessage message = messages.get(position);
        final View view = LayoutInflater.from(appContext).inflate(R.layout.chat_popwindow_choose, null);
        final TextView copy = (TextView) view.findViewById(R.id.tv_copy);
        final TextView delete = (TextView) view.findViewById(R.id.tv_delete);
        final TextView tvAddSmile = (TextView) view.findViewById(R.id.tv_add_smile);
        view.findViewById(R.id.add_smile_divier);
        // The add-smile entry gets a double-tap-guarded listener with an empty body.
        tvAddSmile.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        View divier = view.findViewById(R.id.divier);
        // The fourth argument makes the window focusable. Together with the outside-touch flag and
        // background below, a touch outside it closes it.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        // The anchor's on-screen position is read before any menu entry is set up.
        anchor.getLocationOnScreen(location);
        switch (chatType) {
            case 1:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clipboardManager != null){
                            try {
                                if(message!=null) {
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, message.getContent() + ""));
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
                // Image URLs containing bigface turn the button into add-to-expressions. The break
                // inside the if skips the save setup below.
                if (txt.contains("bigface")) {
                    copy.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    copy.setText("添加到表情");
                    copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            collectExpression(txt);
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
                        saveImage(txt);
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
                        // The cast assumes the message carries video content, which is what
                        // chatType 4 is used for.
                        String url = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                        // A timestamped name keeps each save from matching an earlier file in
                        // downloadVideo's existence check.
                        String name = "qf_im_video_" + System.currentTimeMillis();
                        downloadVideo(url, name);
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
        // Only sent messages (direct 1) get the recall entry and its divider.
        if (message.getDirect() == 1) {
            recallDivier.setVisibility(View.VISIBLE);
            tvRecall.setVisibility(View.VISIBLE);
            tvRecall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chooses single or group recall by the conversation's type.
                    if (conversation.getType() == 1) {
                        QfImManager.INSTANCE.recallSingleMessage(message);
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
                        // Removes by index from the conversation's list, unlike DeleteMenuItem,
                        // which removes by object.
                        conversation.getMessageList().remove(position);
                        ChatStorageCleaner.INSTANCE.deleteMessage(message);
                    }
                    refreshHandler.sendEmptyMessage(0);
                    // On refreshHandler, MSG_REFRESH (2) means scroll to arg1, queued after the
                    // reload.
                    Message msg = refreshHandler.obtainMessage(MSG_REFRESH);
                    msg.arg1 = getItemCount() - 1;
                    refreshHandler.sendMessage(msg);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Placed at the anchor's screen x, offset vertically from the anchor's top by the popup's
        // height value.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
    }


    /**
     * Binds a received red packet from the red_packet ext through fastjson. The message text and a
     * status label are shown with a matching tint, a tap runs handleRedPacket, and a long press
     * offers delete.
     */
    public final void bindRedPacketHolder(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedPacketHolder receivedPacketHolder = (ReceivedPacketHolder) holder;
            bindTimestamp2(receivedPacketHolder.timestamp, position);
            bindAvatar(message, receivedPacketHolder.userHead);
            bindNickname(message, receivedPacketHolder.receiveName);
            com.alibaba.fastjson.JSONObject redPackObj = message.getFastJsonObjectExt("red_packet");
            String packetMsg = redPackObj.getString("red_packet_msg");
            // A missing status stays 0, which takes the default branch.
            int packetStatus = 0;
            if (redPackObj.containsKey("red_packet_status")) {
                packetStatus = redPackObj.getIntValue("red_packet_status");
            }
            receivedPacketHolder.message.setText(packetMsg);
            // Status 2, 3 and 4 get their own label with the faded tint. Any other value,
            // including 0, gets the view-packet label and the full tint.
            switch (packetStatus) {
                case 2:
                    receivedPacketHolder.statusText.setText("已领取");
                    receivedPacketHolder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 3:
                    receivedPacketHolder.statusText.setText("红包已领完");
                    receivedPacketHolder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 4:
                    receivedPacketHolder.statusText.setText("红包已失效");
                    receivedPacketHolder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                default:
                    receivedPacketHolder.statusText.setText("查看红包");
                    receivedPacketHolder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
            }

            // Tapping hands the message to handleRedPacket.
            receivedPacketHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRedPacket(message);
                }
            });
            receivedPacketHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Received packet menu: delete only, in layout direction 1.
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .setLayoutDirect(1)
                            .addItem(new DeleteMenuItem(message))
                            .show(receivedPacketHolder.pictureRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static final int ROW_RECEIVED_CMD_GREET = 20;


    public static final int ROW_SERVICE_PUSH = 21;


    public static final int ROW_RECEIVED_GIFT = 23;


    /**
     * Menu entry that collects its text, an expression image URL, through collectExpression.
     */
    public class AddEmojiMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final String text;

        public AddEmojiMenuItem(String text) {
            this.text = text;
        }

        @Override
        @NonNull
        public String getText() {
            return "添加到表情";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectExpression(text);
                }
            };
        }
    }


    /**
     * Opens the long-press menu for an expression image only after the server answers whether it
     * is already collected. Status 0 adds the add-to-expressions entry before quote, save and
     * delete.
     */
    public final void showImageMenu(View v, String text, QfMessage message) {
        ExpressionService expressionService = ApiClient.getInstance().create(ExpressionService.class);
        // Asynchronous. A failure, another return code or a missing data field opens no menu at
        // all.
        expressionService.checkCollected(text)
                .enqueue(new HttpCallback<BaseEntity<ExpressionCollectionState>>() {
                    @Override
                    public void onSuc(BaseEntity<ExpressionCollectionState> data) {
                        List<ChatLongClickPopupWindow.MenuItem> menuItems = new ArrayList<>();


                        // Any non-zero status is treated as already collected and leaves out the
                        // add entry.
                        if (data.getData() != null) {
                            if (data.getData().getStatus() == 0) {
                                ChatLongClickPopupWindow.with(getAppContext())
                                        .setMenuType(1)
                                        .addItem(new AddEmojiMenuItem(text))
                                        .addItem(new QuoteMenuItem(message))
                                        .addItem(new SaveItem(text))
                                        .addItem(new DeleteMenuItem(message))
                                        .show(v);

                            } else {

                                ChatLongClickPopupWindow.with(getAppContext())
                                        .setMenuType(1)
                                        .addItem(new QuoteMenuItem(message))
                                        .addItem(new SaveItem(text))
                                        .addItem(new DeleteMenuItem(message))
                                        .show(v);
                            }

                        }
                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<ExpressionCollectionState>> call, Throwable t, int code) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<ExpressionCollectionState> data, int code) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }


    /**
     * Hands the URL or path to ImageSaveUtil. Success shows a fixed saved toast, and an error
     * shows the utility's own message.
     */
    public final void saveImage(String s) {
        ImageSaveUtil.save(s, new ImageSaveUtil.SaveCallback() {
            @Override
            public void onSuccess(String msg) {
                Toast.makeText(getAppContext(), "保存成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(getAppContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Sends the collect request. Only success gives feedback, a toast; failures are silent.
     */
    public final void collectExpression(String gifId) {
        ExpressionService expressionService = ApiClient.getInstance().create(ExpressionService.class);
        expressionService.collect(gifId)
                .enqueue(new HttpCallback<BaseEntity<EveryBigSmileExpression>>() {
                    @Override
                    public void onSuc(BaseEntity<EveryBigSmileExpression> data) {
                        Toast.makeText(getAppContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<EveryBigSmileExpression>> call, Throwable t, int code) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<EveryBigSmileExpression> data, int code) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }


    /**
     * Binds a sent red packet. The label and tint follow red_packet_status, a tap runs
     * handleRedPacket, and a long press offers delete and recall.
     */
    public final void bindSentRedPacket(RecyclerView.ViewHolder holder1, int position, QfMessage message) {
        try {
            final SentPacketHolder holder = (SentPacketHolder) holder1;
            //红包
            bindTimestamp2(holder.timestamp, position);

            bindMyAvatar(holder.userHead);

            //户状态显示: 发送中、发送成功、发送失败
            updateSendStatus(position, holder.sendingProgress, holder.statusIcon);

            String message1 = "";//红包内容
            int red_packet_status = 0;//红包状态
            try {
                // Without a red_packet ext the reference stays null. The next call then throws,
                // and the outer catch ends the bind silently.
                JSONObject ext_json = null;
                if (message.containsKey("red_packet")) {
                    ext_json = message.getJsonObjectExt("red_packet");
                }
                if (ext_json.has("red_packet_msg")) {
                    message1 = ext_json.getString("red_packet_msg");
                }
                if (ext_json.has("red_packet_status")) {
                    red_packet_status = ext_json.getInt("red_packet_status");
                }
                LogUtil.d("绑定红包状态 -->"+ext_json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            holder.message.setText(message1);
            // Status 1 and unknown values share the full tint and view label. 2 to 4 use the faded
            // tint.
            switch (red_packet_status) {
                case 1:
                    holder.statusText.setText("查看红包");
                    holder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
                case 2:
                    holder.statusText.setText("已领取");
                    holder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 3:
                    holder.statusText.setText("红包已领完");
                    holder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 4:
                    holder.statusText.setText("红包已失效");
                    holder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                default:
                    holder.statusText.setText("查看红包");
                    holder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
            }

            holder.pictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRedPacket(message);
                }
            });
            holder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Menu type 2 is the sent-side layout.
                    ChatLongClickPopupWindow.with(getAppContext())
                            .setMenuType(2)
                            .addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .show(holder.pictureRow);

                    return true;
                }
            });

        } catch (Exception ignore) {

        }
    }


    //重发消息
    public final void showResendDialog(QfMessage message, int position) {
        // The dialog is built once and reused.
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        // Each call replaces both button listeners, so the latest message and position are the
        // ones resent.
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog
                .getOkButton()
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                resendMessage(message, position);
                            }
                        });
        confirmDialog
                .getCancelButton()
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
    }


    /**
     * Shows the quoted message under a text row when reference_message is present, and hides the
     * row otherwise. The quote is parsed from its JSON string, and a tap opens it according to its
     * type.
     */
    public final void bindReference(ViewGroup referenceRow, QfMessage message) {
        if (message.containsKey("reference_message")) {
            // fastjson rebuilds the quoted QfMessage from the stored JSON string.
            QfMessage reference = JSON.parseObject(message.getStringExt("reference_message"), QfMessage.class);
            referenceRow.setVisibility(View.VISIBLE);
            TextView referenceText = referenceRow.findViewById(R.id.tv_reference);
            // The row text is the quoted sender's nickname, a full-width colon and
            // MessageSummaryUtil's digest, with emoji expanded.
            String refer = reference.getStringExt("from_nickname") + "：" + MessageSummaryUtil.getMessageDigest(reference);
            referenceText.setText(SmileUtils.getSmiledText(appContext, refer, referenceText, R.color.color_15bfff));
            referenceRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 previews one image, 4 plays the video, 3 plays the voice, 5 shows the
                    // map, and 1 opens a classify or share target or shows the text in a dialog.
                    // Other types do nothing.
                    switch (reference.getType()) {

                        // The preview gets a single entry holding only the original URL, starting
                        // at index 0.
                        case 2://图片类型的消息
                            QfImageMessageContent imageContent = (QfImageMessageContent) reference.getContentObject();
                            String url = imageContent.getUrl();
                            List<PhotoPreviewEntity> mPhotoPreviewList = new ArrayList<>();
                            PhotoPreviewEntity previewPhoto = new PhotoPreviewEntity();
                            previewPhoto.src = url;
                            mPhotoPreviewList.add(previewPhoto);
                            PhotoSeeAndSaveChatActivity.navToActivity(getAppContext(), mPhotoPreviewList, 0, true);
                            break;
                        case 4://视频类型的消息
                            QfVideoMessageContent videoContent = (QfVideoMessageContent) reference.getContentObject();
                            Intent videoIntent = new Intent(activity, VideoPlayActivity.class);
                            videoIntent.putExtra("video_path", videoContent.getUrl());
                            videoIntent.putExtra("show_long_click_dialog", false);
                            videoIntent.putExtra("cover_url", videoContent.getCover());
                            videoIntent.putExtra("width", videoContent.getWidth());
                            videoIntent.putExtra("height", videoContent.getHeight());
                            videoIntent.putExtra("no_loop", false);
                            activity.startActivity(videoIntent);
                            break;
                        case 3://语音类型的消息
                            // A quoted voice already bound in this list replays through its stored
                            // listener. Otherwise it is downloaded, and a new MediaPlayer plays
                            // the file once.
                            if (voicePlayers.containsKey(reference.getId())) {
                                //之前播放过
                                VoicePlayClickListener voicePlayClickListener = voicePlayers.get(reference.getId());
                                //重新设置标志
                                voicePlayClickListener.setClicked(Boolean.TRUE);
                                voicePlayClickListener.play();

                            } else {
                                //还没有播放过
                                VoiceDownloader.INSTANCE.download(reference, new DownloadCallback() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onProgress(int progress) {

                                    }

                                    @Override
                                    public void onSuccess(@NonNull String audioPath) {
                                        //下载完成后 执行播放操作
                                        audio.AudioFocusManager.INSTANCE.requestFocus(LoginStateUtil.getTopActivity());
                                        // This player is not stored in voicePlayers, so a later
                                        // tap on the same quote downloads again unless the
                                        // original row has been bound.
                                        MediaPlayer mediaPlayer = new MediaPlayer();
                                        try {
                                            mediaPlayer.setDataSource(audioPath);
                                            mediaPlayer.prepare();
                                            mediaPlayer.start();
                                            // The listener is set after start, and it releases the
                                            // player when playback completes.
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    mediaPlayer.release();
                                                }
                                            });
                                        } catch (Exception e) {
                                            // A bad audio path or prepare failure releases the
                                            // player and is only logged.
                                            mediaPlayer.release();
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull String errorMsg) {

                                    }
                                });
                            }
                            break;
                        case 5://地址类型的消息
                            QfLocationMessageContent locationContent = (QfLocationMessageContent) reference.getContentObject();
                            String address = locationContent.getAddress();
                            double lng = locationContent.getLng();
                            double lat = locationContent.getLat();
                            // Same map call as LocationClickListener, with latitude first.
                            LocationMapHelper.showLocation(getAppContext(), lat + "", lng + "", address, true, "聊天发送位置信息", new ResultCallback<MapAddressResultData>() {
                                @Override
                                public void getData(MapAddressResultData data) {

                                }
                            });
                            break;
                        case 1:
                            // A classify quote jumps to classify_info_direct. The content and
                            // image values are read but only the target is used.
                            if (reference.containsKey("classify_info")) {
                                if (reference.containsKey("classify_info")) {
                                    JSONObject classify_info = reference.getJsonObjectExt("classify_info");
                                    if (classify_info != null) {
                                        String classify_info_content = "";
                                        try {
                                            if (classify_info.has("classify_info_content")) {
                                                classify_info_content = classify_info.getString("classify_info_content");
                                            }
                                            String image_info = "";
                                            if (classify_info.has("classify_info_image")) {
                                                image_info = classify_info.getString("classify_info_image");
                                            }
                                            String direct = "";
                                            if (classify_info.has("classify_info_direct")) {
                                                direct = classify_info.getString("classify_info_direct");
                                            }
                                            JumpUtils.jump(getAppContext(), direct, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }
                                break;
                            } else if (reference.containsKey("shareInfo")) {
                                // shareType 5 jumps to shareDirect. Other share quotes prefer
                                // shareDirect and fall back to shareURL.
                                boolean isArticle;
                                isArticle = Integer.valueOf(5).equals(reference.getFastJsonObjectExt("shareInfo").getInteger("shareType"));
                                if (isArticle) {
                                    if (reference.containsKey("shareInfo")) {
                                        JSONObject share_info = reference.getJsonObjectExt("shareInfo");
                                        try {
                                            String direct = "";
                                            if (share_info.has("shareDirect")) {
                                                direct = share_info.getString("shareDirect");
                                            }
                                            JumpUtils.jump(getAppContext(), direct, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                } else {
                                    if (reference.containsKey("shareInfo")) {
                                        JSONObject share_info = reference.getJsonObjectExt("shareInfo");
                                        if (share_info != null) {
                                            String shareTitle = "";
                                            String shareContent = "";
                                            String shareImageURL = "";
                                            String shareDirect = "";
                                            String shareURL = "";
                                            try {
                                                if (share_info.has("shareTitle")) {
                                                    shareTitle = share_info.getString("shareTitle");
                                                }
                                                if (share_info.has("shareContent")) {
                                                    shareContent = share_info.getString("shareContent");
                                                }
                                                if (share_info.has("shareImageURL")) {
                                                    shareImageURL = share_info.getString("shareImageURL");
                                                }
                                                if (share_info.has("shareDirect")) {
                                                    shareDirect = share_info.getString("shareDirect");
                                                }
                                                if (share_info.has("shareURL")) {
                                                    shareURL = share_info.getString("shareURL");
                                                }
                                                if (TextUtils.isEmpty(shareContent)) {
                                                }
                                                // An empty shareDirect falls back to shareURL.
                                                JumpUtils.jump(getAppContext(), TextUtils.isEmpty(shareDirect) ? shareURL : shareDirect, false);
                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }
                                        }
                                    }
                                }
                                break;
                            } else {
                                // A plain text quote opens a dialog with the full content, shown
                                // on the activity's support fragment manager.
                                DisplayTextDialog displayTextDialog = new DisplayTextDialog();
                                displayTextDialog.setContent(reference.getContent());
                                displayTextDialog.show(activity.getSupportFragmentManager(), "");
                            }
                    }
                }
            });
        } else {
            referenceRow.setVisibility(View.GONE);
        }
    }


    /**
     * Sorts in place by send time, ascending. Collections.sort is stable, so messages with equal
     * times keep their current order.
     */
    public void sortMessages(List<QfMessage> messages){
        // 按发送时间排序
        Collections.sort(messages, new Comparator<QfMessage>() {
            @Override
            public int compare(QfMessage m1, QfMessage m2) {
                if(m1.getSend_time() > m2.getSend_time()){
                    return 1;
                }
                if (m1.getSend_time() == m2.getSend_time()){
                    return 0;
                }
                return -1;
            }
        });
    }


    /**
     * Loads the own avatar from selfAvatar and opens the current user's profile on tap.
     * Concatenation turns a null avatar into the text null.
     */
    public final void bindMyAvatar(ImageView userHead) {
        ImageLoader.INSTANCE.load(userHead, Uri.parse("" + selfAvatar));

        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                intent.putExtra("uid", "" + UserSession.getInstance().getUid());
                getAppContext().startActivity(intent);

            }
        });

    }


    /**
     * The sensitive_hint ext is a JSON string with title and des, shown as title and body.
     */
    public final void bindSensitiveHint(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        HintViewHolder hintViewHolder = (HintViewHolder) holder;
        // No view is changed when the string is valid JSON but lacks a key, because getString then
        // returns null and setText shows nothing.
        com.alibaba.fastjson.JSONObject sensitive_hint_json = JSON.parseObject(message.getStringExt("sensitive_hint"));
        hintViewHolder.hintTitle.setText(sensitive_hint_json.getString("title"));
        hintViewHolder.contentView.setText(sensitive_hint_json.getString("des"));
    }


    /**
     * Holder for sensitive-content hints (view type 42).
     */
    public static class HintViewHolder extends BaseView {
        public TextView hintTitle;
        public TextView contentView;

        public HintViewHolder(@NonNull View v) {
            super(v);
            hintTitle = v.findViewById(R.id.tv_hint_title);
            contentView = v.findViewById(R.id.tv_hint_content);
        }
    }
 // 收到的
    public static final int ROW_SENT_TEXT = 1;


    public static final int ROW_SENT_FILE = 10;

    public static final int TYPE_RECEIVED_CMD_PAIR = 18;

    public static final int TYPE_SENT_CMD_PAIR = 19;

    public static final int ROW_SENT_GIFT = 24;


    public static final int ROW_RECEIVED_PACKET = 25;

    public static final int ROW_SENT_PACKET = 26;

    public static final int ROW_HINT_RED_PACKET = 27;


    public static final int TYPE_RECEIVED_SHARE = 28;

    public static final int TYPE_SENT_SHARE = 29;

    public static final int TYPE_RECEIVED_SHARE_USER = 30;

    public static final int TYPE_SENT_SHARE_USER = 31;

    public static final int TYPE_SENT_CLASSIFY_ITEM = 32;


    public static final int ROW_RECV_CLASSIFY_ITEM = 33;

    public static final int ROW_LOCAL_CLASSIFY_INFO = 34;

    public static final int ROW_RECEIVED_MESSAGE_ALT = 35;

    public static final int ROW_RECEIVED_PICTURE_ALT = 36;


    /**
     * Holder for the tips row (view type 41). onBindViewHolder fills it with fixed text.
     */
    public static class MeetTipsHolder extends BaseView {

        public TextView tipsText;

        public MeetTipsHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = itemView.findViewById(R.id.tv_tips1);
        }
    }


    /**
     * Holder for received share rows (view type 28).
     */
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


    /**
     * Binds a received share card from shareInfo: title, content or a fallback text, image or the
     * launcher icon, and a tap target preferring shareDirect over shareURL.
     */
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

                        // An empty content is replaced by a fixed tap-for-details text.
                        String showContent = TextUtils.isEmpty(content) ? "点击查看详情" : content;

                        shareHolder.shareTitle.setText(shareTitle);
                        shareHolder.shareContent.setText(showContent);

                        // Without an image URL, the app's launcher icon is shown.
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

            // Received share menu: quote and delete.
            shareHolder.picContainer.setOnLongClickListener(v -> {

                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                        .setDirection(1)
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteMenuItem(message))
                        .show(shareHolder.picContainer);
                return true;
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sent counterpart of bindReceivedShare. It adds read and send state, the own avatar and a
     * recall entry.
     */
    public final void bindSentShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            final SentShareHolder shareHolder = (SentShareHolder) holder;
            bindTimestamp2(shareHolder.timestamp, position);
            bindMyAvatar(shareHolder.userHead);
            bindText(shareHolder.ackText, shareHolder.deliveredText, message);
            updateSendStatus(position, shareHolder.sendingProgress, shareHolder.statusIcon);

            try {
                JSONObject shareInfo;
                if (message.containsKey("shareInfo")) {
                    shareInfo = message.getJsonObjectExt("shareInfo");
                } else {
                    shareInfo = null;
                }
                // Without shareInfo, the card keeps the texts and listener of the recycled holder.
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

                    shareHolder.pictureRow.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            JumpUtils.jump(ChatActivityAdapter.getAppContext(), !TextUtils.isEmpty(shareDirect) ? shareDirect : shareURL, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The own avatar opens the profile of UserDataManager's uid.
            shareHolder.userHead.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                }
            });

            // Sent share menu: quote, delete and recall.
            shareHolder.pictureRow.setOnLongClickListener(v -> {

                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                        .setDirection(2)
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteMenuItem(message))
                        .addItem(new RecallMenuItem(message))
                        .show(shareHolder.pictureRow);
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position indexes messages, which also backs getItemCount.
        QfMessage msg = messages.get(position);
        // Handled outside the else-if chain below. The tips holder matches none of the later
        // classes, so it only gets this fixed warning, with one phrase in red inside grey text.
        if (holder instanceof MeetTipsHolder) {
            MeetTipsHolder meetTipsHolder = (MeetTipsHolder) holder;
            Spanned stringBuilder = Html.fromHtml("<font color='#666666'>在交友过程中，需注意</font>" +
                    "<font color='#FF3939'>资金财产安全</font>" +
                    "<font color='#666666'>。若对方引导你参与网络设置、赌博、炒币等，并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>");
            meetTipsHolder.tipsText.setText(stringBuilder);

        }
        // The holder's class picks the bind method. Most received rows are followed by handleSend.
        // ReceivedPictureViewHolder (greeting) and ReceivePictureViewHolder (image) are different
        // classes despite their similar names.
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
            bindSentRedPacket(holder, position, msg);
        } else if (holder instanceof ReceivedPictureViewHolder) {
            //打招呼
            bindSayHiItem(holder, position, msg);
            handleSend(msg);
        } else if (holder instanceof SayHiViewHolder) {
            bindSayHi(holder, position, msg);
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
        } else if (holder instanceof TemplateViewHolder) {
            bindServicePush2(holder, position, msg);
        } else if (holder instanceof MixedViewHolder) {
            bindServicePush(holder, position, msg);
        } else if (holder instanceof KeyWordReplyView) {
            bindKeyWordReply(holder, position, msg);
        } else if (holder instanceof HintViewHolder) {
            bindSensitiveHint(holder, position, msg);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false, as RecyclerView requires, and wraps the view
        // in the holder its bind method casts to. Types 0 and 35 share the received text holder,
        // and 3 and 36 the received picture holder.
        switch (viewType) {
            case TYPE_RECEIVED_TEXT: {
                return new ReceiveTextViewHolder(inflater.inflate(R.layout.row_received_message, parent, false));
            }
            case ROW_RECEIVED_MESSAGE_ALT: {
                return new ReceiveTextViewHolder(inflater.inflate(R.layout.row_received_message, parent, false));
            }
            case ROW_SENT_TEXT: {
                return new SendTextViewHolder(inflater.inflate(R.layout.row_sent_message, parent, false));
            }
            case TYPE_SENT_PICTURE: {
                return new ImageMessageViewHolder(inflater.inflate(R.layout.row_sent_picture, parent, false));
            }
            case TYPE_RECEIVED_PICTURE: {
                return new ReceivePictureViewHolder(inflater.inflate(R.layout.row_received_picture, parent, false));
            }
            case ROW_RECEIVED_PICTURE_ALT: {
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
            case ROW_SENT_FILE: {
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
            case ROW_RECEIVED_CMD_GREET: {
                return new ReceivedPictureViewHolder(inflater.inflate(R.layout.row_received_cmd_greet, parent, false));
            }
            case 21: {
                return new SayHiViewHolder(inflater.inflate(R.layout.row_sent_cmd_greet, parent, false));
            }
            case ROW_GROUP_HINT: {
                return new GroupNoticeAltHolder(inflater.inflate(R.layout.row_group_hint, parent, false));
            }
            case ROW_RECEIVED_GIFT: {
                return new ReceivedGiftHolder(inflater.inflate(R.layout.row_received_gift, parent, false));
            }
            case ROW_SENT_GIFT: {
                return new SentGiftHolder(inflater.inflate(R.layout.row_sent_gift, parent, false));
            }
            case ROW_RECEIVED_PACKET: {
                return new ReceivedPacketHolder(inflater.inflate(R.layout.row_received_packet, parent, false));
            }
            case ROW_SENT_PACKET: {
                return new SentPacketHolder(inflater.inflate(R.layout.row_sent_packet, parent, false));
            }
            case ROW_HINT_RED_PACKET: {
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
            case ROW_RECV_CLASSIFY_ITEM: {
                return new ClassifyViewHolder(inflater.inflate(R.layout.row_recv_classify_item, parent, false));
            }
            case ROW_LOCAL_CLASSIFY_INFO: {
                return new ClassifyViewHolder2(inflater.inflate(R.layout.raw_local_classify_info, parent, false));
            }
            case 37: {
                return new TemplateViewHolder(inflater.inflate(R.layout.row_push_template, parent, false));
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
        // Reached when no case matches, including the -1 returned for a null message.
        return null;
    }

    public static final int ROW_FORWARD = 28;

    public static final int ROW_LINK = 29;

    public static final int ROW_MEDIA = 30;

    public static final int ROW_RECALL = 26;

    public static final int TYPE_TEXT = 2;


    public int originalPosition = -1;


    /**
     * Binds a sent contact card from shareInfo: a personal or business label, title, image and a
     * tap on shareDirect, plus a menu with quote, delete and recall.
     */
    public final void bindSendCard(RecyclerView.ViewHolder viewHolder, int i, final QfMessage qfMessage) {
        final String appJnsUrl;
        try {
            final SendCardViewHolder sendCardViewHolder = (SendCardViewHolder) viewHolder;
            bindTimestamp2(sendCardViewHolder.timestamp, i);
            bindMyAvatar(sendCardViewHolder.userHead);
            updateSendStatus(i, sendCardViewHolder.sendingProgress, sendCardViewHolder.statusIcon);
            try {
                if (qfMessage.containsKey("shareInfo")) {
                    JSONObject jsonObjectExt = qfMessage.getJsonObjectExt("shareInfo");
                    String string = jsonObjectExt.has("shareTitle") ? jsonObjectExt.getString("shareTitle") : "";
                    String string2 = jsonObjectExt.has("shareImageURL") ? jsonObjectExt.getString("shareImageURL") : "";
                    // A missing is_user counts as 1, giving the personal card label. Any other
                    // value gives the business label.
                    if ((jsonObjectExt.has("is_user") ? jsonObjectExt.getInt("is_user") : 1) == 1) {
                        sendCardViewHolder.message.setText("个人名片");
                    } else {
                        sendCardViewHolder.message.setText("企业名片");
                    }
                    // A missing shareDirect makes the tap jump to an empty target.
                    if (jsonObjectExt.has("shareDirect")) {
                        appJnsUrl = jsonObjectExt.getString("shareDirect");
                    } else {
                        appJnsUrl = "";
                    }
                    sendCardViewHolder.userName.setText(string);
                    if (!TextUtils.isEmpty(string2)) {
                        ImageLoader.INSTANCE.loadUrl(sendCardViewHolder.avatar, string2, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(sendCardViewHolder.avatar, R.mipmap.ic_launcher, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    }
                    sendCardViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JumpUtils.jump(ChatActivityAdapter.getAppContext(), appJnsUrl, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The long-press menu is set even when shareInfo is missing.
            sendCardViewHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setType(2).addItem(new QuoteMenuItem(qfMessage)).addItem(new DeleteMenuItem(qfMessage)).addItem(new RecallMenuItem(qfMessage)).show(sendCardViewHolder.pictureRow);
                    return true;
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    /**
     * Binds a template push (showType 101) from showData: title, date, an optional settings list,
     * optional content, and an optional detail link.
     */
    public final void bindServicePush2(RecyclerView.ViewHolder viewHolder, int i, QfMessage qfMessage) {
        TemplateViewHolder servicePushViewHolder = (TemplateViewHolder) viewHolder;
        bindTimestamp2(servicePushViewHolder.timestamp, i);
        // A malformed or missing showData throws here. This method has no catch, so the exception
        // reaches onBindViewHolder.
        final ServicePushTemplateEntity servicePushTemplateEntity = JSON.parseObject(qfMessage.getStringExt("showData"), ServicePushTemplateEntity.class);
        servicePushViewHolder.title.setText(servicePushTemplateEntity.getTitle());
        servicePushViewHolder.date.setText(servicePushTemplateEntity.getDate());
        // 0 is View.VISIBLE and 8 is View.GONE. An empty settings list hides the nested list.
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
            // The content's top margin depends on the list visibility set just above, so those two
            // steps must stay in this order.
            if (servicePushViewHolder.recyclerView.getVisibility() == 8) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = (int) appContext.getResources().getDimension(R.dimen.template_content_margin_top);
            }
        } else {
            servicePushViewHolder.content.setVisibility(8);
        }
        // With a URL, the detail area and divider show and the whole item jumps to it. The return
        // skips the hiding below.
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


    /**
     * Received counterpart of bindSendCard. It uses the sender's avatar and name and has no recall
     * entry.
     */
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
                        // A missing is_user counts as 1, the personal card label.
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
                            ImageLoader.INSTANCE.loadUrl(receiveCardViewHolder.avatar, string2, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.loadResource(receiveCardViewHolder.avatar, R.mipmap.ic_launcher, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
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


    /**
     * Holder for received contact cards (view type 30).
     */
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


    /**
     * Binds received text: plain text for view type 0, showData content for type 35, or the
     * limited-message text. Emoji and redirect links are applied, then the selection menu and the
     * quote row.
     */
    public final void bindReceiveText(RecyclerView.ViewHolder viewHolder, int i, QfMessage qfMessage) {
        try {
            ReceiveTextViewHolder receiveTextViewHolder = (ReceiveTextViewHolder) viewHolder;
            bindTimestamp2(receiveTextViewHolder.timestamp, i);
            bindAvatar(qfMessage, receiveTextViewHolder.userHead);
            bindNickname(qfMessage, receiveTextViewHolder.receiveName);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String messageText = "";
            // View type 0 reads the text content object. The showType 100 row (35) reads the
            // content field of the showData JSON.
            if (getItemViewType(i) == 0) {
                if (qfMessage.getContentObject() instanceof QfTextMessageContent) {
                    messageText = ((QfTextMessageContent) qfMessage.getContentObject()).getMessageText();
                }
            } else {
                messageText = JSON.parseObject(qfMessage.getStringExt("showData"), ServicePushTextEntity.class).getContent();
            }
            // A limited message shows its limitedStr ext, or a fixed not-supported text when that
            // ext is empty, instead of its own text.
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
                // Each entry of the redirct array becomes a colored clickable link inside the same
                // builder.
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
            // SPANNABLE keeps the emoji and link spans on the text.
            receiveTextViewHolder.content.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            // canRecall false: received text offers no recall.
            showTextSelectMenu(qfMessage, receiveTextViewHolder.content, i, false);
            // The quote row is bound after the text and hidden when there is no quote.
            bindReference(receiveTextViewHolder.referenceLayout, qfMessage);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }


    /**
     * Binds sent text. Placeholder texts that match the resource patterns are replaced, limited
     * messages get their limited text, and everything else is shown with emoji expanded.
     */
    public final void bindSendText(RecyclerView.ViewHolder viewHolder, int i, QfMessage qfMessage) {
        try {
            SendTextViewHolder sendTextViewHolder = (SendTextViewHolder) viewHolder;
            bindTimestamp2(sendTextViewHolder.time, i);
            bindMyAvatar(sendTextViewHolder.head);
            bindText(sendTextViewHolder.ackText, sendTextViewHolder.deliveredText, qfMessage);
            // The failure icon here opens the resend dialog through updateSendState.
            updateSendStatus(i, sendTextViewHolder.sendingProgress, sendTextViewHolder.sendFailIcon);
            bindReference(sendTextViewHolder.referenceLayout, qfMessage);
            // The cast assumes text content. Any other content throws ClassCastException, which
            // the catch below prints before the text is set.
            String messageText = ((QfTextMessageContent) qfMessage.getContentObject()).getMessageText();
            SpannableStringBuilder spannableStringBuilder;
            // Each resource string is used as a regular expression matched against the whole text.
            // On a match, its literal text is replaced with replace_chat_error. Checks run in
            // order: file, map, picture, voice, video, then limited.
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
                // Same fallback as received text: limitedStr or a fixed not-supported text.
                String stringExt = qfMessage.getStringExt("limitedStr");
                if (TextUtils.isEmpty(stringExt)) {
                    stringExt = "暂不支持此类型消息";
                }
                spannableStringBuilder = SmileUtils.getSmiledText(appContext, stringExt);
            } else {
                // Sent text links use color_b0edff instead of the received color.
                spannableStringBuilder = SmileUtils.getSmiledText(appContext, messageText, sendTextViewHolder.content, R.color.color_b0edff);
            }
            sendTextViewHolder.content.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            // canRecall true adds the recall entry to the selection menu.
            showTextSelectMenu(qfMessage, sendTextViewHolder.content, i, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Thin wrapper around bindTimestamp, used by every bind method.
     */
    public final void bindTimestamp2(TextView textView, int i) {
        bindTimestamp(textView, i);
    }


    /**
     * Loads the sender's avatar and sets its tap and long-press behavior.
     */
    public final void bindAvatar(final QfMessage qfMessage, ImageView imageView) {
        String stringExt = qfMessage.getStringExt("from_avatar");
        // In single chats with a known peerAvatar, that avatar is used. Otherwise the message's
        // from_avatar ext is used.
        if (!TextUtils.isEmpty(this.peerAvatar) && qfMessage.getChat_type() == 1) {
            ImageLoader.INSTANCE.load(imageView, Uri.parse("" + this.peerAvatar));
        } else {
            ImageLoader.INSTANCE.load(imageView, Uri.parse("" + stringExt));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While selectedPosition is negative, the tap opens the sender's profile by
                // from_uid. Otherwise it opens ServiceDetailActivity with selectedPosition as
                // service_id.
                if (selectedPosition < 0) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", qfMessage.getStringExt("from_uid"));
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                    return;
                }
                Intent intent2 = new Intent(ChatActivityAdapter.getAppContext(), ServiceDetailActivity.class);
                intent2.putExtra("service_id", selectedPosition);
                ChatActivityAdapter.getAppContext().startActivity(intent2);
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Outside single chats, a long press passes from_uid and from_nickname to
                // pairListener. The long press is consumed whether or not a listener is set.
                if (qfMessage.getChat_type() != 1) {
                    String stringExt2 = qfMessage.getStringExt("from_nickname");
                    String stringExt3 = qfMessage.getStringExt("from_uid");
                    if (pairListener != null) {
                        pairListener.onPair(stringExt3, stringExt2);
                        return true;
                    }
                    return true;
                }
                return true;
            }
        });
    }

    public static final int VIEW_TYPE_41 = 41;

    public static final int VIEW_TYPE_0 = 0;

    public static final int VIEW_TYPE_2 = 2;

    public static final int VIEW_TYPE_10 = 10;

    public static final int VIEW_TYPE_22 = 22;

    public static final int VIEW_TYPE_31 = 31;

    public static final int VIEW_TYPE_32 = 32;

    public static final int VIEW_TYPE_33 = 33;

    public static final int VIEW_TYPE_34 = 34;

    public static final int VIEW_TYPE_35 = 35;

    public static final int VIEW_TYPE_36 = 36;


    /**
     * Binds a received video: timestamp, sender, duration and size labels, the remote cover, a tap
     * that starts VideoPlayActivity, and a save, quote and delete menu.
     */
    public final void bindVideoReceived(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final ReceivedVideoViewHolder viewHolder = (ReceivedVideoViewHolder) holder;

        // 设置头像
        bindTimestamp2(viewHolder.timestamp, position);
        bindAvatar(message, viewHolder.userHead);
        bindNickname(message, viewHolder.receiveName);
        viewHolder.contentImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(getAppContext()).setMode(1).addItem(new ChatActivityAdapter.SaveVideoMenuItem(message)).addItem(new ChatActivityAdapter.QuoteMenuItem(message))
                        .addItem(new ChatActivityAdapter.DeleteMenuItem(message)).showAt(viewHolder.coverImage);

                return true;
            }
        });

        // Only the remote URL, cover, length and size are used. The local path and cover getters
        // are called without their values being kept.
        QfVideoMessageContent videoMessageContent = (QfVideoMessageContent) message.getContentObject();
        videoMessageContent.getLocal_path();
        videoMessageContent.getLocal_cover();
        final String videoPathRemote = videoMessageContent.getUrl();
        final String coverRemote = videoMessageContent.getCover();
        float videoLength = videoMessageContent.getLength();
        long videoSize = videoMessageContent.getSize();

        // 视频时长
        if (videoLength > 0) {
            // Non-positive lengths and sizes leave the labels from the recycled row.
            String formattedDuration = DateFormatUtil.formatDuration((int) videoLength);
            viewHolder.lengthText.setText(formattedDuration + "");
        }

        // 设置视频大小
        if (videoSize > 0) {
            String sizeText = FileSizeUtil.formatSize(videoSize);
            viewHolder.sizeText.setText(sizeText);
        }
        // coverImage is hidden and contentImage shows the remote cover with 3-pixel corners.
        viewHolder.coverImage.setVisibility(View.GONE);
        viewHolder.contentImage.setVisibility(View.VISIBLE);
        // Uri.parse throws on a null cover, and this method has no catch.
        Uri uri = Uri.parse(coverRemote);
        ImageOptions imageOptions = ImageOptions.Companion
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .radius(3)
                .build();
        ImageLoader.INSTANCE.display(viewHolder.contentImage, uri, imageOptions);
        // Playback gets the remote URL and cover, the size, long-click dialog off, and no_loop
        // false.
        viewHolder.contentImage.setOnClickListener((view) -> {
            String videoPath2 = videoPathRemote;
            String coverUrl = coverRemote;

            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("video_path", videoPath2);
            intent.putExtra("show_long_click_dialog", false);
            intent.putExtra("cover_url", coverUrl);
            intent.putExtra("width", videoMessageContent.getWidth());
            intent.putExtra("height", videoMessageContent.getHeight());
            intent.putExtra("no_loop", false);
            ignoreMessage(message);
            activity.startActivity(intent);
        });
    }


    /**
     * Binds a sent video: local cover and path preferred over remote, duration and size labels, a
     * menu with recall, send state, and a progress listener while sending.
     */
    public final void bindVideoSent(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final SentVideoViewHolder viewHolder = (SentVideoViewHolder) holder;

        // 设置头像
        bindTimestamp2(viewHolder.time, position);
        bindMyAvatar(viewHolder.headImage);
        bindText(viewHolder.ack, viewHolder.delivered, message);

        QfVideoMessageContent videoMessageContent = (QfVideoMessageContent) message.getContentObject();
        String videoPath = videoMessageContent.getLocal_path();
        String videoCover = videoMessageContent.getLocal_cover();
        final String videoPathRemote = videoMessageContent.getUrl();
        final String coverRemote = videoMessageContent.getCover();
        float videoLength = videoMessageContent.getLength();
        long videoSize = videoMessageContent.getSize();

        // The status button is hidden on every bind, and contentImage shows the cover.
        viewHolder.statusButton.setVisibility(View.GONE);
        viewHolder.contentImage.setVisibility(View.VISIBLE);

        Uri uri;
        // A local cover is loaded as a file URI with its path encoded by UrlUtils. Without one,
        // the remote cover URL is used.
        if (!TextUtils.isEmpty(videoCover)) {
            uri = Uri.parse("file://" + UrlUtils.encodePath(videoCover));
        } else {
            uri = Uri.parse(coverRemote);
        }

        ImageOptions imageOptions = ImageOptions.Companion
                .error(placeholderDrawable)
                .fallback(placeholderDrawable)
                .radius(3)
                .build();
        ImageLoader.INSTANCE.display(viewHolder.contentImage, uri, imageOptions);

        viewHolder.contentImage.setOnClickListener((view) -> {
            String playPath;
            // A local video path is played when present. Otherwise the remote URL is.
            if (!TextUtils.isEmpty(videoPath)) {
                playPath = videoPath;
            } else {
                playPath = videoPathRemote;
            }

            String coverUrl;
            if (!TextUtils.isEmpty(videoCover)) {
                coverUrl = videoCover;
            } else {
                coverUrl = coverRemote;
            }

            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("video_path", playPath);
            intent.putExtra("show_long_click_dialog", false);
            intent.putExtra("cover_url", coverUrl);
            intent.putExtra("width", videoMessageContent.getWidth());
            intent.putExtra("height", videoMessageContent.getHeight());
            intent.putExtra("no_loop", false);
            activity.startActivity(intent);
        });

        // 视频时长
        if (videoLength > 0) {
            String formattedDuration = DateFormatUtil.formatDuration((int) videoLength);
            viewHolder.lengthText.setText(formattedDuration);
        }

        // 设置视频大小
        if (videoSize > 0) {
            String sizeText = FileSizeUtil.formatSize(videoSize);
            viewHolder.sizeText.setText(sizeText);
        }

        // The menu is anchored at the status button.
        viewHolder.contentImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(getAppContext()).setMode(2)
                        .addItem(new ChatActivityAdapter.QuoteMenuItem(message))
                        .addItem(new ChatActivityAdapter.DeleteMenuItem(message)).addItem(new ChatActivityAdapter.RecallMenuItem(message))
                        .showAt(viewHolder.statusButton);

                return true;
            }
        });

        updateSendStatus(position, viewHolder.sendingProgress, viewHolder.statusIcon);
        // Only for send_status 1. The listener, replaced each bind, updates the percentage on the
        // UI thread. Success hides the spinner and percentage, and failure also shows the failure
        // icon.
        if (message.getSend_status() == 1) {
            // 正在发送消息
            viewHolder.percentage.setVisibility(View.VISIBLE);
            viewHolder.percentage.setText("0%");
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onProgress(final int progress) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.percentage.setText(progress + "%");
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.sendingProgress.setVisibility(View.GONE);
                            viewHolder.percentage.setVisibility(View.GONE);
                        }
                    });

                }

                @Override
                public void onError(final int errorCode, String errorMessage) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.sendingProgress.setVisibility(View.GONE);
                            viewHolder.percentage.setVisibility(View.GONE);
                            viewHolder.statusIcon.setVisibility(View.VISIBLE);
                        }
                    });

                }
            });
        } else {
            viewHolder.percentage.setVisibility(View.GONE);
        }

    }


    /**
     * Binds a received voice: length label, a fresh play listener, playing animation, unread dot,
     * and a download when the audio is not yet present.
     */
    public final void bindVoiceReceived(RecyclerView.ViewHolder holder, final int position, final QfMessage contentEp) {
        final ItemVoice_ReceivedViewHolder viewHolder = (ItemVoice_ReceivedViewHolder) holder;
        if (!voiceHolders.containsValue(contentEp.getId())) {
            voiceHolders.put(contentEp.getId(), viewHolder);
        }
        bindTimestamp2(viewHolder.timestamp, position);
        bindAvatar(contentEp, viewHolder.userHead);
        bindNickname(contentEp, viewHolder.receiveName);

        // With the sender name visible, the avatar moves down 7 dp to line up with the bubble.
        // Otherwise its top margin is 0.
        if (viewHolder.receiveName.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams avatarParams = (RelativeLayout.LayoutParams) viewHolder.userHead.getLayoutParams();
            avatarParams.topMargin = DensityUtil.dp2px(appContext, 7.0F);
        } else {
            RelativeLayout.LayoutParams avatarParams = (RelativeLayout.LayoutParams) viewHolder.userHead.getLayoutParams();
            avatarParams.topMargin = DensityUtil.dp2px(appContext, 0.0F);
        }

        QfVoiceMessageContent contentObject = (QfVoiceMessageContent) contentEp.getContentObject();
        // 设置语音长度
        int length = contentObject.getLength();
        // A positive length shows seconds with a double-quote mark, for example 5 as 5". Otherwise
        // the label is INVISIBLE, keeping its space.
        if (length > 0) {
            viewHolder.lengthText.setText(length + "\"");
            viewHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lengthText.setVisibility(View.INVISIBLE);
        }

        boolean isRead = contentObject.getListened();
        // The last argument marks the voice as unheard when its listened flag is false.
        VoicePlayClickListener voicePlayClickListener = new VoicePlayClickListener(contentEp, viewHolder.voiceImage, viewHolder.unreadIcon, this, !isRead);
        // The entry for this message id is replaced so the stored listener matches the current
        // views.
        voicePlayers.remove(contentEp.getId());
        voicePlayers.put(contentEp.getId(), voicePlayClickListener);
        // 为每条消息的内容布局设置播放语音的点击监听器
        viewHolder.voiceLayout.setOnClickListener(voicePlayClickListener);

        viewHolder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(getAppContext()).setMode(1).addItem(new ChatActivityAdapter.QuoteMenuItem(contentEp)).addItem(new ChatActivityAdapter.DeleteMenuItem(contentEp)).showAt(viewHolder.voiceLayout);
                return true;
            }
        });

        boolean isPlaying = false;
        // The row animates when getSessionId(), the draft field, equals this message's id.
        // Otherwise it shows the static third frame.
        if (getSessionId() != null && getSessionId().equals(contentEp.getId())) {
            isPlaying = true;
        }
        if (isPlaying) {
            viewHolder.voiceImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_from_icon));
            // 播放动画
            ((AnimationDrawable) viewHolder.voiceImage.getDrawable()).start();
        } else {
            viewHolder.voiceImage.setImageResource(R.mipmap.icon_voice_chatfrom_playing_03); // 非播放状态显示第三帧
        }

        // The unread dot follows the listened flag on every bind.
        if (contentObject.getListened()) {
            // 设置已读标志
            viewHolder.unreadIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.unreadIcon.setVisibility(View.VISIBLE);
        }
        // Status 0 or 3 hides the loader and fetches the voice on every bind (a received message
        // is not sent again), refreshing the row once it is here. Status 1 shows the loader, and 2
        // hides it. Any other value leaves the loader as the previous binding set it.
        int status = contentObject.getDownload_status();
        if (status == 0 || status == 3) {
            viewHolder.sendingProgress.setVisibility(View.GONE);
            VoiceDownloader.INSTANCE.download(contentEp, new DownloadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess(String audioPath) {
                    // Refreshes only once the status has become 2. The post runs on
                    // refreshHandler's thread and uses the position captured at bind time.
                    if (contentObject.getDownload_status() == 2) {
                        refreshHandler.post(() -> notifyItemChanged(position));
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                }
            });
        } else if (status == 1) {
            // 加载中
            viewHolder.sendingProgress.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            viewHolder.sendingProgress.setVisibility(View.GONE);
        }
    }


    /**
     * Binds a sent voice: length label, bubble width from the length, play listener, playing
     * animation, send state, and a listener that reloads the list on send events.
     */
    public final void bindVoiceSent(RecyclerView.ViewHolder holder, final int position, final QfMessage contentEp) {
        final SentVoiceViewHolder viewHolder = (SentVoiceViewHolder) holder;

        // 设置头像
        bindTimestamp2(viewHolder.time, position);
        bindMyAvatar(viewHolder.headImage);
        bindText(viewHolder.ack, viewHolder.delivered, contentEp);

        // 设置语音长度
        QfVoiceMessageContent qfVoiceMessageContent = (QfVoiceMessageContent) contentEp.getContentObject();
        // The same length drives both the label and setVoiceBubbleWidth.
        int length = qfVoiceMessageContent.getLength();
        if (length > 0) {
            viewHolder.lengthText.setText(length + "\"");
            viewHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lengthText.setVisibility(View.INVISIBLE);
        }

        // 调整语音气泡宽度
        setVoiceBubbleWidth(length, viewHolder.voiceLayout);

        // false: a sent voice never starts as unheard. The status icon takes the slot that
        // received rows give to the unread dot.
        VoicePlayClickListener voicePlayClickListener = new VoicePlayClickListener(contentEp, viewHolder.voiceImage, viewHolder.statusIcon, this, false);
        // Replaces any previous listener for this message id.
        voicePlayers.put(contentEp.getId(), voicePlayClickListener);
        // 为每条消息的内容布局设置播放语音的点击监听器
        viewHolder.voiceLayout.setOnClickListener(voicePlayClickListener);

        viewHolder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(getAppContext()).setMode(2).addItem(new ChatActivityAdapter.QuoteMenuItem(contentEp)).addItem(new ChatActivityAdapter.DeleteMenuItem(contentEp)).addItem(new RecallMenuItem(contentEp))
                        .showAt(viewHolder.voiceLayout);
                return true;
            }
        });

        boolean isPlaying = false;

        if (getSessionId() != null && getSessionId().equals(contentEp.getId())) {
            isPlaying = true;
        }
        if (isPlaying) {
            viewHolder.voiceImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_to_icon));
            // 播放动画
            ((AnimationDrawable) viewHolder.voiceImage.getDrawable()).start();
        } else {
            viewHolder.voiceImage.setImageResource(R.mipmap.icon_voice_chatto_playing_03); // 非播放状态显示第三帧
        }
        // Send state is bound before the listener is attached.
        updateSendStatus(position, viewHolder.sendingProgress, viewHolder.statusIcon);
        if (contentEp.getSend_status() == 1) {
            // Every send event, progress included, goes through postUpdateIfIdle, so frequent
            // progress causes at most one queued reload at a time.
            contentEp.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onSuccess() {
                    postUpdateIfIdle();
                }

                @Override
                public void onProgress(int progress) {
                    postUpdateIfIdle();
                }

                @Override
                public void onError(int errCode, String errorMsg) {
                    postUpdateIfIdle();
                }
            });
        }
    }


    /**
     * 引用消息的监听接口
     */
    public interface OnQuoteListener {
        void onQuote(QfMessage message);
    }


    /**
     * 保存聊天中发送/接收的视频
     */
    public class SaveVideoMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public SaveVideoMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "保存";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //保存视频
                    QfVideoMessageContent messageContent = (QfVideoMessageContent) message.getContentObject();
                    // The save uses the remote URL and a timestamped name, so downloadVideo does
                    // not find an earlier file of the same name.
                    String url = messageContent.getUrl();
                    String title = "qf_im_video_" + System.currentTimeMillis();
                    downloadVideo(url, title);
                }
            };
        }
    }


    /**
     * 删除消息
     */
    public class DeleteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public DeleteMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "删除";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (message != null) {
                            // Removes by object from the conversation list. The popup delete
                            // removes by index instead.
                            conversation.getMessageList().remove(message);
                            ChatStorageCleaner.INSTANCE.deleteMessage(message);
                        }
                        refreshHandler.sendEmptyMessage(0);
                        // From here a local Message named message shadows the field. The field was
                        // already used above.
                        Message message = refreshHandler.obtainMessage(2);
                        // The scroll target is counted before the queued reload runs.
                        message.arg1 = getItemCount() - 1;
                        refreshHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
        }
    }


    /**
     * Link span drawn in the paint's link color without underline. Its click does nothing.
     */
    public class LinkSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);//设置超链接的字体颜色
            ds.setUnderlineText(false);//去除下划线
        }
    }


    public class KeyWordReplyView extends BaseView {
        /**
         * Field initializers run after super(itemView) and before the constructor body, so getView
         * resolves against the row and keywordList exists when the body sets it up.
         */
        public TextView timestampView = (TextView) getView(R.id.timestamp);
        public ImageView headView = (ImageView) getView(R.id.iv_userhead);
        public TextView nameView = (TextView) getView(R.id.tv_receive_name);
        public RelativeLayout picLayout = (RelativeLayout) getView(R.id.row_recv_pic);
        public LinearLayout messageLayout = (LinearLayout) getView(R.id.ll_received_message);
        public MaxWidthRecyclerView keywordList = (MaxWidthRecyclerView) getView(R.id.rlv_keyword_list);
        public LinearLayoutManager layoutManager;
        public KeyWordReplyAdapter keywordAdapter;

        public KeyWordReplyView(@NonNull View itemView) {
            super(itemView);
            // Each keyword-reply holder owns its own nested adapter and layout manager.
            this.layoutManager = new LinearLayoutManager(getAppContext());
            keywordList.setLayoutManager(layoutManager);
            this.keywordAdapter = new KeyWordReplyAdapter(getAppContext());
            keywordList.setAdapter(keywordAdapter);
        }
    }

    public static final int ITEM_TYPE_TWO = 2;


    /**
     * Holder for the local classify_temp card (view type 34).
     */
    public static class ClassifyViewHolder2 extends RecyclerView.ViewHolder {

        public TextView content;
        public ImageView image;
        public Button sendButton;
        public TextView timestamp;
        public ImageView statusIcon;
        public TextView delivered;
        public TextView ack;
        public ProgressBar sendingProgress;

        public ClassifyViewHolder2(View itemView) {
            super(itemView);

            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ack = (TextView) itemView.findViewById(R.id.tv_ack);
            delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);


            image = (ImageView) itemView.findViewById(R.id.imageView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            sendButton = (Button) itemView.findViewById(R.id.btn_send);
        }
    }


    /**
     * Holder for sent classify_info cards (view type 32).
     */
    public static class SentClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public LinearLayout classifyLayout;
        public ImageView classifyImage;
        public TextView content;
        public ImageView statusIcon;
        public TextView delivered;
        public TextView ack;
        public ProgressBar sendingProgress;

        public SentClassifyViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            classifyLayout = (LinearLayout) view.findViewById(R.id.row_sent_classify);
            classifyImage = (ImageView) view.findViewById(R.id.sdv_classify);
            content = (TextView) view.findViewById(R.id.tv_content);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
        }
    }


    // 查看简单资料
    public class SentProfileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView myHeader;
        public ImageView heHeader;
        public TextView age;
        public TextView height;
        public TextView pairDesc;
        public ImageView statusIcon;
        public TextView delivered;
        public TextView ack;
        public ProgressBar sendingProgress;
        public View line;
        public RelativeLayout picLayout;

        public SentProfileViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            myHeader = (ImageView) view.findViewById(R.id.smv_my_header);
            heHeader = (ImageView) view.findViewById(R.id.smv_he_header);
            age = (TextView) view.findViewById(R.id.tv_age);
            height = (TextView) view.findViewById(R.id.tv_height);
            pairDesc = (TextView) view.findViewById(R.id.tv_pair_des);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            line = view.findViewById(R.id.line1);
            picLayout = (RelativeLayout) view.findViewById(R.id.row_sent_pic);
        }
    }


    /**
     * Holder for received mutual-like cards (view type 18).
     */
    public class ReceivedProfileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView myHeader;
        public ImageView heHeader;
        public TextView age;
        public View line;

        public TextView height;
        public TextView pairDesc;
        public RelativeLayout picLayout;

        public ReceivedProfileViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            myHeader = (ImageView) view.findViewById(R.id.smv_my_header);
            heHeader = (ImageView) view.findViewById(R.id.smv_he_header);
            age = (TextView) view.findViewById(R.id.tv_age);
            line = view.findViewById(R.id.line1);

            height = (TextView) view.findViewById(R.id.tv_height);
            pairDesc = (TextView) view.findViewById(R.id.tv_pair_des);
            picLayout = (RelativeLayout) view.findViewById(R.id.row_sent_pic);
        }
    }


    /**
     * Holder for sent greetings (view type 21).
     */
    public class SayHiViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView pictureImage;
        public TextView content;
        public VariableStateButton viewButton;
        public ProgressBar sendingProgress;
        public TextView percentage;
        public ImageView statusIcon;
        public TextView delivered;
        public TextView ack;
        public RelativeLayout picLayout;

        public SayHiViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            pictureImage = (ImageView) view.findViewById(R.id.iv_send_Picture);
            content = (TextView) view.findViewById(R.id.tv_content);
            viewButton = (VariableStateButton) view.findViewById(R.id.bt_view);
            sendingProgress = (ProgressBar) view.findViewById(R.id.progressBar);
            percentage = (TextView) view.findViewById(R.id.percentage);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            picLayout = (RelativeLayout) view.findViewById(R.id.row_sent_pic);
        }
    }


    // 文字+图片
    public class MixedViewHolder extends RecyclerView.ViewHolder {
        public ImageView topImage;
        public TextView timestamp;
        public TextView topInnerTitle;
        public TextView topOuterTitle;

        public MixedViewHolder(@NonNull View itemView) {
            super(itemView);

            timestamp = (TextView) itemView.findViewById(R.id.tv_timestamp);
            topImage = (ImageView) itemView.findViewById(R.id.sdv_top);
            topInnerTitle = (TextView) itemView.findViewById(R.id.tv_top_inner_title);
            topOuterTitle = (TextView) itemView.findViewById(R.id.tv_top_outer_title);
            // The nested list has its own adapter and divider. Nested scrolling is off, so
            // gestures scroll the outer chat list.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(ChatActivityAdapter.getAppContext()));
            mixedAdapter = new MixedItemAdapter(ChatActivityAdapter.getAppContext());
            recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(ChatActivityAdapter.getAppContext()));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mixedAdapter);
        }

        public MixedItemAdapter getMixedAdapter() {
            return mixedAdapter;
        }

        public RecyclerView recyclerView;
        public MixedItemAdapter mixedAdapter;
    }


    // 模板
    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView title;
        public TextView date;
        public RecyclerView recyclerView;
        public TextView content;
        public RelativeLayout detailLayout;
        public View divider;
        /**
         * Built once per holder. bindServicePush2 only replaces its data.
         */
        public final TemplateItemAdapter templateAdapter;

        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_timestamp);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            detailLayout = (RelativeLayout) itemView.findViewById(R.id.rl_detail);
            divider = itemView.findViewById(R.id.divider);
            // FullyLinearLayoutManager is used here for the nested settings list, with nested
            // scrolling off.
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(ChatActivityAdapter.getAppContext()));
            recyclerView.setNestedScrollingEnabled(false);
            templateAdapter = new TemplateItemAdapter(ChatActivityAdapter.getAppContext());
            recyclerView.setAdapter(templateAdapter);
        }

        public TemplateItemAdapter getTemplateAdapter() {
            return templateAdapter;
        }
    }


    /**
     * Holder for received greetings (view type 20), distinct from ReceivePictureViewHolder.
     */
    public class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView pictureImage;
        public TextView content;
        public VariableStateButton viewButton;
        public ProgressBar progress;
        public TextView percentage;
        public TextView name;
        public RelativeLayout picLayout;

        public ReceivedPictureViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            pictureImage = (ImageView) view.findViewById(R.id.iv_receive_Picture);
            name = (TextView) view.findViewById(R.id.tv_name);
            content = (TextView) view.findViewById(R.id.tv_content);
            viewButton = (VariableStateButton) view.findViewById(R.id.bt_view);
            progress = (ProgressBar) view.findViewById(R.id.progressBar);
            percentage = (TextView) view.findViewById(R.id.percentage);
            picLayout = (RelativeLayout) view.findViewById(R.id.row_recv_pic);
        }
    }


    // 发送文件
    public static class SentFileViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder built for view type 10 (sent files).
         */
        public TextView timestamp;
        public ImageView userHead;
        public LinearLayout fileContainer;
        public TextView fileName;
        public TextView fileSize;
        public TextView fileState;
        public ImageView statusIcon;
        public TextView delivered;
        public TextView ack;
        public ProgressBar sendingProgress;
        public TextView percentage;

        public LinearLayout gifLayout;
        public ImageView gifImage;

        public SentFileViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            fileContainer = (LinearLayout) view.findViewById(R.id.ll_file_container);
            fileName = (TextView) view.findViewById(R.id.tv_file_name);
            fileSize = (TextView) view.findViewById(R.id.tv_file_size);
            fileState = (TextView) view.findViewById(R.id.tv_file_state);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            percentage = (TextView) view.findViewById(R.id.percentage);
            gifLayout = (LinearLayout) view.findViewById(R.id.fl_gif);
            gifImage = (ImageView) view.findViewById(R.id.sdv_gif);
        }
    }


    // 接收文件
    public  static class ReceivedFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView receiveName;
        public ImageView userHead;
        public LinearLayout fileContainer;
        public TextView fileName;
        public TextView fileSize;
        public TextView fileState;
        public ProgressBar sendingProgress;
        public ImageView gifImage;

        public ReceivedFileViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            fileContainer = (LinearLayout) view.findViewById(R.id.ll_file_container);
            fileName = (TextView) view.findViewById(R.id.tv_file_name);
            fileSize = (TextView) view.findViewById(R.id.tv_file_size);
            fileState = (TextView) view.findViewById(R.id.tv_file_state);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            gifImage = (ImageView) view.findViewById(R.id.sdv_gif);
        }
    }


    // 发送视频
    public static class SentVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public ImageView headImage;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButton;
        public ProgressBar sendingProgress;
        public TextView percentage;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ImageView coverImage;

        public SentVideoViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.tv_time);
            headImage = (ImageView) view.findViewById(R.id.sdv_head);
            contentImage = (ImageView) view.findViewById(R.id.chatting_content_iv);
            sizeText = (TextView) view.findViewById(R.id.chatting_size_iv);
            lengthText = (TextView) view.findViewById(R.id.chatting_length_iv);
            statusButton = (ImageView) view.findViewById(R.id.chatting_status_btn);
            sendingProgress = (ProgressBar) view.findViewById(R.id.progressBar);
            percentage = (TextView) view.findViewById(R.id.percentage);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            coverImage = (ImageView) view.findViewById(R.id.sdv_cover);
        }
    }


    // 接收视频
    public static class ReceivedVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView receiveName;
        public TextView timestamp;
        public ImageView userHead;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButton;
        public ImageView coverImage;

        public ReceivedVideoViewHolder(View view) {
            super(view);
            receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            contentImage = (ImageView) view.findViewById(R.id.chatting_content_iv);
            sizeText = (TextView) view.findViewById(R.id.chatting_size_iv);
            lengthText = (TextView) view.findViewById(R.id.chatting_length_iv);
            statusButton = (ImageView) view.findViewById(R.id.chatting_status_btn);
            coverImage = (ImageView) view.findViewById(R.id.sdv_cover);
        }
    }


    // 发送语音
    public static class SentVoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public ImageView headImage;
        public RelativeLayout voiceLayout;
        public ImageView voiceImage;
        public TextView lengthText;
        public ImageView statusIcon;
        public TextView delivered;
        public TextView ack;
        public ProgressBar sendingProgress;

        public SentVoiceViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.tv_time);
            headImage = (ImageView) view.findViewById(R.id.sdv_head);
            voiceLayout = (RelativeLayout) view.findViewById(R.id.ll_voice);
            voiceImage = (ImageView) view.findViewById(R.id.iv_voice);
            lengthText = (TextView) view.findViewById(R.id.tv_length);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
        }
    }


    // 接收语音
    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView receiveName;
        public ImageView userHead;
        public RelativeLayout voiceLayout;
        public ImageView voiceImage;
        public TextView lengthText;
        public ImageView unreadIcon;
        public ProgressBar sendingProgress;

        public ItemVoice_ReceivedViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            voiceLayout = (RelativeLayout) view.findViewById(R.id.ll_voice);
            voiceImage = (ImageView) view.findViewById(R.id.iv_voice);
            lengthText = (TextView) view.findViewById(R.id.tv_length);
            unreadIcon = (ImageView) view.findViewById(R.id.iv_unread_voice);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
        }
    }


    // 发送位置
    public static class SentLocationViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public ImageView headImage;
        public TextView locationText;
        public ImageView statusIcon;
        public TextView delivered;
        public TextView ack;
        public ProgressBar sendingProgress;
        public RelativeLayout locationLayout;

        public SentLocationViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.tv_time);
            headImage = (ImageView) view.findViewById(R.id.sdv_head);
            locationText = (TextView) view.findViewById(R.id.tv_location);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            locationLayout = (RelativeLayout) view.findViewById(R.id.rel_location);
        }
    }


    /**
     * Holder with timestamp, avatar, text, status and ack views.
     */
    public static class SentTextHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public TextView content;
        public ImageView statusIcon;
        public TextView ackText;

        public SentTextHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
        }
    }


    /**
     * Holder for sent red packets (view type 26).
     */
    public static class SentPacketHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public TextView message;
        public LinearLayout pictureRow;
        public TextView statusText;
        public ConstraintLayout packetLayout;

        public SentPacketHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            message = itemView.findViewById(R.id.tv_msg);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            pictureRow = itemView.findViewById(R.id.row_sent_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }


    /**
     * Holder for received red packets (view type 25).
     */
    public static class ReceivedPacketHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public TextView message;
        public TextView statusText;
        public ImageView userHead;
        public TextView receiveName;
        public LinearLayout pictureRow;
        public ConstraintLayout packetLayout;

        public ReceivedPacketHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            message = itemView.findViewById(R.id.tv_msg);
            pictureRow = itemView.findViewById(R.id.row_rec_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }


    /**
     * Holder for sent share cards (view type 29).
     */
    public static class SentShareHolder extends RecyclerView.ViewHolder {

        public ImageView userHead;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;
        public TextView timestamp;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public LinearLayout pictureRow;

        public SentShareHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            pictureRow = itemView.findViewById(R.id.row_sent_pic);
            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }


    public static class ReceivedTextHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public TextView content;

        public ReceivedTextHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
        }
    }


    public static class SentTextAltHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public TextView content;
        public ImageView statusIcon;
        public TextView ackText;

        public SentTextAltHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
        }
    }


    public static class ReceivedTextAltHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public TextView content;

        public ReceivedTextAltHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
        }
    }


    //发送名片
    public static class SendCardViewHolder extends RecyclerView.ViewHolder {

        public TextView message;
        public TextView timestamp;
        public ImageView userHead;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public LinearLayout pictureRow;
        public ImageView avatar;
        public TextView userName;

        public SendCardViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tv_msg);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            pictureRow = itemView.findViewById(R.id.row_sent_pic);
            avatar = itemView.findViewById(R.id.smv_avatar);
            userName = itemView.findViewById(R.id.tv_user_name);
        }
    }


    /**
     * Holder for sent cards (view type 24).
     */
    public static class SentGiftHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public ImageView giftPicture;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public TextView sendMoreText;
        public View detailLine;
        public LinearLayout pictureRow;

        public SentGiftHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            giftPicture = itemView.findViewById(R.id.iv_send_Picture);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftHot = itemView.findViewById(R.id.tv_gift_hot);
            giftValue = itemView.findViewById(R.id.tv_gift_value);
            sendMoreText = itemView.findViewById(R.id.tv_send_more);
            detailLine = itemView.findViewById(R.id.detail_line);
            pictureRow = itemView.findViewById(R.id.row_sent_pic);
        }
    }


    /**
     * Holder for received cards (view type 23). The buy area is shown only for card type 1.
     */
    public static class ReceivedGiftHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public TextView receiveName;
        public TextView content;
        public LinearLayout messageLayout;
        public ImageView giftPicture;
        public LinearLayout pictureRow;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public TextView detailText;
        public TextView buyGiftText;
        public View detailLine;
        public FrameLayout buyGiftLayout;

        public ReceivedGiftHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            content = itemView.findViewById(R.id.tv_chatcontent);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            giftPicture = itemView.findViewById(R.id.iv_receive_Picture);
            pictureRow = itemView.findViewById(R.id.row_recv_pic);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftHot = itemView.findViewById(R.id.tv_gift_hot);
            giftValue = itemView.findViewById(R.id.tv_gift_value);
            detailText = itemView.findViewById(R.id.tv_detail);
            buyGiftText = itemView.findViewById(R.id.tv_buy_gift);
            detailLine = itemView.findViewById(R.id.detail_line);
            buyGiftLayout = itemView.findViewById(R.id.fl_buy_gift);
        }
    }


    /**
     * Holder for sent text (view type 1). Its failure icon opens the resend dialog.
     */
    public static class SendTextViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public ImageView head;
        public TextView content;
        public ImageView sendFailIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public FrameLayout referenceLayout;

        public SendTextViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            head = itemView.findViewById(R.id.sdv_head);
            content = itemView.findViewById(R.id.tv_chatcontent);
            sendFailIcon = itemView.findViewById(R.id.imv_send_fail);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            referenceLayout = itemView.findViewById(R.id.fl_chat_reference);
        }
    }


    /**
     * Holder for received text (view types 0 and 35).
     */
    public static class ReceiveTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public TextView receiveName;
        public TextView content;
        public RelativeLayout pictureRow;
        public LinearLayout messageLayout;
        public FrameLayout referenceLayout;

        public ReceiveTextViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            content = itemView.findViewById(R.id.tv_chatcontent);
            pictureRow = itemView.findViewById(R.id.row_recv_pic);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            referenceLayout = itemView.findViewById(R.id.fl_chat_reference);

        }
    }


    //发送图片缩略图的聊天item
    public static class ImageMessageViewHolder extends RecyclerView.ViewHolder {

        public TextView time;
        public ImageView head;
        public ImageView picture;
        public LinearLayout pictureLayout;
        public TextView percentage;
        public ProgressBar progressBar;
        public TextView deliveredText;
        public TextView ackText;
        public ImageView statusIcon;
        public LinearLayout sentMessageLayout;

        public ImageMessageViewHolder(View itemView) {
            super(itemView);
            sentMessageLayout = itemView.findViewById(R.id.ll_sent_message);
            time = itemView.findViewById(R.id.tv_time);
            head = itemView.findViewById(R.id.sdv_head);
            pictureLayout = itemView.findViewById(R.id.rl_picture);
            picture = itemView.findViewById(R.id.iv_sendPicture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentage = itemView.findViewById(R.id.percentage);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
        }
    }

    // ---- Members the merged pieces call.

    public static Context getAppContext() {
        // Returns the static context set by the most recent constructor call.
        return appContext;
    }

    /**
     * The text selections to clear when the list changes (copyItems).
     */
    public List<CopyItem> getCopyListeners() {
        // Returns the shared static list itself, so additions and clears through it affect every
        // adapter.
        return copyItems;
    }

    /**
     * Voice and video call rows; no message type shows as one yet.
     */
    public static class SentVoiceCallHolder extends RecyclerView.ViewHolder {
        public SentVoiceCallHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ReceivedVoiceCallHolder extends RecyclerView.ViewHolder {
        public ReceivedVoiceCallHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SentVideoCallHolder extends RecyclerView.ViewHolder {
        public SentVideoCallHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ReceivedVideoCallHolder extends RecyclerView.ViewHolder {
        public ReceivedVideoCallHolder(View itemView) {
            super(itemView);
        }
    }
}
