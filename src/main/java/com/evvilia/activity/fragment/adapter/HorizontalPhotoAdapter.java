/*
 * Binds each PhotoInfoEntity to an inflated item_horizontal_photo row. The picture is loaded into
 * its image view with a plain placeholder, and a lock image on top is shown or hidden per photo.
 * Taps are passed on by position through the optional listener, which may be set before or after
 * binding because it is read at tap time.
 */
package com.evvilia.activity.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import java.util.List;

import image.ImageLoader;
import image.ImageOptions;

/**
 * A row of a user's photos. A photo the viewer may not see clearly (maskStatus other than 3, or
 * no url) gets the lock cover; a tap on any photo goes to the item click listener with its
 * position.
 */
public class HorizontalPhotoAdapter extends RecyclerView.Adapter<HorizontalPhotoAdapter.ViewHolder> {

    /**
     * Hears a tap on the photo at position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Context context;
    /**
     * Kept as given, not copied, so changes made to it elsewhere show only after the owner
     * notifies the adapter.
     */
    public final List<PhotoInfoEntity> photos;
    public OnItemClickListener onItemClickListener;

    public HorizontalPhotoAdapter(Context context, List<PhotoInfoEntity> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_horizontal_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PhotoInfoEntity photo = photos.get(position);
        ImageLoader.INSTANCE.load(holder.photo, photo.getUrl(),
                ImageOptions.Companion.builder().placeholder(R.color.color_f2f2f2).build());
        // Both conditions are needed: maskStatus 3 with an empty url still gets the lock, as does
        // any other maskStatus with a url.
        boolean clear = photo.getMaskStatus() == 3 && !TextUtils.isEmpty(photo.getUrl());
        holder.lock.setVisibility(clear ? View.GONE : View.VISIBLE);
        final int index = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photo;
        public final ImageView lock;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on every rebind.
            photo = itemView.findViewById(R.id.iv_photo);
            lock = itemView.findViewById(R.id.iv_photo_lock);
        }
    }
}
