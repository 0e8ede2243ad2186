package com.evvilia.activity.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import account.UserSession;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.m_2;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.evvilia.activity.util.JumpUtils;
import com.qianfan.qfim.core.QfImManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.qianfanyun.base.util.AvatarUtil;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.LoginStateUtil;
import com.wangjing.utilslibrary.StringUtil;

import fileuri.FileUriUtil;

import imageloader.ImageLoader;
import imageloader.ImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONObject;

import urlutil.UrlUtils;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_MEET_TIPS = 37;
    public static final int VIEW_TYPE_TEXT = 2;
    public static Context appContext;
    /**
     * Hashtable is synchronized, so single put/get/remove calls on this map are thread-safe
     * without extra locking.
     */
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();
    public final List<String> pendingIds = new ArrayList<String>();
    public final List<String> failedIds = new ArrayList<String>();
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String chatId;
    public final String eid;
    public final QfConversation conversation;
    public final String nickname;

    public final String avatarUrl;
    public final String avatarUrl2;

    public final String currentUserId;
    public final Handler uiHandler;
    public final float maxWidth;
    public final float maxBubbleWidth;
    public final ClipboardManager clipboardManager;
    /**
     * Alpha 00 makes this fully transparent; it is used as the say-hi picture placeholder so
     * nothing shows before the image loads.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    public final Drawable placeholderDrawable = LoginStateUtil.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    public String draftText;
    public boolean isEditMode;

    public List<QfMessage> pendingMessages;

    public static final int MSG_CLEAR_TIMESTAMP = 17;
    public static final int TYPE_SENT_PICTURE = 2;

    public static final int TYPE_RECEIVED_PICTURE = 3;
    public static final int TYPE_SENT_LOCATION = 4;
    public static final int TYPE_RECEIVED_LOCATION = 5;
    public static final int TYPE_SENT_VOICE = 6;
    public static final int TYPE_RECEIVED_VOICE = 7;

    public static final int LOAD_LIMIT = 10;
    public static final int TYPE_GROUP_HINT = 22;

    public ProgressDialog progressDialog;
    public Custom2btnDialog confirmDialog;
    public static final int REQUEST_PREVIEW = 31;
    public static final int REQUEST_SHARE = 32;

    public List<QfMessage> messages = new ArrayList<>();
    public final QfImManager.SendCallback sendCallback;

    /**
     * Menu entry that fires the copy listeners before handing the message to the quote listener.
     * It does nothing further when no message listener is set.
     */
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
                    notifyCopyListeners();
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
                    dispatchUpdateText(ChatActivityAdapter.this, text);
                }
            };
        }
    }

    /**
     * Group conversations (type 1) use the group recall and every other type uses the single-chat
     * recall. With no conversation the click is ignored.
     */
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
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                            QfImManager.Companion.recallGroupMessage(message);
                        } else {
                            QfImManager.Companion.recallSingleMessage(message);
                        }
                    }
                }
            };
        }
    }

    /**
     * offsetX holds the width. Callers fill it from the picture width and later use it as the
     * LayoutParams width.
     */
    public class ImageSize {
        public float offsetX;
        public float height;
    }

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
     * Coalesces refreshes: while a message 0 is still queued, a second call adds nothing, so
     * bursts of updates cause one refresh.
     */
    public void postUpdateIfIdle() {
        if (refreshHandler.hasMessages(0)) {
            return;
        }
        Message message = refreshHandler.obtainMessage(0);
        refreshHandler.sendMessage(message);
    }

    /**
     * Always queues a general refresh (0) first and then a targeted one (2) carrying the index in
     * arg1. Unlike postUpdateIfIdle it does not check for a pending 0, so each call adds both
     * messages.
     */
    public void postRefreshAt(int messageIndex) {
        refreshHandler.sendMessage(refreshHandler.obtainMessage(0));
        Message message = refreshHandler.obtainMessage(2);
        message.arg1 = messageIndex;
        refreshHandler.sendMessage(message);
    }

    /**
     * Debounce: pending 0 and 1 messages are dropped and both are re-posted 50 ms out, so calls
     * closer than 50 ms apart collapse into one pair that runs 50 ms after the last call.
     */
    public void scheduleRefresh() {
        refreshHandler.removeMessages(0);
        refreshHandler.removeMessages(1);
        refreshHandler.sendEmptyMessageDelayed(0, 50L);
        refreshHandler.sendEmptyMessageDelayed(1, 50L);
    }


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
     * The cast sits inside the try, so a holder of the wrong type is logged and skipped rather
     * than thrown.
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
     * Here the cast is outside the try, so a wrong holder type throws a ClassCastException to the
     * caller. Failures after the cast are only logged.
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
            int type = getItemViewType(position);
            String showData;
            // Real received images read QfImageMessageContent. Any other view type routed here is
            // treated as a service push whose "showData" JSON supplies the size and a single icon
            // URL for both thumbnail and full image.
            if (type == TYPE_RECEIVED_PICTURE) {
                QfImageMessageContent content = (QfImageMessageContent) message.getContentObject();
                pictureWidth = content.getWidth();
                pictureHeight = content.getHeight();
                url = content.getCover();
                large = content.getUrl();
                // An empty cover falls back to the full URL, so the thumbnail is never left blank
                // while a full image exists.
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
            imageSize = fitToBubble(imageSize);
            RelativeLayout.LayoutParams pictureLayoutParams = new RelativeLayout.LayoutParams((int) imageSize.offsetX, (int) imageSize.height);
            receivePictureViewHolder.picture.setLayoutParams(pictureLayoutParams);
            final String finalUrl = large;
            // Appending "" turns a null url into the text "null", so Uri.parse is never passed
            // null.
            Uri uri = Uri.parse(url + "");
            ImageLoader.INSTANCE.loadUri(receivePictureViewHolder.picture, uri, ImageOptions.Companion.create().radius(3).placeholder(placeholderDrawable).error(R.color.color_c3c3c3).build());
            receivePictureViewHolder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchNotifyText(ChatActivityAdapter.this, finalUrl, message);
                }
            });
            receivePictureViewHolder.picture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LogUtil.e("setOnLongClickListener", "iv_receive_Picture");
                    // URLs containing "bigface" open the image view directly on long press and
                    // skip the save/quote popup.
                    if (finalUrl.contains("bigface")) {
                        dispatchShowImage(ChatActivityAdapter.this, receivePictureViewHolder.picture, finalUrl, message);
                    } else {
                        ChatLongClickPopupWindow.with(getAppContext())
                                .setMode(1)
                                .addItem(new SaveItem(finalUrl))
                                .addItem(new QuoteMenuItem(message))
                                .addItem(new MessageMenuItem(message))
                                .show(receivePictureViewHolder.picture);
                    }
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public final void bindImageMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ImageMessageViewHolder imageViewHolder = ((ImageMessageViewHolder) holder);
            bindTimestamp2(imageViewHolder.time, position);
            bindHeadPlaceholder(imageViewHolder.head);
            bindText(imageViewHolder.ackText, imageViewHolder.deliveredText, message);
            QfImageMessageContent qfImageMessageContent =
                    (QfImageMessageContent) message.getContentObject();

            ImageSize imageSize;
            String localFilePath = qfImageMessageContent.getLocal_path();
            // A local file that still exists wins over the remote URL, so a just-sent picture
            // shows at once from disk.
            if (localFilePath != null && new File(localFilePath).exists()) {
                LogUtil.e("图片","文件存在");
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the bounds are decoded: decodeFile returns null but fills
                // outWidth/outHeight, which avoids loading the full bitmap just to size the view.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localFilePath, options); //此时返回bitmap为null
                imageSize = new ImageSize();
                float bitmapWidth = Float.valueOf(options.outWidth);
                float bitmapHeight = Float.valueOf(options.outHeight);
                imageSize.offsetX = bitmapWidth;
                imageSize.height = bitmapHeight;
                LogUtil.e("bitmap", "bitmapWidth==>" + imageSize.offsetX);
                LogUtil.e("bitmap", "bitmapHeight==>" + imageSize.height);
                // If the header cannot be read, the size is 0 or -1. A fixed 200x200 box is used
                // instead of scaling from those values.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    imageSize = fitToBubble(imageSize);
                } else {
                    imageSize.offsetX = 200;
                    imageSize.height = 200;
                }
                imageViewHolder.pictureLayout.setGravity(Gravity.RIGHT);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) imageSize.offsetX, (int) imageSize.height);
                imageViewHolder.picture.setLayoutParams(params);
                // The click hands over the local path, not a URL, since this branch never touched
                // the remote copy.
                String filePath = localFilePath;
                Uri fileUri = FileUriUtil.fromPath(appContext, filePath);
                ImageLoader.INSTANCE.loadUri(imageViewHolder.picture, fileUri, ImageOptions.Companion.create().error(R.color.color_c3c3c3).radius(3).placeholder(placeholderDrawable).build());
                imageViewHolder.picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dispatchNotifyText(ChatActivityAdapter.this, filePath, message);
                    }
                });


                bindText(imageViewHolder.ackText, imageViewHolder.deliveredText, message);
            } else {
                imageSize = new ImageSize();
                String url = qfImageMessageContent.getUrl();
                String cover = qfImageMessageContent.getCover();
                // The cover is preferred for display, but the click below still passes the
                // full-size url.
                String showUrl = cover;
                if (StringUtil.isEmpty(showUrl)) {
                    showUrl = url;
                }
                imageSize.offsetX = qfImageMessageContent.getWidth();
                imageSize.height = qfImageMessageContent.getHeight();
                fitToBubble(imageSize);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) imageSize.offsetX, (int) imageSize.height);
                imageViewHolder.picture.setLayoutParams(params);
                final String finalShowUrl = showUrl;
                Glide.with(imageViewHolder.picture).load(Uri.parse(finalShowUrl)).A0(placeholderDrawable).z(R.color.color_c3c3c3).t1(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }


                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Status text is bound again once the picture arrives. Returning false in
                        // both callbacks leaves Glide to set the image or error drawable into the
                        // view as usual.
                        dispatchBindText(ChatActivityAdapter.this, imageViewHolder.ackText, imageViewHolder.deliveredText, message);
                        return false;
                    }
                }).O0(new MultiTransformation<>(new m_2(), new com.bumptech.glide.load.resource.bitmap.h0_2(DensityUtil.dp2px(appContext, 3.0F)))).into(imageViewHolder.picture);
                imageViewHolder.picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dispatchNotifyText(ChatActivityAdapter.this, url, message);
                    }
                });

            }


            imageViewHolder.picture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getAppContext())
                            .addItem(new MessageMenuItem(message))
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .setMode(2)
                            .show(imageViewHolder.picture);
                    return true;
                }
            });


            updateSendStatus(position, imageViewHolder.progressBar, imageViewHolder.statusIcon);
            // Status 1 resets the counter to 0% on every bind. The listener is then replaced on
            // the message, so only the most recently bound holder gets progress.
            if (message.getSend_status() == 1) {         //正在发送的状态
                imageViewHolder.percentage.setVisibility(View.VISIBLE);
                imageViewHolder.percentage.setText("0%");
                // Each callback posts through runOnUiThread before touching views. This makes it
                // safe for the IM layer to report from a worker thread.
                message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                    @Override
                    public void onError(int errorCode, String msg) {
                                getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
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
                        getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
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
                        getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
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
                imageViewHolder.percentage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



    }


    public final void bindKeyWordReply(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        KeyWordReplyView keyWordReplyView = (KeyWordReplyView) holder;
        final String showData = message.getStringExt("showData");
        // "showData" holds a JSON array of keyword replies. When it parses to null or an empty
        // list, the inner adapter and its click listener are left untouched.
        List<KeyWordReplyEntity> result = JSON.parseArray(showData, KeyWordReplyEntity.class);
        bindTimestamp2(keyWordReplyView.timestampView, position);
        bindAvatar(message, keyWordReplyView.headView);
        bindNickname(message, keyWordReplyView.nameView);
        if (result != null && result.size() > 0) {
            keyWordReplyView.keywordAdapter.setData(result);
            final ChatActivityAdapter adapter = this;
            // Choosing a keyword is passed on as if the user typed that text.
            keyWordReplyView.keywordAdapter.setOnItemClickListener(content -> adapter.notifyTextListener(content));
        }


    }

    /**
     * Only acts in edit mode. A probe message carrying ext meet_tips="tips" is matched through
     * List.contains/remove, so the first element equal to it under QfMessage.equals is removed.
     */
    public void removeMeetTips() {
        if (!isEditMode) {
            return;
        }
        QfMessage meet_tips = new QfMessage();
        meet_tips.putExt("meet_tips", "tips");
        if (messages != null) {
            if (messages.contains(meet_tips)) {
                messages.remove(meet_tips);
            }
        }
    }


    public final void bindClassify(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ClassifyViewHolder2 classifyViewHolder = (ClassifyViewHolder2) holder;
        bindTimestamp2(classifyViewHolder.timestamp, position);
        try {
            JSONObject extObject;
            // Without "classify_temp" nothing in the holder is rebound.
            boolean hasShowData = message.containsKey("classify_temp");
            if (hasShowData) {
                extObject = message.getJsonObjectExt("classify_temp");
            } else {
                extObject = null;
            }
            if (extObject != null) {
                // Keys missing from classify_temp default to "", so a partial object still
                // renders. classify_info_direct is read but not used here.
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
                ImageLoader.INSTANCE.loadUrl(classifyViewHolder.image, classify_info_image, ImageOptions.Companion.placeholder(R.mipmap.bg_classify_noimage).error(R.mipmap.bg_classify_noimage).centerCrop().build());

                classifyViewHolder.sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores rapid repeat taps so one tap posts one SendClassifyEvent.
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
        ViewHolderSayHi viewHolderSayHi = (ViewHolderSayHi) holder;
        try {
            //时间戳
            bindTimestamp2(viewHolderSayHi.timestamp, position);
            //更新发送状态
            updateSendStatus(position, viewHolderSayHi.sendingProgress, viewHolderSayHi.statusIcon);


            bindText(viewHolderSayHi.ack, viewHolderSayHi.delivered, message);
            // org.json getString throws when a key is missing. If any of age, distance, height,
            // image or msg is absent, the outer catch ends the bind before the avatar, picture and
            // click listeners are set. Only redirect_url is optional.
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
            // The "" prefix makes a null avatarUrl2 parse as the text "null" instead of passing
            // null.
            AvatarUtil.INSTANCE.loadAvatar(viewHolderSayHi.userHead, Uri.parse("" + avatarUrl2));

            ImageLoader.INSTANCE.loadUrl(viewHolderSayHi.pictureImage, UrlUtils.formatUrl(image), ImageOptions.Companion.create().placeholder(transparentDrawable).error(R.mipmap.icon_pai_friend_failure).build());
            final String redirect = url;
            viewHolderSayHi.picLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // With no redirect_url, the tap opens the profile of the signed-in user
                        // from UserSession with enter_type "enter_jiayou". Otherwise it opens the
                        // URL.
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

    public final void ignoreMessage(final QfMessage message) {
    }

    public final void resendMessage(QfMessage message, int position) {
        // Status is set to sending (1) before the send call so the rebind shows the spinner.
        message.setSend_status(1);
        // Message types map as 1 text, 2 image, 3 voice, 4 video and 5 location. For any other
        // type the status still becomes 1 and the row refreshes, but no send call is made.
        int type = message.getType();
        if (type == 1) {
            QfImManager.Companion.getInstance().sendTextMessage(conversation.getType(), message, sendCallback);
        } else if (type == 2) {
            QfImManager.Companion.getInstance().sendImageMessage(conversation.getType(), message, sendCallback);
        } else if (type == 3) {
            QfImManager.Companion.getInstance().sendVoiceMessage(conversation.getType(), message, sendCallback);
        } else if (type == 4) {
            QfImManager.Companion.getInstance().sendVideoMessage(conversation.getType(), message, sendCallback);
        } else if (type == 5) {
            QfImManager.Companion.getInstance().sendLocationMessage(conversation.getType(), message, sendCallback);
        }
        // Queues a full refresh followed by one for this position.
        postRefreshAt(position);
    }
}
