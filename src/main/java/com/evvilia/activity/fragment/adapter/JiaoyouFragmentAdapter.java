/*
 * Shows dating profile cards in a RecyclerView, followed by one footer row that reports paging
 * state. setData and addData turn each feed module item into a DatingHomeHeaderEntity, and
 * onBindViewHolder fills a card from that list. A card tap opens DatingHomeActivity, while a
 * greet-icon tap copies the card's avatar, name and VIP flag into adapter fields and then calls
 * loadHiList, which fetches the greeting list and opens a JiaoYouSelectDialog. setFooterState
 * stores a state code and notifies the footer with payload 2, so the payload overload only
 * refreshes the footer, and retry taps go to the OnFooterRetryListener. In a grid layout the
 * footer spans the full width.
 */
package com.evvilia.activity.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evvilia.activity.activity.DatingHomeActivity;
import com.evvilia.activity.entity.home.DatingHomeHeaderEntity;
import com.evvilia.activity.entity.pai.PaiHiEntity;
import com.evvilia.activity.util.ActivityNavigator;
import com.evvilia.activity.util.DatingHiUtil;
import com.evvilia.activity.wedgit.dialog.JiaoYouSelectDialog;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.wangjing.utilslibrary.ClickUtils;
import com.evvilia.activity.R;

import image.ImageLoader;
import image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import user.UserSession;

public class JiaoyouFragmentAdapter extends RecyclerView.Adapter<BaseView> {

    /**
     * The footer always sits at the last position, after every feed item, and every other position
     * is a card.
     */
    public static final int TYPE_ITEM = 1;   // item
    public static final int TYPE_FOOTER = 2;  // footer
    public Context context;
    public List<DatingHomeHeaderEntity> feedList;
    public OnFooterRetryListener listener;
    /**
     * The state starts at 1107, for which updateState hides all four footer views, so the footer
     * is blank until setFooterState is called.
     */
    public int footerState = 1107;
    /**
     * These three fields are written by a greet-icon tap just before loadHiList runs, and
     * loadHiList copies them at call time.
     */
    public String userAvatar;
    public String userName;
    public boolean isVip;

