package com.evvilia.activity.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Pai.VideoPlayActivity;
import com.evvilia.activity.wedgit.MaxWidthRecyclerView;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyItem;
import com.wangjing.utilslibrary.ContextHelper;
import com.wangjing.utilslibrary.DensityUtil;
import filesize.FileSizeUtil;
import pathutil.UrlUtils;
import imageload.ImageLoader;
import imageload.ImageOptions;
import timeformat.DateFormatUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import chatstore.ChatStorageCleaner;

/**
 * RecyclerView adapter for chat rows. Each bind method casts the holder to one concrete type, so
 * the holder created for a view type must match the bind method chosen for it.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_41 = 41;
    public static final int VIEW_TYPE_0 = 0;
    public static Context appContext;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_10 = 10;
    public static final int VIEW_TYPE_22 = 22;
    public static final int VIEW_TYPE_31 = 31;
    public static final int VIEW_TYPE_32 = 32;
    public static final int VIEW_TYPE_33 = 33;
    public static final int VIEW_TYPE_34 = 34;
    public static final int VIEW_TYPE_35 = 35;
    public static final int VIEW_TYPE_36 = 36;
    public static List<FreeCopyItem> freeCopyItems = new ArrayList<>();
    public Custom2btnDialog confirmDialog;
    public String savedText;
    public ProgressDialog progressDialog;
    public OnItemActionListener itemActionListener;
    /**
     * Hashtable synchronizes each call, so single puts and gets are safe from timer threads.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> markedIds = new ArrayList<>();
    public final List<String> handledIds = new ArrayList<>();
    public Map<String, VoicePlayClickListener> voicePlayers = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    /**
     * One drawable instance is shared by every cover load in this adapter.
     */
    public final Drawable placeholderDrawable = ContextHelper.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * Fully transparent: alpha and all channels zero.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String selfUid;
    public final String selfAvatar;
    public final String selfName;
    public final String targetUid;
    public final Handler mainHandler;
    public final String targetAvatar;
    public final String targetName;
    public final QfConversation conversation;
    public boolean selectMode;
    public final ImCore.Callback imCallback;
    public final ClipboardManager clipboardManager;
    public final float widthLimit;
    public final float heightLimit;

    /**
     * Binds a video row from the remote URL and cover only; local file fields are read but not
     * used here. The holder must be a ReceivedVideoViewHolder or the cast throws
     * ClassCastException.
     */
    public final void bindVideoSent(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final ReceivedVideoViewHolder viewHolder = (ReceivedVideoViewHolder) holder;

        // 设置头像
        bindTimestamp2(viewHolder.timestamp2, position);
        bindAvatar(message, viewHolder.avatar);
        bindNickname(message, viewHolder.nickname);
        viewHolder.videoContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long-press menu offers save, quote and delete in mode 1. Returning true consumes
                // the long press, so the click listener does not also start playback.
                ChatLongClickPopupWindow.with(getAppContext()).setMode(1).addItem(new ChatActivityAdapter.SaveVideoMenuItem(message)).addItem(new ChatActivityAdapter.QuoteMenuItem(message))
                        .addItem(new ChatActivityAdapter.DeleteMenuItem(message)).showAt(viewHolder.videoViewGroup);

                return true;
            }
        });

        QfVideoMessageContent videoMessageContent = (QfVideoMessageContent) message.getContentObject();
        videoMessageContent.getLocal_path();
        videoMessageContent.getLocal_cover();
        final String videoPathRemote = videoMessageContent.getUrl();
        final String coverRemote = videoMessageContent.getCover();
        float videoLength = videoMessageContent.getLength();
        long videoSize = videoMessageContent.getSize();

        // 视频时长
        if (videoLength > 0) {
            // Duration is only written when positive, so a recycled holder keeps its previous text
            // otherwise. The cast drops the fraction, e.g. 12.9 becomes 12.
            String formattedDuration = DateFormatUtil.formatDuration((int) videoLength);
            viewHolder.videoDuration.setText(formattedDuration + "");
        }

        // 设置视频大小
        if (videoSize > 0) {
            String sizeText = FileSizeUtil.formatSize(videoSize);
            viewHolder.videoSize.setText(sizeText);
        }
        viewHolder.videoViewGroup.setVisibility(View.GONE);
        viewHolder.videoContainer.setVisibility(View.VISIBLE);
        // coverRemote must be non-null, because Uri.parse rejects null with a
        // NullPointerException.
        Uri uri = Uri.parse(coverRemote);
        ImageOptions imageOptions = ImageOptions.Companion
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .radius(3)
                .build();
        ImageLoader.INSTANCE.display(viewHolder.videoContainer, uri, imageOptions);
        viewHolder.videoContainer.setOnClickListener((view) -> {
            String videoPath2 = videoPathRemote;
            String coverUrl = coverRemote;

            Intent intent = new Intent(getActivity(this), VideoPlayActivity.class);
            intent.putExtra("video_path", videoPath2);
            intent.putExtra("show_long_click_dialog", false);
            intent.putExtra("cover_url", coverUrl);
            intent.putExtra("width", videoMessageContent.getWidth());
            intent.putExtra("height", videoMessageContent.getHeight());
            intent.putExtra("no_loop", false);
            // dispatchMessageAction runs before the player starts, on every tap.
            dispatchMessageAction(this, message);
            getActivity(this).startActivity(intent);
        });
    }

    /**
     * Binds a video row, preferring local files over remote ones. The holder must be a
     * SentVideoViewHolder.
     */
    public final void bindVideoReceived(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final SentVideoViewHolder viewHolder = (SentVideoViewHolder) holder;

        // 设置头像
        bindTimestamp2(viewHolder.timestamp, position);
        bindHeadImage(viewHolder.avatar);
        bindText(viewHolder.editMode, viewHolder.editBox, message);

        QfVideoMessageContent videoMessageContent = (QfVideoMessageContent) message.getContentObject();
        String videoPath = videoMessageContent.getLocal_path();
        String videoCover = videoMessageContent.getLocal_cover();
        final String videoPathRemote = videoMessageContent.getUrl();
        final String coverRemote = videoMessageContent.getCover();
        float videoLength = videoMessageContent.getLength();
        long videoSize = videoMessageContent.getSize();

        viewHolder.playIcon.setVisibility(View.GONE);
        viewHolder.videoViewGroup.setVisibility(View.VISIBLE);

        Uri uri;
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
        ImageLoader.INSTANCE.display(viewHolder.videoViewGroup, uri, imageOptions);

        viewHolder.videoViewGroup.setOnClickListener((view) -> {
            String playPath;
            // Plays the local file when its path is non-empty and falls back to the remote URL.
            // The cover choice below follows the same rule.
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

            Intent intent = new Intent(getActivity(this), VideoPlayActivity.class);
            intent.putExtra("video_path", playPath);
            intent.putExtra("show_long_click_dialog", false);
            intent.putExtra("cover_url", coverUrl);
            intent.putExtra("width", videoMessageContent.getWidth());
            intent.putExtra("height", videoMessageContent.getHeight());
            intent.putExtra("no_loop", false);
            getActivity(this).startActivity(intent);
        });

        // 视频时长
        if (videoLength > 0) {
            String formattedDuration = DateFormatUtil.formatDuration((int) videoLength);
            viewHolder.duration.setText(formattedDuration);
        }

        // 设置视频大小
        if (videoSize > 0) {
            String sizeText = FileSizeUtil.formatSize(videoSize);
            viewHolder.size.setText(sizeText);
        }

        viewHolder.videoViewGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Mode 2 menu adds recall, which is offered only on this kind of row.
                ChatLongClickPopupWindow.with(getAppContext()).setMode(2)
                        .addItem(new ChatActivityAdapter.QuoteMenuItem(message))
                        .addItem(new ChatActivityAdapter.DeleteMenuItem(message)).addItem(new ChatActivityAdapter.RecallMenuItem(message))
                        .showAt(viewHolder.playIcon);

                return true;
            }
        });

        updateSendStatus(position, viewHolder.progressBar, viewHolder.failImage);
        // Only while sending does this row attach a progress listener. Every callback hops to the
        // UI thread before touching views, because the send callbacks are not assumed to arrive on
        // the main thread.
        if (message.getSend_status() == 1) {
            // 正在发送消息
            viewHolder.percentage.setVisibility(View.VISIBLE);
            // Reset to 0% so a recycled holder does not show another message's progress.
            viewHolder.percentage.setText("0%");
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onProgress(final int progress) {
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.percentage.setText(progress + "%");
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.progressBar.setVisibility(View.GONE);
                            viewHolder.percentage.setVisibility(View.GONE);
                        }
                    });

                }

                @Override
                public void onError(final int errorCode, String errorMessage) {
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.progressBar.setVisibility(View.GONE);
                            viewHolder.percentage.setVisibility(View.GONE);
                            viewHolder.failImage.setVisibility(View.VISIBLE);
                        }
                    });

                }
            });
        } else {
            // Hidden for every non-sending status, because the holder may come from a row that was
            // sending.
            viewHolder.percentage.setVisibility(View.GONE);
        }

    }

    /**
     * Binds a received voice row. It records the holder and a fresh play listener under the
     * message id.
     */
    public final void bindVoiceReceived(RecyclerView.ViewHolder holder, final int position, final QfMessage contentEp) {
        final ItemVoice_ReceivedViewHolder viewHolder = (ItemVoice_ReceivedViewHolder) holder;
        if (!voiceHolders.containsValue(contentEp.getId())) {
            voiceHolders.put(contentEp.getId(), viewHolder);
        }
        bindTimestamp2(viewHolder.timestamp, position);
        bindAvatar(contentEp, viewHolder.avatar);
        bindNickname(contentEp, viewHolder.nickname);

        // Both branches set the margin: 7dp under a visible nickname, 0 otherwise. Recycled
        // holders would otherwise keep the previous row's value.
        if (viewHolder.nickname.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams avatarParams = (RelativeLayout.LayoutParams) viewHolder.avatar.getLayoutParams();
            avatarParams.topMargin = DensityUtil.dp2px(appContext, 7.0F);
        } else {
            RelativeLayout.LayoutParams avatarParams = (RelativeLayout.LayoutParams) viewHolder.avatar.getLayoutParams();
            avatarParams.topMargin = DensityUtil.dp2px(appContext, 0.0F);
        }

        QfVoiceMessageContent contentObject = (QfVoiceMessageContent) contentEp.getContentObject();
        // 设置语音长度
        int length = contentObject.getLength();
        if (length > 0) {
            // Length is shown with a trailing inch mark, e.g. 5 becomes 5". Zero or negative hides
            // it but keeps its space (INVISIBLE, not GONE).
            viewHolder.voiceLength.setText(length + "\"");
            viewHolder.voiceLength.setVisibility(View.VISIBLE);
        } else {
            viewHolder.voiceLength.setVisibility(View.INVISIBLE);
        }

        boolean isRead = contentObject.getListened();
        // The last argument is true only while the voice is unheard.
        VoicePlayClickListener voicePlayClickListener = new VoicePlayClickListener(contentEp, viewHolder.isPlaying, viewHolder.readStatus, this, !isRead);
        // One listener per message id. Rebinding replaces the listener that still referenced the
        // previous holder's views.
        voicePlayers.remove(contentEp.getId());
        voicePlayers.put(contentEp.getId(), voicePlayClickListener);
        // 为每条消息的内容布局设置播放语音的点击监听器
        viewHolder.contentGroup.setOnClickListener(voicePlayClickListener);

        viewHolder.contentGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(getAppContext()).setMode(1).addItem(new ChatActivityAdapter.QuoteMenuItem(contentEp)).addItem(new ChatActivityAdapter.DeleteMenuItem(contentEp)).showAt(viewHolder.contentGroup);
                return true;
            }
        });

        boolean isPlaying = false;
        // A row animates only when the current session id equals this message id. A null session
        // id leaves every row idle.
        if (getSessionId() != null && getSessionId().equals(contentEp.getId())) {
            isPlaying = true;
        }
        if (isPlaying) {
            // The cast below requires voice_from_icon to be an AnimationDrawable; any other
            // drawable type throws ClassCastException.
            viewHolder.isPlaying.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_from_icon));
            // 播放动画
            ((AnimationDrawable) viewHolder.isPlaying.getDrawable()).start();
        } else {
            viewHolder.isPlaying.setImageResource(R.mipmap.icon_voice_chatfrom_playing_03); // 非播放状态显示第三帧
        }

        if (contentObject.getListened()) {
            // 设置已读标志
            viewHolder.readStatus.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.readStatus.setVisibility(View.VISIBLE);
        }
        // Status 0 or 3 hides the loader and calls sendMessageAndNotify on every bind. Status 1
        // shows the loader, and 2 hides it. Any other value leaves the loader as the previous
        // binding set it.
        int status = contentObject.getDownload_status();
        if (status == 0 || status == 3) {
            viewHolder.loadVoice.setVisibility(View.GONE);
            sendMessageAndNotify(contentEp, position);
        } else if (status == 1) {
            // 加载中
            viewHolder.loadVoice.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            viewHolder.loadVoice.setVisibility(View.GONE);
        }
    }

    public class ImageSize {
        public float height;
        public float offsetX;
    }

    /**
     * Binds a sent voice row; the holder must be a SentVoiceViewHolder.
     */
    public final void bindVoiceSent(RecyclerView.ViewHolder holder, final int position, final QfMessage contentEp) {
        final SentVoiceViewHolder viewHolder = (SentVoiceViewHolder) holder;

        // 设置头像
        bindTimestamp2(viewHolder.timestamp, position);
        bindHeadImage(viewHolder.avatar);
        bindText(viewHolder.editMode, viewHolder.editBox, contentEp);

        // 设置语音长度
        QfVoiceMessageContent qfVoiceMessageContent = (QfVoiceMessageContent) contentEp.getContentObject();
        int length = qfVoiceMessageContent.getLength();
        if (length > 0) {
            viewHolder.voiceLength.setText(length + "\"");
            viewHolder.voiceLength.setVisibility(View.VISIBLE);
        } else {
            viewHolder.voiceLength.setVisibility(View.INVISIBLE);
        }

        // 调整语音气泡宽度
        setVoiceBubbleWidth(length, viewHolder.contentGroup);

        // Passing false means a sent voice is never treated as unheard. The status view is passed
        // where received rows pass the read marker.
        VoicePlayClickListener voicePlayClickListener = new VoicePlayClickListener(contentEp, viewHolder.isPlaying, viewHolder.sendStatus, this, false);
        voicePlayers.put(contentEp.getId(), voicePlayClickListener);
        // 为每条消息的内容布局设置播放语音的点击监听器
        viewHolder.contentGroup.setOnClickListener(voicePlayClickListener);

        viewHolder.contentGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(getAppContext()).setMode(2).addItem(new ChatActivityAdapter.QuoteMenuItem(contentEp)).addItem(new ChatActivityAdapter.DeleteMenuItem(contentEp)).addItem(new RecallMenuItem(contentEp))
                        .showAt(viewHolder.contentGroup);
                return true;
            }
        });

        boolean isPlaying = false;

        if (getSessionId() != null && getSessionId().equals(contentEp.getId())) {
            isPlaying = true;
        }
        if (isPlaying) {
            // voice_to_icon must also be an AnimationDrawable for the cast below.
            viewHolder.isPlaying.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_to_icon));
            // 播放动画
            ((AnimationDrawable) viewHolder.isPlaying.getDrawable()).start();
        } else {
            viewHolder.isPlaying.setImageResource(R.mipmap.icon_voice_chatto_playing_03); // 非播放状态显示第三帧
        }
        updateSendStatus(position, viewHolder.progressBar, viewHolder.sendStatus);
        if (contentEp.getSend_status() == 1) {
            // Every status change, including each progress tick, goes through postUpdateIfIdle
            // instead of touching this holder directly.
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
     * 监听接口
     */
    public interface MediaSaveCallback {
        void onPair(String msg_type, String path);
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
                    String url = messageContent.getUrl();
                    // Title is the prefix plus epoch milliseconds, e.g. qf_im_video_1700000000123.
                    // Two saves in the same millisecond get the same title.
                    String title = "qf_im_video_" + System.currentTimeMillis();
                    dispatchDownloadVideo(ChatActivityAdapter.this, url, title);
                }
            };
        }
    }

    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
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
                public void onClick(View v) {
                    // Recall does nothing without a conversation. Type 1 uses single-chat recall,
                    // and every other type uses group recall.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImCore.INSTANCE.recallSingleMessage(message);
                        } else {
                            ImCore.INSTANCE.recallGroupMessage(message);
                        }
                    }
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
                    // Any failure, including a null conversation, is caught and only printed, so
                    // the row may stay on screen.
                    try {
                        if (message != null) {
                            // The message is removed from the in-memory list first, then from
                            // storage.
                            getConversation(ChatActivityAdapter.this).getMessageList().remove(message);
                            ChatStorageCleaner.INSTANCE.deleteMessage(message);
                        }
                        // Refresh message 0 is sent even when message is null.
                        refreshHandler.sendEmptyMessage(0);
                        // This local shadows the message field for the rest of the block.
                        Message message = refreshHandler.obtainMessage(2);
                        // getItemCount is read after the removal, so arg1 is the new last index.
                        // With an empty list it is -1.
                        message.arg1 = getItemCount() - 1;
                        refreshHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
        }
    }

    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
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
                public void onClick(View v) {
                    // Copy listeners are notified before quoting. Without a quote listener nothing
                    // is quoted.
                    notifyCopyListeners();
                    if (getMessageListener(ChatActivityAdapter.this) != null) {
                        getMessageListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }

    /**
     * 添加到表情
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

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the raw text to be added as an emoji.
                    dispatchNotifyItem(ChatActivityAdapter.this, text);
                }
            };
        }
    }

    public class SaveItem implements ChatLongClickPopupWindow.MenuItem {
        public final String text;

        public SaveItem(String text) {
            this.text = text;
        }

        @Override
        @NonNull
        public String getText() {
            return "保存";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new SaveItem.OnClickListener();
        }

        class OnClickListener implements View.OnClickListener {
            OnClickListener() {
            }

            @Override
            public void onClick(View v) {
                // Save for a text-based item passes only its text on.
                dispatchUpdateText(ChatActivityAdapter.this, text);
            }
        }
    }

    /**
     * 复制聊天中的文字
     */
    public class CopyMenuItem implements ChatLongClickPopupWindow.MenuItem {
        @Override
        @NonNull
        public String getText() {
            return "复制";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copy carries no text of its own; the outer adapter decides what is copied.
                    dispatchCopy(ChatActivityAdapter.this);
                }
            };
        }
    }

    /**
     * Static, so it can be built without an adapter instance, unlike the inner holders below.
     */
    public static class HintViewHolder extends BaseView {
        public TextView hintTitle;
        public TextView contentView;

        public HintViewHolder(@NonNull View itemView) {
            super(itemView);
            this.hintTitle = (TextView) itemView.findViewById(R.id.tv_hint_title);
            this.contentView = (TextView) itemView.findViewById(R.id.tv_hint_content);
        }
    }

    public static class MeetTipsHolder extends BaseView {
        public TextView tipsText;

        public MeetTipsHolder(@NonNull View itemView) {
            super(itemView);
            this.tipsText = (TextView) itemView.findViewById(R.id.tv_tips1);
        }
    }

    /**
     * Click does nothing. The span only restyles the text in the paint's link colour without an
     * underline.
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

    /**
     * Inner class, so it keeps a reference to the adapter that created it.
     */
    public class RecallHintHolder extends BaseView {
        public TextView timeView;
        public TextView recallView;

        public RecallHintHolder(@NonNull View itemView) {
            super(itemView);
            this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
            this.recallView = (TextView) itemView.findViewById(R.id.tv_recall);
        }
    }

    /**
     * Inner class: getAppContext needs the enclosing adapter. The view fields can call getView
     * because field initializers run right after super(itemView) returns.
     */
    public class KeyWordReplyView extends BaseView {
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
            // Each holder gets its own layout manager and adapter, since a layout manager cannot
            // serve two RecyclerViews.
            this.layoutManager = new LinearLayoutManager(getAppContext());
            keywordList.setLayoutManager(layoutManager);
            this.keywordAdapter = new KeyWordReplyAdapter(getAppContext());
            keywordList.setAdapter(keywordAdapter);
        }
    }
}
