package com.evvilia.activity.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.qianfanyun.base.entity.my.MakeFriendsData;

import java.util.List;

import image.ImageLoader;
import image.ImageOptions;

/**
 * The avatars of the users who liked a dating profile, in a row.
 */
public class LikerAdapter extends RecyclerView.Adapter<LikerAdapter.ViewHolder> {

    public final Context context;
    public final List<MakeFriendsData.Liker> likers;

    public LikerAdapter(Context context, List<MakeFriendsData.Liker> likers) {
        this.context = context;
        this.likers = likers;
    }

    @Override
    public int getItemCount() {
        return likers == null ? 0 : likers.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView avatar = new ImageView(context);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        avatar.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ViewHolder(avatar);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoader.INSTANCE.load((ImageView) holder.itemView, likers.get(position).getAvatar(),
                ImageOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar).build());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
