/*
 * Keeps its own copy of the group list, filled by the constructor and replaced by setData. Each
 * group's name is shown in a small grey TextView built in code rather than inflated.
 */
package com.evvilia.activity.activity.My.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.qianfanyun.base.entity.my.UserTagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's certification groups, one label each.
 */
public class PersonLevelAdapter extends RecyclerView.Adapter<PersonLevelAdapter.ViewHolder> {

    public final Context context;
    /**
     * The list is copied into, never aliased, so later changes to the caller's list do not reach
     * the adapter until setData is called.
     */
    public final List<UserTagEntity.GroupsBean> groups = new ArrayList<>();

    /**
     * groups may be null (nothing shown until setData).
     */
    public PersonLevelAdapter(Context context, List<UserTagEntity.GroupsBean> groups) {
        this.context = context;
        if (groups != null) {
            this.groups.addAll(groups);
        }
    }

    public void setData(List<UserTagEntity.GroupsBean> groups) {
        // The list is cleared first, so a null argument empties it. notifyDataSetChanged then
        // redraws every row.
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        // 6dp is converted to pixels. On a density-2 screen the padding is 12px, giving 24px left
        // and right and 12px top and bottom.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding * 2, padding, padding * 2, padding);
        // With one argument, setTextSize takes the size in sp.
        label.setTextSize(12);
        label.setTextColor(context.getResources().getColor(R.color.color_666666));
        return new ViewHolder(label);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(groups.get(position).getName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
