/*
 * Shows one clickable label followed by one avatar per liker, reading the caller's list directly
 * since the field holds the same reference. Position 0 is the label, and every later position maps
 * to likers.get(position - 1). A click by a logged-in viewer not yet listed appends a Liker built
 * from the session and reports the new size through handler. The owner must set handler before
 * such a click.
 */
package com.evvilia.activity.fragment.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.evvilia.activity.util.ActivityNavigator;
import com.qianfanyun.base.entity.my.MakeFriendsData;

import java.util.List;

import image.ImageLoader;
import image.ImageOptions;
import user.UserSession;

/**
 * The users who liked a dating profile, in a row after its like button ("喜欢", "已喜欢" once the
 * viewer is among them). The like adds the viewer to the likers and sends handler message 1 with
 * the new count ("COUNT"); a guest is sent to login instead.
 */
public class LikerAdapter extends RecyclerView.Adapter<LikerAdapter.ViewHolder> {

    public final Context context;
    public final List<MakeFriendsData.Liker> likers;
    /**
     * Public and not set by the constructor; the owner assigns it, and a click that adds a like
     * sends message 1 on it.
     */
    public Handler handler;

    public LikerAdapter(Context context, List<MakeFriendsData.Liker> likers) {
        this.context = context;
        this.likers = likers;
    }

    @Override
    public int getItemCount() {
        // One extra row for the label at position 0, so 3 likers give 4 rows. A null list gives 0
        // rows, which means no label either.
        return likers == null ? 0 : likers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the label at position 0, and type 0 is an avatar.
        return position == 0 ? 1 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 32 dp in pixels. At density 2 that is 64 px, so the label is 128 x 64 and each avatar 64
        // x 64.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        View view = viewType == 1 ? new TextView(context) : new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(viewType == 1 ? size * 2 : size, size));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position > 0) {
            // position - 1 skips the label, so position 1 shows likers[0].
            ImageLoader.INSTANCE.load((ImageView) holder.itemView, likers.get(position - 1).getAvatar(),
                    ImageOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar).build());
            return;
        }
        TextView like = (TextView) holder.itemView;
        like.setGravity(Gravity.CENTER);
        // The text is decided at bind time, so it changes only when this row is bound again.
        like.setText(liked() ? "已喜欢" : "喜欢");
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.getInstance().isLogin()) {
                    ActivityNavigator.toLogin(context);
                } else if (!liked()) {
                    MakeFriendsData.Liker me = new MakeFriendsData.Liker();
                    me.setUser_id(UserSession.getInstance().getUid());
                    me.setAvatar(UserSession.getInstance().getAvatarUrl());
                    likers.add(me);
                    Message message = handler.obtainMessage(1);
                    Bundle bundle = new Bundle();
                    // The size after the add, so 4 likers become a COUNT of 5.
                    bundle.putInt("COUNT", likers.size());
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Scans every liker for the session's uid and returns on the first match. An empty list gives
     * false.
     */
    private boolean liked() {
        for (MakeFriendsData.Liker liker : likers) {
            if (liker.getUser_id() == UserSession.getInstance().getUid()) {
                return true;
            }
        }
        return false;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
