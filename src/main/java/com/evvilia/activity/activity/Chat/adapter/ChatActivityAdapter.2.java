package com.evvilia.activity.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.evvilia.activity.activity.photo.PhotoSeeAndSaveChatActivity;
import com.evvilia.activity.util.JumpUtils;
import com.qianfan.qfim.core.QfImManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.StringUtil;
import url.UrlUtils;
import imageloader.ImageLoader;
import imageloader.ImageOptions;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import settings.AppSettings;
import org.json.JSONException;
import org.json.JSONObject;
import session.UserSession;

/**
 * RecyclerView adapter for chat rows. Each bind method casts the generic holder to the holder type
 * for its row, so the view type returned for a position must match the method that binds it.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final AppCompatActivity activity;

    public final static String TAG = "ChatActivityAdapter";
    public final ClipboardManager clipboardManager;
    public boolean isEditMode;
    public final static int TYPE_RECEIVED_TEXT = 0;
    public final static int TYPE_IMAGE = 1;
    public final static int TYPE_SENT_TEXT = 2;
    public final static int TYPE_GROUP_HINT = 22;

    public static final int LOAD_LIMIT = 10;


    public MediaSaveCallback pairListener;
    public ProgressDialog progressDialog;
    public static final int REQUEST_PREVIEW = 31;
    public static final int REQUEST_SHARE = 32;
    public final String nickname;
    public final String avatarUrl;
    public final String avatarUrl2;
    public String draft;
    public final String draftText;

    public String eid;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    /**
     * One transparent drawable is shared by every row as an image placeholder.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    public static Context appContext;
    public final String currentUserId;
    public final String chatId;
    public Custom2btnDialog confirmDialog;
    public String copyContent = "";
    public final Handler handler;

    /**
     * Only null means no draft. An empty string still counts as a draft.
     */
    public boolean hasDraft() {
        return draft != null;
    }

    /**
     * Binds a received classify card: timestamp, sender avatar, optional classify_info content,
     * image and link, plus a long-press menu with quote and delete. Missing classify_info leaves
     * the content, image and click listener untouched.
     */
    public final void bindClassifyItem(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            final ClassifyViewHolder classifyViewHolder = (ClassifyViewHolder) holder;
            bindTimestamp2(classifyViewHolder.timestamp, position);
            bindAvatar(message, classifyViewHolder.userHead);
            // The inner try keeps a JSON error from skipping the long-click listener below. A bad
            // field leaves the row with whatever was bound before it, but the menu still works.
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
                    // The final copy is needed because classifyInfoDirect is reassigned above and
                    // the anonymous listener can only capture an effectively final value.
                    final String directUrl = classifyInfoDirect;

                    classifyViewHolder.content.setText(classifyInfoContent);
                    // An empty or missing image loads the bundled placeholder resource instead of
                    // requesting an empty URL.
                    if (!TextUtils.isEmpty(classifyInfoImage)) {
                        ImageLoader.INSTANCE.loadUrl(classifyViewHolder.classifyImage, classifyInfoImage, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());

                    } else {
                        ImageLoader.INSTANCE.loadResource(classifyViewHolder.classifyImage, R.mipmap.bg_classify_noimage, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());

                    }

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
                    // Received rows open the menu with direction 1 and sent rows with 2. Received
                    // rows get no recall entry.
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setDirection(1)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteMenuItem(message))
                            .show(classifyViewHolder.classifyLayout);

                    // Returning true consumes the long press, so the click listener on the same
                    // layout does not also fire.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
                    // Copy listeners are notified before the quote callback. The quote callback is
                    // skipped when no message listener is set.
                    notifyCopyListeners();
                    if (getMessageListener(ChatActivityAdapter.this) != null) {
                        getMessageListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }

    /**
     * Binds a sent classify card: own avatar, delivery and send status, classify_info fields, and
     * a long-press menu with quote, delete and recall.
     */
    public final void bindUserCardItem(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            final SentClassifyViewHolder sentClassifyViewHolder = (SentClassifyViewHolder) holder;
            bindTimestamp2(sentClassifyViewHolder.timestamp, position);
            bindHead(sentClassifyViewHolder.userHead);
            bindText(sentClassifyViewHolder.ack, sentClassifyViewHolder.delivered, message);
            // Send progress and status are looked up by position, so this must be the adapter
            // position of the same message.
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


            sentClassifyViewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    // The avatar on a sent row always opens the current user's own profile, using
                    // the session uid as a string.
                    intent.putExtra("uid", String.valueOf(UserSession.getInstance().getUid()));
                    getAppContext().startActivity(intent);
                }
            });
            //长按
            sentClassifyViewHolder.classifyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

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
                    // Nothing happens when there is no conversation. Type 1 recalls as a single
                    // chat, and any other type recalls as a group.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                            QfImManager.INSTANCE.recallSingleMessage(message);
                        } else {
                            QfImManager.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }


    public final boolean isMaleUser() {
        return AppSettings.getInstance().getGender() == 1;
    }

    /**
     * Binds a received card from the "card" JSON. Only a delete entry is offered on long press.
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

            // Keys are read in order, so a JSONException partway through (for example a
            // non-integer "type") keeps the fields already read and the "" or 0 defaults for the
            // rest. The row is still bound.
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
                    type = jsonObject.getInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // icon may still be "" if the card has no "icon" key or parsing failed before it. The
            // loader then shows the error colour.
            ImageLoader.INSTANCE.loadUrl(giftHolder.giftPicture, icon, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
            giftHolder.giftName.setText(title);
            giftHolder.giftHot.setText(desc);
            giftHolder.giftValue.setText(right);
            // Visibility is set in both branches for the same recycling reason. Text and line are
            // shown or hidden together.
            if (!TextUtils.isEmpty(bottom)) {
                giftHolder.detailText.setVisibility(View.VISIBLE);
                giftHolder.detailText.setText(bottom);
                giftHolder.detailLine.setVisibility(View.VISIBLE);
            } else {
                giftHolder.detailText.setVisibility(View.GONE);
                giftHolder.detailLine.setVisibility(View.GONE);
            }

            // Captured as final for the listener. An empty url is passed through to JumpUtils
            // unchanged.
            final String clickUrl = url;
            giftHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.jumpTo(getAppContext(), clickUrl, false);
                }
            });

            // Both branches set visibility because holders are recycled. Without the GONE branch,
            // a row that once showed the buy layout would keep it for a card of another type.
            if (type == 1) {
                giftHolder.buyGiftLayout.setVisibility(View.VISIBLE);
                giftHolder.buyGiftText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the buy text only triggers dispatchRefresh on this adapter. It
                        // does not open the card url.
                        dispatchRefresh(ChatActivityAdapter.this);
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
        // Each id becomes one entry's src in list order, so the position indexes that list. For
        // example, with three ids and position 1, the second one opens first.
        if (failedIds.size() > 0 && message.getImagePosition() >= 0) {
            List<PhotoPreviewEntity> photoPreviewEntityList = new ArrayList<>();
            for (int i = 0; i < failedIds.size(); i++) {
                PhotoPreviewEntity entity = new PhotoPreviewEntity();
                entity.src = failedIds.get(i);
                photoPreviewEntityList.add(entity);
            }
            if (photoPreviewEntityList.size() > 0) {

                // Uses the static appContext, not getAppContext(), so appContext must be set
                // before a preview is opened.
                PhotoSeeAndSaveChatActivity.navToActivity(appContext, photoPreviewEntityList, message.getImagePosition(), true);
            }
        }
    }

    /**
     * Binds a sent card from the "card" JSON. It offers delete and recall, and has no buy layout.
     */
    public final void bindRichCardItem(final RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            final SentGiftHolder giftHolder = (SentGiftHolder) holder;
            bindTimestamp2(giftHolder.timestamp, position);
            bindHead(giftHolder.userHead);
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

            // The detail line and text are shown or hidden together and reset on every bind, since
            // holders are reused.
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
        // The cast sits outside the try, so a holder of the wrong type throws ClassCastException
        // out of this method, while the other bind methods swallow it in their outer catch.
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
                // getString throws JSONException when a key is absent, so a sayHi object missing
                // "age", "distance", "height", "image" or "msg" jumps to the outer catch. The
                // image, both click listeners and the text are then left as the recycled holder
                // had them.
                jsonObject.getString("age");
                jsonObject.getString("distance");
                jsonObject.getString("height");
                image = jsonObject.getString("image");
                msg = jsonObject.getString("msg");
                if (jsonObject.has("redirect_url")) {
                    redirect_url = jsonObject.getString("redirect_url");
                }

                // Guards against null so the URL builder and setText get "" rather than null.
                if (image == null) {
                    image = "";
                }
                if (msg == null) {
                    msg = "";
                }
            }

            // The placeholder is the one shared transparent drawable, so nothing is drawn while
            // the picture loads.
            ImageLoader.INSTANCE.loadUrl(viewHolder.pictureImage, UrlUtils.getImageUrl(image), ImageOptions.Companion.builder().placeholderDrawable(transparentDrawable).error(R.mipmap.icon_pai_friend_failure).build());

            final String redirectLink = redirect_url;
            viewHolder.picLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An empty redirect link falls back to the chat owner's profile, opened
                        // with enter_type "enter_jiayou". Otherwise the link is followed.
                        if (StringUtil.isEmpty(redirectLink)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", getOwnerId(ChatActivityAdapter.this));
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
            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", String.valueOf(getOwnerId(ChatActivityAdapter.this)));
                    getAppContext().startActivity(intent);
                }
            });

            viewHolder.progress.setTag(position);
            viewHolder.content.setText(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void handleSend(final QfMessage qfMessage) {
        // Only non-null messages whose status is not 2 and whose chat type is 1 are handed on.
        // Everything else is ignored without feedback.
        if (qfMessage != null && qfMessage.getStatus() != 2 && qfMessage.getChat_type() == 1) {
            QfImManager.INSTANCE.processMessage(qfMessage);
        }

    }

    /**
     * Views are looked up once per holder. The inflated layout must contain all five ids, or the
     * matching field is null and binding fails inside its catch.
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

}
