/*
 * Lists balance records in a RecyclerView, followed by one footer row. setData replaces the
 * records and addData appends them, and both refresh the whole list. setFooterState stores a state
 * code and rebinds the footer, and updateFooter shows the matching footer view. In the retry
 * state, tapping the footer sends message 1103 to the Handler passed in by the owner, which
 * decides what to load. A record with a positive id shows an arrow and opens
 * MyAssetBalanceDetailActivity on tap.
 */
package com.evvilia.activity.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.My.wallet.MyAssetBalanceDetailActivity;
import com.evvilia.activity.entity.my.MyAssetBalanceEntity;
import com.wangjing.utilslibrary.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAssetBalanceAdapter extends RecyclerView.Adapter {
    public static final String TAG=MyAssetBalanceAdapter.class.getSimpleName();

    /**
     * The owner's Handler receives an empty message with what set to 1103 when the retry text is
     * tapped.
     */
    public Handler handler;

    public List<MyAssetBalanceEntity.MyAssetBalanceData> dataList;
    public Context context;
    public LayoutInflater inflater;
    /**
     * The state starts at 1103, which shows the progress bar, so the footer shows loading before
     * any state is set.
     */
    public int footerState = 1103;
    /**
     * The view-type values only need to differ from each other. getItemViewType assigns the last
     * position to TYPE_FOOTER.
     */
    private static final int TYPE_ITEM=1204;
    private static final int TYPE_FOOTER=1203;

    public MyAssetBalanceAdapter(Context context,Handler handler){
        this.context = context;
        this.dataList = new ArrayList<>();
        this.handler = handler;
        inflater=LayoutInflater.from(context);
    }

    /**
     * The new records are appended, but the whole adapter is refreshed rather than only the
     * inserted range.
     */
    public void addData(List<MyAssetBalanceEntity.MyAssetBalanceData> data){
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<MyAssetBalanceEntity.MyAssetBalanceData> datas){
        dataList.clear();
        dataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Every position before the last is a record. With 4 records, positions 0 to 3 are items and 4
     * is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getItemCount() - 1) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }

    /**
     * The footer is notified without a payload, so it goes through a full onBindViewHolder and
     * then updateFooter.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Always one more than the record count, so an empty list still shows the footer.
     */
    @Override
    public int getItemCount() {
        return dataList.size() + 1;
    }

    /**
     * Types other than the two constants are logged and return no holder. getItemViewType only
     * produces those two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup viewGroup, int viewType) {
        switch (viewType){
            case TYPE_ITEM:
                return new AssetItemHolder(inflater.inflate(R.layout.item_bounty_item,viewGroup,false));
            case TYPE_FOOTER:
                return new AssetFooterHolder(inflater.inflate(R.layout.item_footer, viewGroup, false));
            default:
                LogUtil.e(TAG, "onCreateViewHolder,no such type");
                return null;
        }
    }

    /**
     * The branch is chosen by the holder's class, not by position, so each holder is bound only
     * with the data its views can show.
     */
    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof AssetItemHolder){
            MyAssetBalanceEntity.MyAssetBalanceData myAssetBalanceData = dataList.get(position);
            ((AssetItemHolder)viewHolder).tvTitle.setText(myAssetBalanceData.getTitle());
            ((AssetItemHolder)viewHolder).tvPrice.setText(myAssetBalanceData.getAmount());
            ((AssetItemHolder)viewHolder).tvDate.setText(myAssetBalanceData.getDate());
            ((AssetItemHolder)viewHolder).tvBalance.setText(myAssetBalanceData.getBalance());
            // The colour is chosen by whether the amount text contains a minus sign: "-5.00" gets
            // color_222222, while "5.00" gets color_FFB648.
            if(myAssetBalanceData.getAmount().contains("-")){
                ((AssetItemHolder)viewHolder).tvPrice.setTextColor(context.getResources().getColor(R.color.color_222222));
            }else{
                ((AssetItemHolder)viewHolder).tvPrice.setTextColor(context.getResources().getColor(R.color.color_FFB648));
            }

            // The arrow is shown under the same id > 0 rule that the click listener uses to decide
            // whether to open the detail screen.
            if(myAssetBalanceData.getId() > 0){
                ((AssetItemHolder)viewHolder).arrowIcon.setVisibility(View.VISIBLE);
            }else{
                ((AssetItemHolder)viewHolder).arrowIcon.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats null and "" alike, so both hide the tips view.
            if(!TextUtils.isEmpty(myAssetBalanceData.getTips())){
                ((AssetItemHolder)viewHolder).tvTips.setVisibility(View.VISIBLE);
                ((AssetItemHolder)viewHolder).tvTips.setText(myAssetBalanceData.getTips());
            }else{
                ((AssetItemHolder)viewHolder).tvTips.setVisibility(View.GONE);
            }
            ((AssetItemHolder)viewHolder).tvBalance.setText(myAssetBalanceData.getBalance());
            ((AssetItemHolder)viewHolder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records with an id of 0 or less ignore taps, and for the others the id is
                    // passed as the "asset_detail_id" extra.
                    if(myAssetBalanceData.getId() > 0){
                        Intent intent = new Intent(context, MyAssetBalanceDetailActivity.class);
                        intent.putExtra("asset_detail_id", myAssetBalanceData.getId());
                        context.startActivity(intent);
                    }
                }
            });
        }else if (viewHolder instanceof AssetFooterHolder) {
            updateFooter(viewHolder);
        }
    }

    /**
     * The casts rely on the caller passing an AssetFooterHolder. States 1103 to 1106 each show one
     * view: progress, load-more, no-more or retry. Any other value, such as 1107, leaves the views
     * as they were.
     */
    public final void updateFooter(RecyclerView.ViewHolder viewHolder) {
        switch (footerState) {
            case 1103:
                ((AssetFooterHolder) viewHolder).progressFooter.setVisibility(View.VISIBLE);
                ((AssetFooterHolder) viewHolder).tvFooterLoadMore.setVisibility(View.GONE);
                ((AssetFooterHolder) viewHolder).tvFooterNoMore.setVisibility(View.GONE);
                ((AssetFooterHolder) viewHolder).tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1104:
                ((AssetFooterHolder) viewHolder).progressFooter.setVisibility(View.GONE);
                ((AssetFooterHolder) viewHolder).tvFooterLoadMore.setVisibility(View.VISIBLE);
                ((AssetFooterHolder) viewHolder).tvFooterNoMore.setVisibility(View.GONE);
                ((AssetFooterHolder) viewHolder).tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1105:
                ((AssetFooterHolder) viewHolder).progressFooter.setVisibility(View.GONE);
                ((AssetFooterHolder) viewHolder).tvFooterLoadMore.setVisibility(View.GONE);
                ((AssetFooterHolder) viewHolder).tvFooterNoMore.setVisibility(View.VISIBLE);
                ((AssetFooterHolder) viewHolder).tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1106:
                ((AssetFooterHolder) viewHolder).progressFooter.setVisibility(View.GONE);
                ((AssetFooterHolder) viewHolder).tvFooterLoadMore.setVisibility(View.GONE);
                ((AssetFooterHolder) viewHolder).tvFooterNoMore.setVisibility(View.GONE);
                ((AssetFooterHolder) viewHolder).tvFooterAgain.setVisibility(View.VISIBLE);
                ((AssetFooterHolder) viewHolder).tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is attached only in state 1106, and each tap sends one
                        // message.
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        }
    }

    /**
     * rootView is the whole row, and it takes the tap that opens the detail screen.
     */
    public class AssetItemHolder extends RecyclerView.ViewHolder{
        public View rootView;
        public TextView tvTitle;
        public ImageView arrowIcon;
        public TextView tvPrice;
        public TextView tvDate;
        public TextView tvBalance;
        public TextView tvTips;
        public AssetItemHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            arrowIcon = itemView.findViewById(R.id.iv_arrow);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvBalance = itemView.findViewById(R.id.tv_balance);
            tvTips = itemView.findViewById(R.id.tv_tips);
            rootView = itemView;
        }
    }

    /**
     * The footer views are found in the shared item_footer layout, and updateFooter switches among
     * them.
     */
    public class AssetFooterHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressFooter;
        public TextView tvFooterNoMore;
        public TextView tvFooterAgain;
        public TextView tvFooterLoadMore;
        public LinearLayout llFooter;

        public AssetFooterHolder(View itemView) {
            super(itemView);
            progressFooter = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            tvFooterNoMore = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            tvFooterAgain = (TextView) itemView.findViewById(R.id.tv_footer_again);
            tvFooterLoadMore = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            llFooter = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }
}
