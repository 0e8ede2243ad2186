/*
 * Adapter positions map to the item list through offset(): with a header view set, position 0 is
 * the header and list index i sits at position i + 1. Text-block rows are built in code as a
 * vertical layout whose child 0 is the EditText and child 1 the picture row, and binding looks
 * both up by that order. Each EditText's tag ties it to the entity it edits; the text watcher
 * writes through that tag and insertText finds its target block through it. Drags swap entities in
 * the caller's list in step with the rows.
 */
package com.evvilia.activity.newforum.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.evvilia.activity.newforum.callback.PostItemTouchCallback;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

import image.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * The post editor's blocks under a header (title etc.): a text block (type 7) is an EditText that
 * writes into its ForumItemEntity, with its pictures under it; other blocks show their attachment count. Emoji, @ mentions and
 * topics go in at the cursor of the focused text block, else at the end of the last one. Blocks
 * can be dragged (PostItemTouchCallback); the header stays first.
 */
public class ForumPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PostItemTouchCallback.ItemTouchAdapter {
    /**
     * A negative id marks the header row, apart from the block types that getItemType() supplies.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_TEXT = 7;

    /**
     * The caller's list, not a copy: edits, swaps and removals here change it directly, so the
     * caller sees the blocks in their current order.
     */
    private final List<ForumItemEntity> items;
    /**
     * Used by insertText to find the focused view.
     */
    private final RecyclerView recyclerView;
    /**
     * Null until addHeaderView is called; while null, offset() is 0 and there is no header row.
     */
    private View headerView;

    public ForumPublishAdapter(List<ForumItemEntity> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
    }

    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    /**
     * Converts between adapter positions and list indexes; for example, with a header, list index
     * 2 is adapter position 3.
     */
    private int offset() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return items.size() + offset();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions before the offset are the header; the others take their block's own type, so 7
        // picks the text layout and any other value the attachment-count label.
        return position < offset() ? TYPE_HEADER : items.get(position - offset()).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = headerView;
        } else if (viewType == TYPE_TEXT) {
            final EditText edit = new EditText(parent.getContext());
            edit.setId(R.id.et_content);
            edit.setHint(R.string.forum_content_hint);
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The tag is the entity this EditText is bound to; binding clears it before
                    // setText, so binding's own text is not written back, and an untagged view
                    // writes nothing.
                    if (edit.getTag() instanceof ForumItemEntity) {
                        ForumItemEntity item = (ForumItemEntity) edit.getTag();
                        item.content = s.toString();
                        // contentWithOutHtml is kept equal to content after each edit.
                        item.contentWithOutHtml = item.content;
                    }
                }
            });
            LinearLayout block = new LinearLayout(parent.getContext());
            block.setOrientation(LinearLayout.VERTICAL);
            block.addView(edit);
            // Empty row filled with pictures at bind time; it must stay child 1, since
            // onBindViewHolder finds it by index.
            block.addView(new LinearLayout(parent.getContext()));
            view = block;
        } else {
            view = new TextView(parent.getContext());
        }
        // Each row fills the list's width and wraps its content's height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < offset()) {
            return;
        }
        ForumItemEntity item = items.get(position - offset());
        if (holder.getItemViewType() == TYPE_TEXT) {
            EditText edit = (EditText) ((ViewGroup) holder.itemView).getChildAt(0);
            // Clearing the tag first stops the text watcher from writing the new text into the
            // entity this recycled view showed before.
            edit.setTag(null);
            edit.setText(item.content);
            edit.setTag(item);
            LinearLayout pictures = (LinearLayout) ((ViewGroup) holder.itemView).getChildAt(1);
            // Recycled rows keep old pictures, so the row is emptied and rebuilt from attaches;
            // null attaches give no pictures.
            pictures.removeAllViews();
            // Each picture is a square of this size, cropped to fill it.
            int size = holder.itemView.getResources().getDimensionPixelSize(R.dimen.forum_publish_picture);
            for (int i = 0; item.attaches != null && i < item.attaches.size(); i++) {
                ImageView picture = new ImageView(holder.itemView.getContext());
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                pictures.addView(picture, new LinearLayout.LayoutParams(size, size));
                ImageLoader.INSTANCE.loadImage(picture, item.attaches.get(i).getUrl());
            }
        } else {
            // Non-text blocks show only how many attachments they hold, 0 when attaches is null.
            int count = item.attaches == null ? 0 : item.attaches.size();
            ((TextView) holder.itemView).setText(holder.itemView.getContext().getString(R.string.forum_attach_count, count));
        }
    }

    public void addEmojicon(Emojicon emojicon) {
        insertText(emojicon.getEmojiStr());
    }

    public void addAtPerson(ContactsDetailEntity contact) {
        insertText("@" + contact.getNickname() + " ");
    }

    public void addTopic(InfoFlowTopicEntity topic) {
        insertText("#" + topic.name + "#");
    }

    private void insertText(String text) {
        View focus = recyclerView.findFocus();
        if (focus instanceof EditText && focus.getTag() instanceof ForumItemEntity) {
            EditText edit = (EditText) focus;
            // getSelectionStart() is -1 when the text has no cursor, so it is clamped to 0, the
            // start of the text.
            edit.getText().insert(Math.max(edit.getSelectionStart(), 0), text);
            return;
        }
        // Searches from the end so the last text block gets the text; when no block has type 7,
        // nothing is inserted.
        for (int i = items.size() - 1; i >= 0; i--) {
            ForumItemEntity item = items.get(i);
            if (item.getItemType() == TYPE_TEXT) {
                // A null content counts as empty; the entity changes rather than an EditText, so
                // the row is redrawn through notifyItemChanged.
                item.content = (item.content == null ? "" : item.content) + text;
                item.contentWithOutHtml = item.content;
                notifyItemChanged(i + offset());
                return;
            }
        }
    }

    @Override
    public void onMove(int srcPosition, int targetPosition, RecyclerView.ViewHolder viewHolder) {
        // Adapter positions include the header, so both are shifted by offset() to index the list.
        Collections.swap(items, srcPosition - offset(), targetPosition - offset());
        notifyItemMoved(srcPosition, targetPosition);
    }

    @Override
    public void onSwiped(int adapterPosition) {
        items.remove(adapterPosition);
        notifyItemRemoved(adapterPosition + offset());
    }

    @Override
    public void onStartDrag(int position, RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder) {
    }
}
