/*
 * Keeps its own copy of the ranking rows and binds each one to an inflated row view. setData
 * replaces the rows and redraws all of them, while addData appends and announces only the new
 * range. Holder finds its four views once, so binding only sets them.
 */
package com.evvilia.activity.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.qianfanyun.base.entity.reward.RewardInfoEntity;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/** Rows of a live's popularity ranking: place, avatar, name and the value given. */
public class BottomPopularityAdapter extends RecyclerView.Adapter<BottomPopularityAdapter.Holder> {
    private final Context context;
    /**
     * setData and addData copy items into this list, so later changes to the caller's list are not
     * seen.
     */
    private final List<RewardInfoEntity> rows = new ArrayList<>();

    /** type is the ranking's kind; all kinds show the same rows. */
    public BottomPopularityAdapter(Context context, int type) {
        this.context = context;
    }

    public void setData(List<RewardInfoEntity> list) {
        rows.clear();
        // setData treats null as empty; addData calls list.size(), so it needs a non-null list.
        if (list != null) {
            rows.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<RewardInfoEntity> list) {
        int start = rows.size();
        rows.addAll(list);
        // New rows are inserted at the old end: with 10 rows and 5 added, positions 10 to 14 are
        // announced.
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_bottom_popularity, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RewardInfoEntity row = rows.get(position);
        // The place is the position plus one, so the ranking order is the order of the list given.
        holder.rank.setText(String.valueOf(position + 1));
        ImageLoader.INSTANCE.loadImage(holder.avatar, row.avatar);
        holder.name.setText(row.username);
        holder.value.setText(row.gold);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView rank;
        final ImageView avatar;
        final TextView name;
        final TextView value;

        Holder(View view) {
            super(view);
            rank = view.findViewById(R.id.tv_rank);
            avatar = view.findViewById(R.id.iv_avatar);
            name = view.findViewById(R.id.tv_name);
            value = view.findViewById(R.id.tv_value);
        }
    }
}
