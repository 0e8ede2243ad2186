/*
 * Renders the list of reply blocks it is given; each view holder is built in code as a
 * PasteEditText above a row of images. Binding swaps the input's text watcher, so typing writes
 * through setText into the block's entity. The same path recomputes the block's mention markup
 * from the mentions map, which insertMention fills for the block that last gained focus. The image
 * row is rebuilt on each bind, with an add tile while editing and under nine images.
 * refreshItemImages queues compression messages for new videos on the handler.
 */
package com.evvilia.activity.activity.Forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Forum.PostPublicActivity;
import com.evvilia.activity.activity.photo.PhotoActivity;
import com.evvilia.activity.entity.forum.ForumQiNiuKeyEntity;
import com.evvilia.activity.event.publish.EmojiEvent;
import com.evvilia.activity.util.MentionUtils;
import com.evvilia.activity.wedgit.PasteEditText;
import com.wangjing.dbhelper.model.AddImgTextEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import image.ImageLoader;

/**
 * The blocks of a reply being written: each an input and its pictures, with a tile that picks
 * more (up to 9). Focus on an input is posted as EmojiEvent "type_focus" ("TYPE_FIRST_ITEM" for the
 * first block); a picked video not yet compressed is handed to the handler (MSG_COMPRESS_ING).
 */
