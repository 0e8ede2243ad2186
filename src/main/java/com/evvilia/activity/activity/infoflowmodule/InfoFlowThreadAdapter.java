/*
 * Renders one forum thread as a single-row module in a vlayout feed. The entity given at
 * construction is the module's data, bound into a title line and an author-and-reply-count line. A
 * tap on the row follows the thread's direct link through JumpUtils. The linear layout helper, the
 * count of one and the view holder together make a one-row vertical block.
 */
package com.evvilia.activity.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evvilia.activity.R;
import com.evvilia.activity.entity.forum.InfoFlowThreadEntity;
import com.evvilia.activity.util.JumpUtils;
import com.qianfanyun.base.module.base.QfModuleAdapter;

/**
 * A thread module: one row with the thread's title, and its author and reply count below.
 * Clicking it opens the thread's link.
 */
public class InfoFlowThreadAdapter extends QfModuleAdapter<InfoFlowThreadEntity, InfoFlowThreadAdapter.ViewHolder> {

    public final Context context;
    public final InfoFlowThreadEntity thread;

    public InfoFlowThreadAdapter(Context context, InfoFlowThreadEntity thread) {
        this.context = context;
        this.thread = thread;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Exactly one row per thread, which is why onBindData ignores position.
        return 1;
    }

    @Override
    public InfoFlowThreadEntity getModuleData() {
        return thread;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_flow_thread, parent, false));
    }

    @Override
    public void onBindData(ViewHolder holder, int position, int offsetTotal) {
        holder.title.setText(thread.getTitle());
        // For example, author "abc" with reply_num 5 shows as "abc · 5回复".
        holder.info.setText(thread.getAuthor() + " · " + thread.getReply_num() + "回复");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set on each bind, so a recycled view opens the thread it
                // currently shows.
                JumpUtils.jump(context, thread.getDirect(), false);
            }
        });
    }

    /**
     * Looks up the two text views once per inflated row, so binding skips the findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView info;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_thread_title);
            info = itemView.findViewById(R.id.tv_thread_info);
        }
    }
}
