/*
 * Binds a copied list of rewarders to 24 dp views: an ImageView for each entry with an avatar, and
 * a text cell showing count for an entry without one. The view type is picked by whether avatar is
 * null, and onBindViewHolder tells the two apart by view class, so both choices match. The count
 * comes with setUsers but is kept apart from the list, so it can differ from the number of rows.
 */
package com.evvilia.activity.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilia.activity.entity.live.userBean;
import com.wangjing.utilslibrary.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import image.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A row of rewarders' avatars; the entry without an avatar shows the total count and opens the
 * full list (onMoreClick).
 */
public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final boolean light;
    /**
     * setUsers fills this with a copy, so the caller's list can change afterwards without
     * affecting the rows.
     */
    private final List<userBean> users = new ArrayList<>();
    private int count;
    /**
     * This is read at click time, so it can be set before or after the rows are built; with none
     * set, a tap does nothing.
     */
    private Function0<Unit> onMoreClick;

    /** extras is not read; light draws the count in white (over a video). */
    public LeaderboardAdapter(Context context, Map<String, Object> extras, boolean light) {
        this.context = context;
        this.light = light;
    }

    public void setOnMoreClick(Function0<Unit> onMoreClick) {
        this.onMoreClick = onMoreClick;
    }

    public void setUsers(List<userBean> users, int count) {
        this.users.clear();
        this.users.addAll(users);
        this.count = count;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return users.get(position).avatar == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = DensityUtil.dp2px(context, 24);
        if (viewType == 1) {
            TextView more = new TextView(context);
            more.setGravity(Gravity.CENTER);
            more.setTextColor(light ? Color.WHITE : Color.DKGRAY);
            more.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size));
            more.setOnClickListener(v -> {
                if (onMoreClick != null) {
                    onMoreClick.invoke();
                }
            });
            return new RecyclerView.ViewHolder(more) {
            };
        }
        ImageView avatar = new ImageView(context);
        avatar.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(avatar) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(count + "人");
        } else {
            ImageLoader.INSTANCE.loadImage((ImageView) holder.itemView, users.get(position).avatar);
        }
    }

    @Override
    public int getItemCount() {
        // The count entry is one of users, so it adds no extra row.
        return users.size();
    }
}
