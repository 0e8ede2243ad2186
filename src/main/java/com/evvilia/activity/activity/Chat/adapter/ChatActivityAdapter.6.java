package com.evvilia.activity.activity.Chat.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.ExpressionService;
import callback.ResultCallback;
import http.HttpCallback;
import network.ApiClient;
import user.UserSession;
import voice.DownloadCallback;
import voice.VoiceDownloader;

import com.alibaba.fastjson.JSON;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.evvilia.activity.activity.Pai.MapLocationUtil;
import com.evvilia.activity.activity.Pai.VideoPlayActivity;
import com.evvilia.activity.activity.photo.PhotoSeeAndSaveChatActivity;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.util.MessageSummaryUtil;
import com.evvilia.activity.util.SmileUtils;
import com.evvilia.activity.wedgit.dialog.DisplayTextDialog;
import com.qianfan.qfim.core.ImManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.ImageSaveUtil;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.LoginStateUtil;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * IM聊天列表适配器
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final float baseSize;
    /**
     * Static, so it is shared by every adapter instance. It is used for resources and dialogs
     * outside any single holder.
     */
    public static Context appContext;
    public final AppCompatActivity activity;
    /**
     * Resolved once per adapter from the login-state context, at construction time.
     */
    public final Drawable placeholderDrawable = LoginStateUtil.getContext().getDrawable(R.drawable.corner_3_c3c3c3);

    /**
     * View type ids must stay distinct from each other and from REQUEST_PREVIEW's use as a request
     * code.
     */
    public static final int TYPE_SENT_TEXT = 2;

    public static final int LOAD_LIMIT = 10;

    public static final int TYPE_RECEIVED_CMD_GREET = 20;

    public static final int TYPE_SERVICE_PUSH = 21;

    public static final int TYPE_GROUP_HINT = 22;

    public static final int TYPE_RECEIVED_GIFT = 23;

    public static final int REQUEST_PREVIEW = 31;

    public final Handler handler;
    /**
     * A Hashtable, so single put and get calls are synchronized.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public boolean isEditMode;

    public final String chatId;
    public final String nickname;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    /**
     * Maps message id to its voice click listener so a replay can reuse the existing player state.
     */
    public Map<String, VoicePlayClickListener> voicePlayers = new HashMap<>();
    public final String currentUserId;
    public final String targetId;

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

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copy listeners are notified first. The quote callback fires only when a
                    // message listener is set.
                    ChatActivityAdapter.this.notifyCopyListeners();
                    if (getMessageListener(ChatActivityAdapter.this) != null) {
                        getMessageListener(ChatActivityAdapter.this).onQuote(message);
                    }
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

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.saveMedia(ChatActivityAdapter.this, text);
                }
            };
        }
    }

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
                    ChatActivityAdapter.addExpression(ChatActivityAdapter.this, text);
                }
            };
        }
    }

    /**
     * Asks the server whether the image is already collected, then shows the long-press menu for
     * it asynchronously once the answer arrives.
     */
    public final void showImageMenu(View v, String text, QfMessage message) {
        ExpressionService expressionService = ApiClient.getInstance().create(ExpressionService.class);
        expressionService.checkCollected(text)
                .enqueue(new HttpCallback<BaseEntity<ExpressionCollectionState>>() {
                    @Override
                    public void onSuc(BaseEntity<ExpressionCollectionState> data) {
                        List<ChatLongClickPopupWindow.MenuItem> menuItems = new ArrayList<>();


                        // The menu is built only on success with non-null data. On failure or any
                        // other return code the callbacks are empty, so the long press shows
                        // nothing.
                        if (data.getData() != null) {
                            // Status 0 adds "添加到表情" as the first item. Any other status leaves it
                            // out.
                            if (data.getData().getStatus() == 0) {
                                ChatLongClickPopupWindow.with(getAppContext())
                                        .setMenuType(1)
                                        .addItem(new AddEmojiMenuItem(text))
                                        .addItem(new QuoteMenuItem(message))
                                        .addItem(new SaveItem(text))
                                        .addItem(new MessageMenuItem(message))
                                        .show(v);

                            } else {

                                ChatLongClickPopupWindow.with(getAppContext())
                                        .setMenuType(1)
                                        .addItem(new QuoteMenuItem(message))
                                        .addItem(new SaveItem(text))
                                        .addItem(new MessageMenuItem(message))
                                        .show(v);
                            }

                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ExpressionCollectionState>> call, Throwable t, int code) {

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
     * A successful save always shows the fixed "保存成功" toast. On error the toast shows the message
     * from the callback.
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
     * Only success is reported to the user. Failures and other return codes are silent.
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
                    public void onFail(Call<BaseEntity<EveryBigSmileExpression>> call, Throwable t, int code) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<EveryBigSmileExpression> data, int code) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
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

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 conversations use single-chat recall and all other types use group
                    // recall. Without a conversation the click does nothing.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImManager.INSTANCE.recallMessage(message);
                        } else {
                            ImManager.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }

    public final void bindSentRedPacket(RecyclerView.ViewHolder holder1, int position, QfMessage message) {
        // Any exception thrown while binding is swallowed, so a holder that fails partway keeps
        // whatever views were set before the failure, including values left from the message it
        // showed last.
        try {
            final SentPacketHolder holder = (SentPacketHolder) holder1;
            //红包
            bindTimestamp2(holder.timestamp, position);

            bindMyAvatar(holder.userHead);

            //户状态显示: 发送中、发送成功、发送失败
            updateSendStatus(position, holder.sendingProgress, holder.statusIcon);

            // Both values start as defaults, so a packet without red_packet_msg shows empty text
            // and one without red_packet_status falls to the default branch below.
            String message1 = "";//红包内容
            int red_packet_status = 0;//红包状态
            try {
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
            // Status 1 and any unknown status both show "查看红包" in full colour. Statuses 2, 3 and 4
            // use the 40 colour variant with their own label. A missing or unreadable status stays
            // 0 and takes the default branch.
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
                    ChatActivityAdapter.deleteMessage(ChatActivityAdapter.this, message);
                }
            });
            // Returning true consumes the long press, so the click listener does not also fire.
            holder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getAppContext())
                            .setMenuType(2)
                            .addItem(new MessageMenuItem(message))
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
        // One dialog is created lazily and reused. Both button listeners are set again on every
        // call, so OK always resends the message and position from the latest call.
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog
                .getOkView()
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the resend starts.
                                getConfirmDialog(ChatActivityAdapter.this).dismiss();
                                messageCallAt(ChatActivityAdapter.this, message, position);
                            }
                        });
        confirmDialog
                .getCancelView()
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getConfirmDialog(ChatActivityAdapter.this).dismiss();
                            }
                        });
    }

    public Custom2btnDialog confirmDialog;

    public final ClipboardManager clipboardManager;

    public final void bindReference(ViewGroup referenceRow, QfMessage message) {
        if (message.containsKey("reference_message")) {
            QfMessage reference = JSON.parseObject(message.getStringExt("reference_message"), QfMessage.class);
            referenceRow.setVisibility(View.VISIBLE);
            TextView referenceText = referenceRow.findViewById(R.id.tv_reference);
            // The quote line is the quoted sender's nickname, a full-width colon, then the message
            // digest, rendered with smileys in the link colour.
            String refer = reference.getStringExt("from_nickname") + "：" + MessageSummaryUtil.getMessageDigest(reference);
            referenceText.setText(SmileUtils.getSmiledText(appContext, refer, referenceText, R.color.color_15bfff));
            referenceRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The types follow the labels below: 2 image, 4 video, 3 voice, 5 location, 1
                    // text or card. Any other type does nothing on click.
                    switch (reference.getType()) {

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
                            Intent videoIntent = new Intent(getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                            videoIntent.putExtra("video_path", videoContent.getUrl());
                            videoIntent.putExtra("show_long_click_dialog", false);
                            videoIntent.putExtra("cover_url", videoContent.getCover());
                            videoIntent.putExtra("width", videoContent.getWidth());
                            videoIntent.putExtra("height", videoContent.getHeight());
                            videoIntent.putExtra("no_loop", false);
                            getActivity(ChatActivityAdapter.this).startActivity(videoIntent);
                            break;
                        case 3://语音类型的消息
                            // voicePlayers is keyed by message id. A reference already played
                            // reuses its listener, and setClicked must be set again before play.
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
                                        MediaPlayer mediaPlayer = new MediaPlayer();
                                        try {
                                            mediaPlayer.setDataSource(audioPath);
                                            mediaPlayer.prepare();
                                            mediaPlayer.start();
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    mediaPlayer.release();
                                                }
                                            });
                                        } catch (IOException e) {
                                            // A bad audio path or prepare failure is rethrown
                                            // unchecked from the download callback instead of
                                            // being reported.
                                            throw new RuntimeException(e);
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
                            // Coordinates are passed as strings, latitude before longitude.
                            MapLocationUtil.openLocation(getAppContext(), lat + "", lng + "", address, true, "聊天发送位置信息", new ResultCallback<MapAddressResultData>() {
                                @Override
                                public void getData(MapAddressResultData data) {

                                }
                            });
                            break;
                        case 1:
                            // On a type 1 reference, classify_info wins over shareInfo. Only when
                            // neither key exists is the text shown in a dialog.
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
                                            // Only classify_info_direct is used for the jump. A
                                            // missing key jumps with an empty string. The content
                                            // and image values are read but not used here.
                                            JumpUtils.jump(getAppContext(), direct, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }
                                break;
                            } else if (reference.containsKey("shareInfo")) {
                                boolean isArticle;
                                // shareType 5 takes the article path, which jumps by shareDirect
                                // alone. Every other shareType uses the card path below.
                                isArticle = reference.getFastJsonObjectExt("shareInfo").getInteger("shareType") == 5;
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
                                                // An empty or missing shareDirect falls back to
                                                // shareURL, so a card carrying only a URL still
                                                // opens.
                                                JumpUtils.jump(getAppContext(), TextUtils.isEmpty(shareDirect) ? shareURL : shareDirect, false);
                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }
                                        }
                                    }
                                }
                                break;
                            } else {
                                DisplayTextDialog displayTextDialog = new DisplayTextDialog();
                                displayTextDialog.setContent(reference.getContent());
                                displayTextDialog.show(getActivity(ChatActivityAdapter.this).getSupportFragmentManager(), "");
                            }
                    }
                }
            });
        } else {
            // Holders are recycled, so the reference row must be hidden explicitly for messages
            // without reference_message. Otherwise it would keep the previous message's quote.
            referenceRow.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts in place, oldest first. Comparing with > and == instead of subtracting avoids long
     * overflow. For example, times 300, 100, 200 become 100, 200, 300. Collections.sort is stable,
     * so messages with equal send_time keep their incoming order.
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

    public final void bindMyAvatar(ImageView userHead) {
        // String concatenation keeps Uri.parse from receiving null. A null URL becomes the text
        // "null".
        ImageLoader.INSTANCE.load(userHead, Uri.parse("" + avatarUrl2));

        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                // The avatar opens the signed-in user's own home page, identified by the session
                // uid rather than by any chat field.
                intent.putExtra("uid", "" + UserSession.getInstance().getUid());
                getAppContext().startActivity(intent);

            }
        });

    }

    public final void bindSensitiveHint(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        HintViewHolder hintViewHolder = (HintViewHolder) holder;
        // sensitive_hint is a JSON string whose title and des fields fill the two hint views.
        com.alibaba.fastjson.JSONObject sensitive_hint_json = JSON.parseObject(message.getStringExt("sensitive_hint"));
        hintViewHolder.hintTitle.setText(sensitive_hint_json.getString("title"));
        hintViewHolder.contentView.setText(sensitive_hint_json.getString("des"));
    }

    public static class HintViewHolder extends BaseView {
        public TextView hintTitle;
        public TextView contentView;

        public HintViewHolder(@NonNull View v) {
            super(v);
            hintTitle = v.findViewById(R.id.tv_hint_title);
            contentView = v.findViewById(R.id.tv_hint_content);
        }
    }


}
