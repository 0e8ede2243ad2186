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
import com.evvilia.activity.activity.Chat.ChatActivity;
import com.qianfan.qfim.core.ChatCallbacks;
import com.qianfan.qfim.core.ChatCoreManager;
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

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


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
    /**
     * These reuse 0 to 2 from TYPE_RECEIVED_TEXT, TYPE_IMAGE and TYPE_SENT_TEXT, so a view type of
     * 0, 1 or 2 matches both names.
     */
    public static final int VIEW_TYPE_TEXT_RECEIVED = 0;
    public static final int VIEW_TYPE_IMAGE = 1;
    public static final int VIEW_TYPE_TEXT = 2;
    /**
     * Static; holds the context of the most recently built adapter.
     */
    public static Context appContext;

    /**
     * Static, so the list is shared by every adapter instance, and clearCopyListeners empties it
     * for all of them.
     */
    public static List<CopyItem> copyItems = new ArrayList<>();
    /**
     * 发送状态回调
     */
    public final ChatCallbacks.SendCallback sendCallback;
    public final AppCompatActivity activity;
    public final ClipboardManager clipboardManager;
    public final float baseSize;
    public final float maxWidth;
    public final float maxHeight;
    public final float maxBubbleWidth;
    public final float maxBubbleHeight;
    public final Handler handler;
    public final String sessionTag;
    public final String selfAvatar;
    public final String peerAvatar;
    public final String conversationId;
    public final String peerName;
    public final String selfName;
    public final LayoutInflater inflater;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    public int selectedPosition = -1;
    public boolean pendingScroll = false;
    public boolean isEditMode;
    public VoicePlayClickListener listener = null;
    public Map<String, VoicePlayClickListener> voicePlayers = new HashMap<>();

    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();


    public List<QfMessage> messages = new ArrayList<>();
    public String draft;
    /**
     * 缓存会话对象
     */
    public final QfConversation conversation;


    public int tipsPosition;

    public void clearCopyListeners() {
        if (!copyItems.isEmpty()) {
            copyItems.clear();
        }

    }



    public String draftText;

    public ChatEventListener listener2;


    /**
     * 未听过的对方语音消息
     */
    public List<QfMessage> pendingMessages;

    public ProgressDialog progressDialog;
    public Custom2btnDialog confirmDialog;
    public final Drawable placeholderDrawable = LoginStateUtil.getContext()
            .getDrawable(com.evvilia.activity.R.drawable.corner_3_c3c3c3);
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    public String copyContent = "";
    public MediaSaveCallback pairListener;
    public QuoteListener messageListener;

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds the adapter. That must be the main thread, because the handler touches views.
     */
    public Handler refreshHandler = new Handler() {

        /**
         * 刷新消息列表
         */
        public final void reloadMessages() {
            try {
                pendingIds.clear();
                failedIds.clear();

                pendingMessages = new ArrayList<>();

                if (conversation != null) {
                    messages = conversation.getMessageList();
                    updateMessages(messages);
                    // Skips marking messages read once the activity is destroyed.
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(ChatStorageCleaner.cleaner.currentUserId());
                    }
                }

                addMeetTips(messages);

                // Builds the image list in display order. Received images, and sent images with
                // send_status 2, contribute the remote URL; other sent images contribute the local
                // path. Each image message records its index in this list.
                for (QfMessage message : messages) {
                    if (message.getType() == 2) {
                        QfImageMessageContent image = (QfImageMessageContent) message.getContentObject();
                        if (message.getDirect() == 0
                                || (message.getDirect() == 1 && message.getSend_status() == 2)) {
                            failedIds.add(image.getUrl());
                        } else {
                            failedIds.add(image.getLocal_path());
                        }
                        message.setImagePosition(failedIds.size() - 1);
                    }

                    if (message.getType() == 1) {
                        // Service pushes with showType 200 carry an image icon inside the JSON
                        // showData, and that icon joins the same list.
                        if (message.containsKey("showType") && message.getIntExt("showType") == 200) {
                            String data = message.getStringExt("showData");
                            ServicePushImageEntity serviceImage = JSON.parseObject(data, ServicePushImageEntity.class);
                            failedIds.add(serviceImage.getIcon());
                        }
                        message.setImagePosition(failedIds.size() - 1);
                    }
                    //收集对方未听过的语音消息
                    if (message.getType() == 3
                            && message.getDirect() == 0) {
                        QfVoiceMessageContent voice = (QfVoiceMessageContent) message.getContentObject();
                        if (!voice.getListened()) {
                            pendingMessages.add(message);
                        }
                    }
                }
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {

            // what 0 reloads, 1 scrolls to the last message, and 2 scrolls to the position in
            // arg1.
            switch (msg.what) {
                case 0:
                    /*更新消息*/
                    reloadMessages();
                    break;
                case 1:
                    /*定位到最后一个消息*/
                    try {
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager layoutManager = ((ChatActivity) activity).getListView();
                            if (messages.size() > 0) {
                                layoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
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

    public ChatActivityAdapter(Context context, String conversationId, String peerName, String peerAvatar,
            String selfName, String selfAvatar, int chatType, String sessionTag, Handler handler,
            ChatCallbacks.SendCallback sendCallback, boolean isEditMode) {
        inflater = LayoutInflater.from(context);
        appContext = context;
        // The context must be an AppCompatActivity; anything else fails this cast.
        activity = (AppCompatActivity) context;
        this.conversationId = conversationId;
        this.peerName = peerName;
        this.selfName = selfName;
        this.selfAvatar = selfAvatar;
        this.handler = handler;
        this.peerAvatar = peerAvatar;
        this.sessionTag = sessionTag;
        conversation = ChatCoreManager.INSTANCE.getConversation(conversationId, chatType);
        this.isEditMode = isEditMode;
        if (conversation != null) {
            conversation.markAllMessageRead(ChatStorageCleaner.cleaner.currentUserId());
        }
        this.sendCallback = sendCallback;
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        baseSize = DensityUtil.dp2px(context, 145.0F);
        // Limits derived from baseSize: maxWidth is 1.094x and maxHeight is 1.25x. The bubble
        // floors divide those by 2.5, giving about 0.44x and 0.5x baseSize.
        maxWidth = 1.094F * baseSize;
        maxHeight = baseSize * 1.25F;
        maxBubbleWidth = maxWidth / 2.5F;
        maxBubbleHeight = maxHeight / 2.5F;
        List<QfMessage> messageList = conversation != null ? conversation.getMessageList() : null;
        if (messageList == null) {
            messageList = new ArrayList<>();
            tipsPosition = 0;
        } else {
            // tipsPosition is fixed at the message count seen when the adapter is built, so in
            // edit mode the tip sits after the messages that existed then. It is 0 when there is
            // no conversation or no list.
            tipsPosition = messageList.size();
        }
        // With no conversation this inserts into a throwaway list, and messages stays empty until
        // a reload.
        addMeetTips(messageList);
    }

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
        // Locks the list as well as the adapter, since callers pass the list returned by
        // conversation.getMessageList().
        synchronized (list) {
            try {
                if (isEditMode) {
                    QfMessage editMsg = new QfMessage();
                    editMsg.putExt("meet_tips", "tips");
                    // A fresh tip object is built on every call, so QfMessage equality decides
                    // whether an older tip is found. Removing it first keeps repeated reloads from
                    // stacking tips.
                    if (list.contains(editMsg)) {
                        list.remove(editMsg);
                    }
                    // If the list holds fewer than tipsPosition entries, add throws
                    // IndexOutOfBoundsException. That is caught and printed, and no tip is
                    // inserted.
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


    public final void copyContentToClipboard() {
        if (clipboardManager != null) {
            // Concatenation turns a null copyContent into the text "null". The toast appears only
            // when a clipboard exists, but listeners are notified either way.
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
            // A null message removes nothing, but the reload and the scroll still run.
            if (chatMessage != null) {
                conversation.getMessageList().remove(position);
                ChatStorageCleaner.cleaner.deleteMessage(chatMessage);
            }

            refreshHandler.sendEmptyMessage(0);

            //更新下消息列表
            Message message = refreshHandler.obtainMessage(2);

            // Both messages go to the same handler queue, so the reload runs first. The target
            // index is counted now, before that reload.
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
        String savePath = AppConfig.videoDirectory + fileName + ".mp4";

        //判断文件是否存在
        File file = new File(savePath);
        // An existing file with the same name counts as already saved, and no download starts.
        if (file.exists()) {
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }
        //开始下载
        if (progressDialog == null) {
            progressDialog = DialogFactory.create(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage("正在下载中0%");
        Downloader.getInstance().download(url, new DownloadListener() {
            @Override
            public void onStartDownload(Call c) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A finishing activity gets no dialog, since showing a window on it can
                        // fail.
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
                        // Float math keeps the fraction: 512 of 2048 bytes shows 25%, whereas long
                        // division would show 0 until the end.
                        progressDialog.setMessage("正在下载中" + (int) (current * 1f / total * 100) + "%");
                    }
                });

            }

            @Override
            public void onDownloadSuccess(final String filePath) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The video is reported saved only after MediaSaver finishes, and both
                        // outcomes dismiss the dialog if it is showing.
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

    // 发送消息，成功后刷新对应条目
    public final void sendMessage(QfMessage message, final int position) {
        MessageSender.INSTANCE.send(message, new MessageCallback() {
            @Override
            public void onFailure(@NonNull2 String error) {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(@NonNull2 String result) {
                // position is captured at send time. Only success refreshes the row; failure and
                // progress change nothing here.
                notifyItemChanged(position);
            }
        });
    }

    public interface ChatEventListener {
        void onStringSelected(String message);
    }

    public interface MediaSaveCallback {
        void onPair(String type, String url);
    }

    public interface QuoteListener {
        void onQuote(QfMessage message);
    }

    public class ImageSize {
        /**
         * calculateImageSize reads and writes offsetX as the width.
         */
        public float offsetX;
        public float height;
    }

    public QfMessage getFirstMessage() {
        // Throws IndexOutOfBoundsException when messages is empty.
        return messages.get(0);
    }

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
        // Works in units of baseSize (145dp), and offsetX is read as the width. A zero width or
        // height is replaced by baseSize. Example with baseSize 435 px: a 400x200 image has ratio
        // 2 and becomes 435x217.5, while a 1000x100 image gets width maxWidth 475.9 and height
        // 47.6, which is raised to the floor maxBubbleWidth 190.4.
        float w = image.offsetX == 0.0f ? baseSize : image.offsetX;
        float h = image.height == 0.0f ? baseSize : image.height;
        float maxSize = baseSize;
        float scaleW;
        float scaleH;
        // Equal width and height fall to the else branch with ratio 1, giving a baseSize square.
        // Landscape images switch to the wide rule only above ratio 2, but portrait images switch
        // at exactly 2.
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
            float ratio = h / w;
            if (ratio < 2.0f) {
                scaleH = maxSize;
                scaleW = scaleH / ratio;
            } else {
                // Example with baseSize 435 px: a 100x1000 image gets height maxHeight 543.75 and
                // width 54.4, which is raised to maxBubbleHeight 217.5. Because of these floors,
                // very long images no longer keep their aspect ratio.
                scaleH = maxHeight;
                scaleW = scaleH / ratio;
                if (scaleW < maxBubbleHeight) {
                    scaleW = maxBubbleHeight;
                }
            }
        }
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
        updateReadStatus(cancelStatus, readStatus, chatMessage);
    }

    public final void bindNickname(QfMessage message, TextView nickname) {
        // chat_type 1 hides the nickname, and other types show from_nickname. A null message
        // leaves the view unchanged.
        if (message != null && message.getChat_type() == 1) {
            nickname.setVisibility(View.GONE);
        } else if (message != null) {
            nickname.setVisibility(View.VISIBLE);
            nickname.setText(message.getStringExt("from_nickname"));
        }
    }
}
