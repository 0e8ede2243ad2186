/*
 * Binds the caller's list of kept videos, held without copying, to cells that show a thumbnail
 * and, in edit mode, a delete mark. toggleEditMode flips the mode and rebinds every cell, and
 * setContent holds the text later sent to the publish screen. A delete changes the caller's list
 * too, and once the list is empty the adapter shows only its single empty row.
 */
package com.evvilia.activity.activity.Pai.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.Pai.PaiPublishActivity;
import com.evvilia.activity.entity.pai.TempVideoEntity;

import java.io.File;
import java.util.List;

/**
 * The kept videos as a grid: a tap opens the publish screen with the video and the text so far;
 * in edit mode a tap deletes the video. With no videos one full-row item (type 3) says so.
 */
public class TempVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<TempVideoEntity> videos;
    /**
     * This stays null until setContent is called, in which case the publish screen gets a null
     * content extra.
     */
    private String content;
    private boolean editMode;

    public TempVideoAdapter(Context context, List<TempVideoEntity> videos) {
        this.context = context;
        this.videos = videos;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, so every row is either a video cell
        // or the lone empty row.
        return videos.isEmpty() ? 3 : 1;
    }

    @Override
    public int getItemCount() {
        return videos.isEmpty() ? 1 : videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            TextView empty = new TextView(context);
            empty.setText("暂无视频");
            empty.setPadding(0, 48, 0, 48);
            empty.setGravity(android.view.Gravity.CENTER);
            return new RecyclerView.ViewHolder(empty) {
            };
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_temp_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty list has only the empty row, which has no video to bind.
        if (videos.isEmpty()) {
            return;
        }
        TempVideoEntity video = videos.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.iv_cover)).setImageBitmap(
                ThumbnailUtils.createVideoThumbnail(video.path, MediaStore.Images.Thumbnails.MINI_KIND));
        holder.itemView.findViewById(R.id.iv_delete).setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The listener holds the video itself, not the position, so remove(video) takes the right
        // item even after earlier rows were deleted.
        holder.itemView.setOnClickListener(v -> {
            if (editMode) {
                new File(video.path).delete();
                videos.remove(video);
                // Rebinding everything also switches to the empty row once the last video is gone.
                notifyDataSetChanged();
            } else {
                context.startActivity(new Intent(context, PaiPublishActivity.class)
                        .putExtra("video_path", video.path).putExtra("content", content));
            }
        });
    }
}