    public JiaoyouFragmentAdapter(Context context) {
        feedList = new ArrayList<>();
        this.context = context;
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * The count is the feed size plus one for the footer, so an empty or null feed still shows the
     * footer row.
     */
    @Override
    public int getItemCount() {
        if (feedList != null) {
            return feedList.size() + 1;
        } else {
            return 1;
        }
    }

    /**
     * For example, with 3 feed items the count is 4, positions 0 to 2 are cards and position 3 is
     * the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * This only takes effect when the RecyclerView already has a GridLayoutManager at attach time.
     * With a span count of 2, each card takes one cell and the footer takes both, so it fills its
     * own row.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    boolean isFooter = TYPE_FOOTER == getItemViewType(position);
                    return (isFooter) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * The listener is called from the footer's retry text in both bind paths; while it is null,
     * retry taps do nothing.
     */
    public void setLoadMoreListener(OnFooterRetryListener listener) {
        this.listener = listener;
    }

    /**
     * Only TYPE_ITEM gets the card layout, and any other view type gets the footer layout.
     */
    @NonNull
    @Override
    public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_jiaoyoucon, parent, false);
            return new JiaoyouItemHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
            return new JiaoyouFooterHolder(view);
        }
    }

    /**
     * An empty payload list falls through to the full bind. Otherwise the first payload is cast to
     * an int, and setFooterState sends 2, which equals TYPE_FOOTER, so only the footer's state and
     * retry listener are refreshed and the cards are left alone.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseView baseHolder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(baseHolder, position);
        } else {
            int type = (int) payloads.get(0);
            if (type == TYPE_FOOTER) {
                if (baseHolder instanceof JiaoyouFooterHolder) {
                    JiaoyouFooterHolder jiaoyouFooterHolder = ((JiaoyouFooterHolder) baseHolder);
                    jiaoyouFooterHolder.updateState(footerState);
                    jiaoyouFooterHolder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap for which ClickUtils.isFastClick returns true is ignored.
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            if (listener != null) {
                                listener.onRetry();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Called when the footer's retry button is clicked.
     */
    public interface OnFooterRetryListener {
        void onRetry();
    }

    /**
     * This replaces the whole list. Each feed item's data is converted through
     * BaseQfDelegateAdapter.getInfoFlowEntity, and the converted value is added to the list as is,
     * then the whole adapter is refreshed.
     */
    public void setData(ModuleDataEntity.DataEntity data) {
        feedList.clear();
        for (ModuleItemEntity moduleItemEntity : data.getFeed()) {
            DatingHomeHeaderEntity infoFlowEntity = (DatingHomeHeaderEntity) BaseQfDelegateAdapter.getInfoFlowEntity(moduleItemEntity.getData(), DatingHomeHeaderEntity.class);
            feedList.add(infoFlowEntity);
        }
        notifyDataSetChanged();
    }

    /**
     * This appends to the list. The insert starts at the old size, which is where the footer was,
     * so with 10 cards and 5 new ones, positions 10 to 14 are inserted and the footer moves to 15.
     */
    public void addData(ModuleDataEntity.DataEntity data) {
        int start = feedList.size();
        for (ModuleItemEntity moduleItemEntity : data.getFeed()) {
            DatingHomeHeaderEntity infoFlowEntity = (DatingHomeHeaderEntity) BaseQfDelegateAdapter.getInfoFlowEntity(moduleItemEntity.getData(), DatingHomeHeaderEntity.class);
            feedList.add(infoFlowEntity);
        }
        notifyItemRangeInserted(start, data.getFeed().size());
    }


    @Override
    public void onBindViewHolder(@NonNull BaseView baseHolder, int position) {
        // The card's entity is captured by both click listeners below, so each tap acts on the
        // user this holder was last bound to.
        if (getItemViewType(position) == TYPE_ITEM) {
            JiaoyouItemHolder jiaoyouItemHolder = (JiaoyouItemHolder) baseHolder;
            DatingHomeHeaderEntity data = feedList.get(position);
            /**
             * 头像
             */
            ImageLoader.INSTANCE.load(jiaoyouItemHolder.avatarView, data.getAvatar(), ImageOptions.builder()
                    .placeholder(R.drawable.bg_corner_8_dddddd).error(R.drawable.bg_corner_8_dddddd).build());
            /**
             * 名字
             */
            jiaoyouItemHolder.nameView.setText(data.getUsername());
            /**
             * 信息年龄，身高、，职位
             */
            StringBuilder info = new StringBuilder(data.getAge());
            // Fields are joined by "·": age 25, height 175cm and job Designer give
            // "25·175cm·Designer". The separator before the job is added only when an age or a
            // height was written.
            boolean isHeight = false;
            if (!data.getHeight().isEmpty()) {
                isHeight = true;
                if (!data.getAge().isEmpty()) {
                    info.append("·");
                }
                info.append(data.getHeight());
            }
            if (!data.getJob().isEmpty()) {
                if (isHeight || !data.getAge().isEmpty()) {
                    info.append("·");
                }
                info.append(data.getJob());
            }
            jiaoyouItemHolder.infoView.setText(info);
            /**
             * 热门
             */
            if (data.is_vip() == 1) {
                // The VIP flag wins over the hot tag. A VIP user shows the member badge and the
                // VIP icon. Otherwise a hot_tag of 1 or 2 picks one of two badges, and any other
                // value hides the badge. Every branch sets visibility explicitly because recycled
                // holders would otherwise keep the previous card's badge.
                jiaoyouItemHolder.vipTagView.setVisibility(View.VISIBLE);
                jiaoyouItemHolder.vipTagView.setImageResource(R.mipmap.ic_pay_memb);

                jiaoyouItemHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                if (data.getHot_tag() == 1) {
                    jiaoyouItemHolder.vipTagView.setVisibility(View.VISIBLE);
                    jiaoyouItemHolder.vipTagView.setImageResource(R.mipmap.ic_pop_boy);
                } else if (data.getHot_tag() == 2) {
                    jiaoyouItemHolder.vipTagView.setVisibility(View.VISIBLE);
                    jiaoyouItemHolder.vipTagView.setImageResource(R.mipmap.ic_pop_gril);
                } else {
                    jiaoyouItemHolder.vipTagView.setVisibility(View.GONE);
                }

                jiaoyouItemHolder.vipIcon.setVisibility(View.GONE);
            }
            /**
             * 在线
             */
            if (data.is_online() == 1) {
                // Both branches set visibility so that a recycled holder does not keep the online
                // marker of an earlier card.
                jiaoyouItemHolder.lineLayout.setVisibility(View.VISIBLE);
            } else {
                jiaoyouItemHolder.lineLayout.setVisibility(View.GONE);
            }
            /**
             * 查询打招呼列表
             */
            jiaoyouItemHolder.hiIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // A user who is not logged in is sent to login, and no fetch is started.
                    if (!UserSession.getInstance().isLogin()) {
                        ActivityNavigator.toLogin();
                    } else {
                        int id = Integer.valueOf(data.getUser_id());
                        // loadHiList reads these fields when the fetch starts, so they are set
                        // before it is called.
                        userAvatar = data.getAvatar();
                        userName = data.getUsername();
                        isVip = data.is_vip() == 1 ? true : false;
                        loadHiList(id);
                    }
                }
            });

            // The user id is turned into a string by concatenation and passed as the "user_id"
            // extra.
            jiaoyouItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, DatingHomeActivity.class);
                    intent.putExtra("user_id", "" + data.getUser_id());
                    context.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            // This is the same footer refresh as the payload path, and it runs when the footer row
            // is first bound or fully rebound.
            JiaoyouFooterHolder jiaoyouFooterHolder = (JiaoyouFooterHolder) baseHolder;

            jiaoyouFooterHolder.updateState(footerState);
            jiaoyouFooterHolder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });
        }
    }

    /**
     * The adapter fields are copied into finals at call time, so the callback uses this tap's
     * avatar, name and VIP flag even if another tap overwrites the fields before the response
     * arrives. A result code of 0 with a non-empty list opens the dialog. A code of 0 with a null
     * or empty list shows the entity's text as a toast. Any other code does nothing. The callback
     * returns null as its Unit result.
     */
    public final void loadHiList(int id) {
        final String avatar = userAvatar;
        final String name = userName;
        final boolean vip = isVip;
        DatingHiUtil.INSTANCE.requestHiList(id, new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> listBaseEntity, Integer integer) {
                if (integer == 0) {
                    if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
                        // A new dialog is built for each successful response.
                        JiaoYouSelectDialog jiaoYouSelectDialog = new JiaoYouSelectDialog(context, "TopJiaoYouFragment");
                        jiaoYouSelectDialog.showHiList(id, listBaseEntity.getData(), avatar, name, vip);
                    } else {
                        Toast.makeText(context, "" + listBaseEntity.getText(), Toast.LENGTH_SHORT).show();
                    }
                }
                return null;
            }
        });
    }

    /**
     * This stores the state, then notifies the last position with payload 2. The payload overload
     * matches 2 against TYPE_FOOTER and calls only updateState, so the cards are not rebound.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyItemChanged(getItemCount() - 1, 2);
    }


    /**
     * This holder's views come from the shared item_footer layout, and updateState switches among
     * them.
     */
    public class JiaoyouFooterHolder extends BaseView {

        public TextView tvFooterNoMore;
        public TextView tvFooterAgain;
        public ProgressBar progressFooter;
        public LinearLayout llFooter;
        public TextView tvFooterLoadMore;

        public JiaoyouFooterHolder(View itemView) {
            super(itemView);
            tvFooterNoMore = (TextView) getView(R.id.tv_footer_nomore);
            tvFooterAgain = (TextView) getView(R.id.tv_footer_again);
            progressFooter = (ProgressBar) getView(R.id.pro_footer);
            llFooter = (LinearLayout) getView(R.id.ll_footer);
            tvFooterLoadMore = (TextView) getView(R.id.tv_footer_loadmore);
        }

        /**
         * Each known state shows exactly one view or none: 1103 shows the progress bar, 1104 the
         * load-more text, 1105 the no-more text, 1106 the retry text, and 1107 none of them. Any
         * other value leaves the views as they were, and llFooter is not touched.
         */
        public void updateState(int footerState) {
            switch (footerState) {
                case 1103:
                    progressFooter.setVisibility(View.VISIBLE);
                    tvFooterAgain.setVisibility(View.GONE);
                    tvFooterNoMore.setVisibility(View.GONE);
                    tvFooterLoadMore.setVisibility(View.GONE);
                    break;
                case 1104:
                    progressFooter.setVisibility(View.GONE);
                    tvFooterAgain.setVisibility(View.GONE);
                    tvFooterNoMore.setVisibility(View.GONE);
                    tvFooterLoadMore.setVisibility(View.VISIBLE);
                    break;
                case 1107:
                    progressFooter.setVisibility(View.GONE);
                    tvFooterAgain.setVisibility(View.GONE);
                    tvFooterNoMore.setVisibility(View.GONE);
                    tvFooterLoadMore.setVisibility(View.GONE);
                    break;
                case 1106:
                    progressFooter.setVisibility(View.GONE);
                    tvFooterAgain.setVisibility(View.VISIBLE);
                    tvFooterNoMore.setVisibility(View.GONE);
                    tvFooterLoadMore.setVisibility(View.GONE);
                    break;
                case 1105:
                    progressFooter.setVisibility(View.GONE);
                    tvFooterAgain.setVisibility(View.GONE);
                    tvFooterNoMore.setVisibility(View.VISIBLE);
                    tvFooterLoadMore.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The views are looked up once per holder from the card layout and reused across rebinds.
     */
    public class JiaoyouItemHolder extends BaseView {
        public ImageView avatarView;
        public TextView nameView;
        public TextView infoView;

        public ImageView vipTagView;
        public ImageView hiIcon;
        public LinearLayout lineLayout;
        public ImageView vipIcon;

        public JiaoyouItemHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) getView(R.id.iv_item_jiaoyou);
            nameView = (TextView) getView(R.id.tv_name_item_jiaoyou);
            vipIcon = (ImageView) getView(R.id.iv_vip_item_jiaoyou);
            infoView = (TextView) getView(R.id.tv_info_item_jiaoyou);

            vipTagView = (ImageView) getView(R.id.iv_payvip_item_jiaoyou);
            lineLayout = (LinearLayout) getView(R.id.ll_line_item_jiaoyou);
            hiIcon = (ImageView) getView(R.id.iv_hi_item_jiaoyou);
        }
    }
}
