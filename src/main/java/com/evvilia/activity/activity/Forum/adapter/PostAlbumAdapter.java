/*
 * Holds a private copy of local image paths and shows each one as a square thumbnail a quarter of
 * the screen width wide. Callers replace the whole set with setImagePaths or empty it with
 * clearImages. Both redraw every cell.
 */
package com.evvilia.activity.activity.Forum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * The pictures picked for a reply on the post screen, one square each.
 */
public class PostAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<String> paths = new ArrayList<>();

    public PostAlbumAdapter(Context context) {
        this.context = context;
    }

    public void setImagePaths(List<String> imagePaths) {
        paths.clear();
        // Copies the caller's entries, so later changes to the caller's list do not reach the
        // adapter until the next setImagePaths.
        paths.addAll(imagePaths);
        notifyDataSetChanged();
    }

    public void clearImages() {
        paths.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // A quarter of the screen width, for example 270 px on a 1080 px wide screen. The same
        // value is used for the height to make the cell square.
        int size = context.getResources().getDisplayMetrics().widthPixels / 4;
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageLoader.INSTANCE.loadImage((ImageView) holder.itemView, "file://" + paths.get(position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
