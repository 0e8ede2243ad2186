/*
 * Shows reward records in a RecyclerView as one row each, followed by a single footer row that
 * shows the loading state. setData replaces the rows, addData appends them, and setFooterState
 * redraws only the footer. Each row shows the user's avatar, name and VIP badge along with the
 * date, description and amount. A tap on a row opens its source, chosen by sourcetype. A retry tap
 * on the footer is passed to the host's Handler as message 1103.
 */
package com.evvilia.activity.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.Forum.SystemPostActivity;
import com.evvilia.activity.activity.Pai.PaiDetailActivity;
import com.evvilia.activity.entity.my.MyRewardBalanceEntity;
import com.evvilia.activity.util.ActivityNavigator;
import com.qianfanyun.base.util.ImageLoadUtil;
import com.wangjing.utilslibrary.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的打赏列表
 */
public class MyRewardBalanceAdapter extends RecyclerView.Adapter {
    public static final String TAG = MyRewardBalanceAdapter.class.getSimpleName();

    /**
     * Private type codes matched in onCreateViewHolder. They only need to differ from each other.
     */
    private static final int VIEW_TYPE_ITEM = 1204;
    private static final int VIEW_TYPE_FOOTER = 1203;

    /**
     * Footer state read by updateFooter: 1103 shows the spinner, 1104 load-more, 1105 no-more and
     * 1106 retry. Any other value leaves the footer views unchanged. The initial 1103 means a
     * fresh list shows the spinner.
     */
    public int footerState = 1103;

    public Context context;
    public final LayoutInflater inflater;
    public List<MyRewardBalanceEntity.MyRewardBalanceData> items;
    /**
     * Receives the retry message from the footer.
     */
    public Handler handler;

    public final int mode;

    public MyRewardBalanceAdapter(Context context, Handler handler,int mode) {
        this.context = context;
        this.items = new ArrayList<>();
        this.handler = handler;
        this.mode = mode;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends after the existing rows and redraws the whole list, so the footer moves down too.
     */
    public void addData(List<MyRewardBalanceEntity.MyRewardBalanceData> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        // Only the last position, which is always the footer, is redrawn. With 5 items, that is
        // position 5.
        this.footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // One row is reserved for the footer, so an empty list shows only the footer.
        return 1 + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Every position before the last is a record. With 5 items the count is 6, so positions 0
        // to 4 are records and 5 is the footer.
        if (position < getItemCount() - 1) {
            viewType = VIEW_TYPE_ITEM;
        } else {
            viewType = VIEW_TYPE_FOOTER;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type logs an error and returns null.
        RecyclerView.ViewHolder rViewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View item = inflater.inflate(R.layout.item_reward_balance, parent, false);
                rViewHolder = new RewardItemViewHolder(item);
                break;
            case VIEW_TYPE_FOOTER:
                View footerView = inflater.inflate(R.layout.item_footer, parent, false);
                rViewHolder = new RewardFooterViewHolder(footerView);
                break;
            default:
                LogUtil.e(TAG, "onCreateViewHolder,no such type");
                break;
        }
        return rViewHolder;
    }

    /**
     * Each case sets all four footer views, so a recycled footer never shows views from an earlier
     * state.
     */
    public final void updateFooter(RecyclerView.ViewHolder viewHolder) {
        RewardFooterViewHolder holder = (RewardFooterViewHolder) viewHolder;
        switch (footerState) {
            case 1103: // 加载中
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.loadMoreText.setVisibility(View.GONE);
                holder.noMoreText.setVisibility(View.GONE);
                holder.retryText.setVisibility(View.GONE);
                break;
            case 1104: // 加载更多
                holder.progressBar.setVisibility(View.GONE);
                holder.loadMoreText.setVisibility(View.VISIBLE);
                holder.noMoreText.setVisibility(View.GONE);
                holder.retryText.setVisibility(View.GONE);
                break;
            case 1105: // 没有更多
                holder.loadMoreText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.noMoreText.setVisibility(View.VISIBLE);
                holder.retryText.setVisibility(View.GONE);
                break;
            case 1106: // 加载失败，点击重试
                holder.loadMoreText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.noMoreText.setVisibility(View.GONE);
                holder.retryText.setVisibility(View.VISIBLE);
                holder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the loading-state code 1103 to the host, which can reload and set
                        // the footer state again.
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RewardItemViewHolder) {
            // Record holders only appear below items.size(), because the last position maps to the
            // footer, so this index stays in range.
            final MyRewardBalanceEntity.MyRewardBalanceData item = items.get(position);
            RewardItemViewHolder itemHolder = (RewardItemViewHolder) holder;
            ImageLoadUtil.INSTANCE.loadAvatar(itemHolder.avatar, item.getUser().getAvatar());
            itemHolder.nameText.setText(item.getUser().getUsername());
            itemHolder.timeText.setText(item.getDate());
            itemHolder.contentText.setText(item.getDesc());
            itemHolder.moneyText.setText(item.getAmount());
            // Only an is_vip of 1 shows the badge. Every other value hides it, so a recycled row
            // cannot keep a badge.
            if (item.getUser().getIs_vip() == 1) {
                itemHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.vipIcon.setVisibility(View.GONE);
            }
            // The listener captures this row's record and is set again on each bind.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 opens a post with extra "tid", and type 2 opens a Pai detail with
                    // extra "id". Both ids are passed as strings. Type 3 opens sourcelink, and any
                    // other type shows a toast with the type value.
                    switch (item.getSourcetype()) {
                        case 1:
                            Intent intent = new Intent(context, SystemPostActivity.class);
                            intent.putExtra("tid", String.valueOf(item.getSourceid()));
                            context.startActivity(intent);
                            break;
                        case 2:
                            Intent intent2 = new Intent(context, PaiDetailActivity.class);
                            intent2.putExtra("id", String.valueOf(item.getSourceid()));
                            context.startActivity(intent2);
                            break;
                        case 3:
                            ActivityNavigator.openLink(context, item.getSourcelink(), null);
                            break;
                        default:
                            Toast.makeText(context, "跳转类型错误" + item.getSourcetype(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        } else if (holder instanceof RewardFooterViewHolder) {
            updateFooter(holder);
        }
    }

    /**
     * Clears every row before adding the new list, then redraws all rows including the footer.
     */
    public void setData(List<MyRewardBalanceEntity.MyRewardBalanceData> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public class RewardItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * This public field has the same name as the base class's itemView field, and it is set to
         * the same view.
         */
        public View itemView;
        public ImageView avatar;
        public ImageView vipIcon;
        public TextView nameText;
        public TextView timeText;
        public TextView contentText;
        public TextView moneyText;

        public RewardItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatar = itemView.findViewById(R.id.iv_header);
            vipIcon = itemView.findViewById(R.id.imv_vip);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
            contentText = itemView.findViewById(R.id.tv_content);
            moneyText = itemView.findViewById(R.id.tv_money);
        }
    }

    /**
     * Holds the footer views that updateFooter shows and hides.
     */
    public class RewardFooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView noMoreText;
        public TextView retryText;
        public TextView loadMoreText;
        public LinearLayout footerLayout;

        public RewardFooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }
}