public class AddImgTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The add tile disappears at nine shown images, and the photo picker is told the same limit.
     */
    private static final int MAX_IMAGES = 9;

    private final Context context;
    /**
     * The caller's own list, so addItem's additions are visible to the caller and changes made by
     * the caller show after a notify.
     */
    private final List<AddImgTextEntity> items;
    /**
     * Receives the MSG_COMPRESS_ING messages built in refreshItemImages.
     */
    private final Handler handler;
    /** Per block: mentioned user name to uid. */
    private final Map<Integer, Map<String, Integer>> mentions = new HashMap<>();
    /**
     * When false, inputs are disabled and no add tile is shown.
     */
    private boolean editable = true;
    /**
     * Index of the last block whose input gained focus; starts at 0. insertMention writes into
     * this block.
     */
    private int focusedPosition;

    /**
     * type: 2 a reply.
     */
    public AddImgTextAdapter(Context context, List<AddImgTextEntity> items, int type, Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
    }

    public void setEditable(boolean editable) {
        // A full rebind is needed because every block's input and add tile depend on this flag.
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void addItem(AddImgTextEntity entity) {
        items.add(entity);
        // The new block is always the last one, so only that index is notified.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Shows block position's pictures again and starts compressing its new videos.
     */
    public void refreshItemImages(int position) {
        // Only type-1 entries whose url ends in ".mp4" but not "comp.mp4" are queued. For example,
        // "/x/a.mp4" is sent, while "/x/acomp.mp4" is skipped.
        for (ForumQiNiuKeyEntity image : items.get(position).getImagePath()) {
            if (image.getType() == 1 && image.getUrl().endsWith(".mp4") && !image.getUrl().endsWith("comp.mp4")) {
                Message msg = handler.obtainMessage(PostPublicActivity.MSG_COMPRESS_ING);
                Bundle data = new Bundle();
                data.putString("video_path", image.getUrl());
                // ADD_POSITION tells the receiver which block the video belongs to; IS_DELETE is
                // always false here.
                data.putInt("ADD_POSITION", position);
                data.putBoolean("IS_DELETE", false);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        }
        // The block is rebound after the messages are queued, so its row shows the current images.
        notifyItemChanged(position);
    }

    /**
     * Puts "@name " at index of the focused block's text, marking it as a mention of uid.
     */
    public void insertMention(String name, int uid, int index) {
        AddImgTextEntity entity = items.get(focusedPosition);
        // A block with no text yet is treated as empty, so the mention starts a new text.
        String text = entity.getInputContent() == null ? "" : entity.getInputContent();
        // Clamps the index into the text. For "hi" (length 2), an index of 5 becomes 2 and -1
        // becomes 0.
        index = Math.max(0, Math.min(index, text.length()));
        Map<String, Integer> users = mentions.get(focusedPosition);
        if (users == null) {
            users = new HashMap<>();
            mentions.put(focusedPosition, users);
        }
        // A name mentioned twice keeps only the latest uid.
        users.put(name, uid);
        // For the text "hello", index 2 and the name "amy", the result is "he@amy llo".
        setText(focusedPosition, text.substring(0, index) + "@" + name + " " + text.substring(index));
    }

    /**
     * Stores the text and rebuilds the at-content from it; at-content becomes null while the block
     * has no mentions recorded.
     */
    private void setText(int position, String text) {
        AddImgTextEntity entity = items.get(position);
        entity.setInputContent(text);
        Map<String, Integer> users = mentions.get(position);
        entity.setAtContent(users == null ? null : MentionUtils.mark(text, users));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);
        block.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        PasteEditText input = new PasteEditText(context);
        input.setId(R.id.et_content);
        block.addView(input);
        LinearLayout images = new LinearLayout(context);
        images.setId(R.id.ll_images);
        block.addView(images);
        return new RecyclerView.ViewHolder(block) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AddImgTextEntity entity = items.get(position);
        final PasteEditText input = (PasteEditText) holder.itemView.findViewById(R.id.et_content);
        // Holders are reused, so the watcher from the previous bind, kept in the tag, is removed
        // first. Otherwise watchers would pile up and the setText below would fire them.
        TextWatcher old = (TextWatcher) input.getTag();
        if (old != null) {
            input.removeTextChangedListener(old);
        }
        input.setText(entity.getInputContent());
        // Only block 0 may show its own hint, when it has one; every other block uses the default
        // hint.
        input.setHint(position == 0 && entity.getHintName() != null ? entity.getHintName() : "说点什么吧...");
        input.setEnabled(editable);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The holder's current adapter position is used rather than the bound position, so
                // a block moved by later inserts still writes into the right entity.
                setText(holder.getAdapterPosition(), s.toString());
            }
        };
        input.setTag(watcher);
        input.addTextChangedListener(watcher);
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only gaining focus changes focusedPosition; losing focus still posts an
                    // event, with focused set to false.
                    focusedPosition = holder.getAdapterPosition();
                }
                EmojiEvent event = new EmojiEvent("type_focus");
                event.index = holder.getAdapterPosition();
                event.focused = hasFocus;
                event.editText = input;
                MyApplication.getBus().post(event);
            }
        });
        // Posted again on every bind of block 0, with its current input.
        if (position == 0) {
            EmojiEvent event = new EmojiEvent("TYPE_FIRST_ITEM");
            event.editText = input;
            MyApplication.getBus().post(event);
        }
        bindImages((LinearLayout) holder.itemView.findViewById(R.id.ll_images), entity, position);
    }

    private void bindImages(LinearLayout row, AddImgTextEntity entity, final int position) {
        row.removeAllViews();
        // 64 dp converted to pixels; at density 2 each tile is 128 px square.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        List<ForumQiNiuKeyEntity> shown = new ArrayList<>();
        for (ForumQiNiuKeyEntity image : entity.getImagePath()) {
            // Entries with the url "add" are skipped, so they neither show as images nor count
            // toward the limit.
            if (!"add".equals(image.getUrl())) {
                shown.add(image);
            }
        }
        for (ForumQiNiuKeyEntity image : shown) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.INSTANCE.loadImage(view, image.getUrl().startsWith("/") ? "file://" + image.getUrl() : image.getUrl());
            row.addView(view, new LinearLayout.LayoutParams(size, size));
        }
        // With 9 images shown, or while not editable, no add tile is added.
        if (editable && shown.size() < MAX_IMAGES) {
            ImageView add = new ImageView(context);
            add.setId(R.id.iv_add_image);
            add.setImageResource(R.mipmap.icon_add_image);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    // The block index is captured at bind time and sent as BACK_POSITION, so the
                    // picker's result can be matched to its block.
                    intent.putExtra("BACK_POSITION", position);
                    intent.putExtra("PHOTO_NUM", MAX_IMAGES);
                    ((Activity) context).startActivityForResult(intent, PostPublicActivity.REQUEST_CODE_ADD_PHOTO);
                }
            });
            row.addView(add, new LinearLayout.LayoutParams(size, size));
        }
    }

    @Override
    public int getItemCount() {
        // One view holder per block.
        return items.size();
    }
}
