/*
 * Keeps two parallel lists, the reward rows and their formatted amount strings, where index i of
 * one matches index i of the other; addData appends to both and clear empties both. One extra
 * item, at position rows.size(), is always the footer. So getItemCount, getItemViewType and
 * onBindViewHolder all treat that position specially, and setFooterState redraws only that slot.
 */
package com.evvilia.activity.wedgit.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.evvilia.activity.entity.reward.RewardListEntity;
import com.qianfanyun.base.entity.reward.RewardInfoEntity;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * A target's rewards page by page (each page's cash ones, then its gold ones: avatar, name, amount), then a
 * footer with the paging state: 11 loading, 10 more, 12 no more, 13 failed.
 */
public class RewardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reward rows use view type 0, so 1 only has to differ from it.
     */
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<RewardInfoEntity> rows = new ArrayList<>();
    private final List<String> amounts = new ArrayList<>();
    /**
     * Starting at 11 makes a fresh list show the loading spinner in its footer.
     */
    private int footerState = 11;

    /** handler: the dialog's; nothing is sent to it. */
    public RewardListAdapter(Context context, Handler handler) {
        this.context = context;
    }

    public void clear() {
        rows.clear();
        amounts.clear();
        notifyDataSetChanged();
    }

    public void addData(RewardListEntity.Data data) {
        for (RewardInfoEntity r : data.getCash()) {
            rows.add(r);
            // Cash and gold rows both read the same gold field and differ only in the unit
            // appended; for example, a gold value of 5 gives "5" followed by the cash unit or by
            // the gold unit.
            amounts.add(r.gold + "元");
        }
        for (RewardInfoEntity r : data.getGold()) {
            rows.add(r);
            amounts.add(r.gold + "金币");
        }
        notifyDataSetChanged();
    }

    public int getFooterState() {
        return footerState;
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer's position equals the row count; with 7 rows it is position 7.
        notifyItemChanged(rows.size());
    }

    @Override
    public int getItemCount() {
        // With no rows the count is 1, so only the footer shows.
        return rows.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == rows.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.item_footer : R.layout.item_reward_balance;
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; views are
        // looked up by id on every bind rather than held in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == rows.size()) {
            // Codes 10 to 13 each show exactly one of the four footer parts; any other code hides
            // all four.
            view.findViewById(R.id.pro_footer).setVisibility(footerState == 11 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_loadmore).setVisibility(footerState == 10 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_nomore).setVisibility(footerState == 12 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_again).setVisibility(footerState == 13 ? View.VISIBLE : View.GONE);
            return;
        }
        // Positions before the footer index rows and amounts in step.
        RewardInfoEntity row = rows.get(position);
        ImageLoader.INSTANCE.loadImage((ImageView) view.findViewById(R.id.iv_header), row.avatar);
        ((TextView) view.findViewById(R.id.tv_name)).setText(row.username);
        ((TextView) view.findViewById(R.id.tv_money)).setText(amounts.get(position));
    }
}
