/*
 * Holds its own feed list, which setData replaces and addData extends, and appends one footer row
 * at index feed.size(). Every row is a bare TextView with StaggeredGridLayoutManager params, and
 * the footer spans all columns. Each card parses its item's data into a JSONObject through
 * BaseQfDelegateAdapter.getInfoFlowEntity to get its text and link.
 */
package com.evvilia.activity.fragment.adapter.column;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evvilia.activity.R;
import com.evvilia.activity.util.JumpUtils;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic column's feed: one card per feed item (its title, else its content) and a full-width
 * footer showing the load state (1103 loading, 1104 more to load, 1105 no more). A card opens its
 * item's link.
 */
public class ColumnTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The footer's view type; cards use 0.
     */
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<ModuleItemEntity> feed = new ArrayList<>();
    /**
     * Starts at 1104, so the footer shows footer_more until setFooterState is called.
     */
    private int footerState = 1104;

    public ColumnTopicAdapter(Context context) {
        this.context = context;
    }

    public void setData(ModuleDataEntity.DataEntity data) {
        feed.clear();
        // Clearing first and reusing addData makes the reload a single refresh.
        addData(data);
    }

    public void addData(ModuleDataEntity.DataEntity data) {
        // A null feed adds nothing, but the list is still refreshed.
        if (data.getFeed() != null) {
            feed.addAll(data.getFeed());
        }
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer always sits at index feed.size(), so only that row is redrawn.
        notifyItemChanged(feed.size());
    }

    @Override
    public int getItemCount() {
        return feed.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == feed.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
        // Width -1 is match_parent and height -2 is wrap_content. Only the footer spans every
        // column.
        params.setFullSpan(viewType == TYPE_FOOTER);
        TextView view = new TextView(context);
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        if (position == feed.size()) {
            // Any state other than 1103 or 1105 shows footer_more.
            view.setText(footerState == 1103 ? R.string.footer_loading : footerState == 1105 ? R.string.footer_no_more : R.string.footer_more);
            return;
        }
        JSONObject item = BaseQfDelegateAdapter.getInfoFlowEntity(feed.get(position).getData(), JSONObject.class);
        // title is used whenever the key exists, and content otherwise. An item that fails to
        // parse shows an empty card.
        view.setText(item == null ? "" : item.containsKey("title") ? item.getString("title") : item.getString("content"));
        // An unparsed item passes a null link to JumpUtils.jump.
        view.setOnClickListener(v -> JumpUtils.jump(context, item == null ? null : item.getString("direct"), false));
    }
}
