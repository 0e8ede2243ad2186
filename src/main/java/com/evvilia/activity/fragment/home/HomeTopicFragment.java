/*
 * Shows a column's topic feed as a two-column staggered list with pull-to-refresh, a topic header
 * bar and load-more paging. On start it draws any feed cached under a key built from tabId, then
 * asks the server. loadData sends the current page and cursor. Each reply goes to showEntity,
 * which replaces the list and refreshes the header and cache on page 1, appends on later pages,
 * and then moves page forward. The page, cursor, loading and hasMore fields are shared by the
 * load-more listener, the request callbacks and the refresh paths. resetPaging cancels the request
 * in flight before a fresh first-page load.
 */
package com.evvilia.activity.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cache.CacheStore;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Pai.PaiTagActivity;
import com.evvilia.activity.entity.home.HomeTopicEntity;
import com.evvilia.activity.fragment.adapter.column.ColumnTopicAdapter;
import com.evvilia.activity.fragment.channel.ChannelFragment;
import com.evvilia.activity.util.ValueUtils;
import com.evvilia.activity.wedgit.behavior.CommonBehavior;
import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtil;

import image.ImageOptions;
import image.ImageLoader;

import api.TopicApi;

import retrofit2.Call;

import network.ApiClient;

import loadmore.LoadMoreCallback;

import preference.PreferenceManager;

import callback.HttpCallback;

import event.TagEvent;

public class HomeTopicFragment extends BaseColumnFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "HomeTopicFragment";
    public ColumnTopicAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout topLayout;
    public RImageView topicIcon;
    public TextView topicName, topicContent;
    public StaggeredGridLayoutManager layoutManager;
    public CoordinatorLayout coordinatorLayout;


    /**
     * Shared store for the cached first page. It is assigned in initData, so clearCache is a no-op
     * before then.
     */
    public CacheStore pageCache;
    public String cacheKey = null;
    /**
     * page starts at 1 and is raised by one in showEntity for each response shown. cursor starts
     * at "0" and is replaced with the server's value after each shown response.
     */
    public int page = 1;
    public String cursor = "0";
    /**
     * loading is set when a request starts and cleared in onAfter. The load-more listener reads it
     * so it does not start a second request while one runs.
     */
    public boolean loading = false;
    public boolean hasMore = true;
    /**
     * The request in flight is kept so that resetPaging and onDestroyView can cancel it.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> call;
    public CommonBehavior behavior;

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void init() {
        // The loading view is shown first. Bus registration is checked first so that calling init
        // again does not register this fragment twice.
        loadingView.showLoading(false);
        if (!MyApplication.getBus().isRegistered(this))
            MyApplication.getBus().register(this);
        initViews();
        initListeners();
        initData();
    }

    @Override
    public int getLayoutId() {
        // isInChannel comes from the arguments here and stays false when there are no arguments or
        // no such key. initViews and the scroll listener later read it.
        if (getArguments() != null) {
            isInChannel = getArguments().getBoolean("is_in_channel", false);
        }
        return R.layout.fragment_home_topic;
    }

    @Override
    public void clearCache() {
        if (pageCache != null) {
            pageCache.remove(cacheKey);
        }

    }

    @Override
    public void applyModule(Module module) {

    }

    @Override
    public int getContentHeight() {
        // The height is 0 until initViews has bound the refresh layout.
        return swipeRefreshLayout == null ? 0 : swipeRefreshLayout.getMeasuredHeight();
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public String getColumnTitle() {
        return columnTitle;
    }


    public final void initViews() {
        swipeRefreshLayout = getContentView().findViewById(R.id.swiperefreshlayout_topic);
        recyclerView = getContentView().findViewById(R.id.recyclerview_topic);
        topLayout = getContentView().findViewById(R.id.ll_topic_top);
        topicIcon = getContentView().findViewById(R.id.smv_topic);
        topicName = getContentView().findViewById(R.id.tv_topic_name);
        topicContent = getContentView().findViewById(R.id.tv_topic_content);
        coordinatorLayout = getContentView().findViewById(R.id.nested_coordinatorlayout);
        initExtraViews();
        // The key depends on the tab, so each tab caches its own feed; tabId 5 gives
        // "topic_cache_key5". clearCache removes only this key.
        cacheKey = "topic_cache_key" + tabId;
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new ColumnTopicAdapter(mContext);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The header bar is attached to a bottom-gravity behavior that reacts after 100 of scroll
        // and animates over 400 ms. The channel flag is passed on as well.
        behavior = CommonBehavior.from(topLayout)
                .setGravity(Gravity.BOTTOM).setInChannel(isInChannel).setScrollThreshold(100)
                .setDuration(400).setInterpolator(new LinearOutSlowInInterpolator());
        // Inside a channel, pull-to-refresh is disabled when this fragment is the current channel,
        // and enabled otherwise.
        if (isInChannel) {
            swipeRefreshLayout.setEnabled(!ChannelFragment.isCurrentChannel(HomeTopicFragment.this));
        }
    }


    public void initExtraViews() {
    }


    public final void initListeners() {
        // The spinner is turned on through post, so it runs after the layout pass rather than
        // during init.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Outside a channel, pull-to-refresh is enabled only while the list cannot scroll
                // further up, so a downward drag in mid-list scrolls instead of refreshing.
                if (!isInChannel) {
                    swipeRefreshLayout.setEnabled(!HomeTopicFragment.this.recyclerView.canScrollVertically(-1));
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // load more
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreCallback() {
            @Override
            public int getThreshold() {
                return 4;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLoadMoreEnabled() {
                return true;
            }

            @Override
            public boolean hasMore() {
                return hasMore;
            }

            @Override
            public void onLoadMore() {
                // loading is set before loadData so the listener does not fire again before the
                // request is queued.
                loading = true;
                // footer: loading
                adapter.setFooterState(1103);
                loadData();
            }
        }));

    }

    public final void initData() {
        pageCache = CacheStore.getInstance(mContext);
        // A HomeTopicEntity.DataEntity found under this key is not shown as a feed. The whole
        // store is cleared before the cast below.
        if (pageCache.get(cacheKey) instanceof HomeTopicEntity.DataEntity) {
            pageCache.clear();
        }
        ModuleDataEntity.DataEntity entity = (ModuleDataEntity.DataEntity) pageCache.get(cacheKey);
        // A non-empty cached feed is drawn at once without being written back, since needClear is
        // false. The loading view is then hidden, and the spinner stays on while the server is
        // asked.
        if (entity != null && entity.getFeed() != null && entity.getFeed().size() != 0) {
            page = 1;
            showEntity(entity, false);
            loadingView.dismissLoadingView();
            swipeRefreshLayout.setRefreshing(true);
            loadData();
        } else {
            loadData();
        }

    }


    @Override
    public void onRefresh() {
        // A pull cancels any running request and restarts from page 1 with cursor "0".
        resetPaging();
        loadData();
    }


    @Override
    public void smoothRefreshFromTop() {
        try {
            if (recyclerView != null) {
                // Positions are asked for two spans, and only the first span's position is
                // checked. For example, if the first visible item is 30, the list is sent to 11
                // and then to 0.
                int[] arr = layoutManager.findFirstVisibleItemPositions(new int[2]);
                if (arr[0] > 11) {
                    recyclerView.smoothScrollToPosition(11);
                }
                recyclerView.smoothScrollToPosition(0);
                if (behavior != null) {
                    behavior.show();
                }
                // The guard skips a second scheduled reload while a refresh is already showing.
                // After 500 ms the paging is reset and page 1 is reloaded.
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    swipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                            resetPaging();
                            loadData();
                        }
                    }, 500);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showEntity(ModuleDataEntity.DataEntity entity, boolean needClear) {
        if (entity != null) {
            // Only the first page carries the topic header. show_entrance 1 shows the bar and pads
            // the list top by 70 dp so the first items sit below it. Any other value hides the bar
            // and removes that padding.
            if (page == 1) {
                ModuleDataEntity.DataEntity.ExtEntity ext = entity.getExt();
                if (ext != null) {
                    final ModuleDataEntity.DataEntity.ExtEntity.TopicEntity topic = ext.getTopic();
                    if (topic != null) {
                        if (topic.getShow_entrance() == 1) {
                            topLayout.setVisibility(View.VISIBLE);
                            recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtil.dp2px(mContext, 70.0F), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                        } else {
                            topLayout.setVisibility(View.GONE);
                            recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtil.dp2px(mContext, 0.0F), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                        }
                        ImageLoader.INSTANCE.loadImage(topicIcon, topic.getIcon(), (ImageOptions.Companion.newBuilder().placeholder(com.evvilia.activity.R.color.color_c3c3c3).error(com.evvilia.activity.R.color.color_f2f2f2)).build());
                        topicName.setText(topic.getName());
                        topicContent.setText(topic.getJoin_img_numStr());
                        topLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), PaiTagActivity.class);
                                // The topic id is passed as a string extra, for example id 42
                                // becomes "42".
                                intent.putExtra("tag_id", "" + topic.getId());
                                startActivity(intent);
                            }
                        });
                    }
                }

                // Only server replies, where needClear is true, refresh the cache. Redrawing a
                // cached feed does not rewrite it.
                if (needClear) {
                    pageCache.put(cacheKey, entity);
                }
                adapter.setData(entity);
            } else {
                adapter.addData(entity);
            }
            // The page rises after each shown response. So a first reply is drawn with setData and
            // leaves page at 2, and the next load-more requests page 2 and appends it.
            page += 1;
        } else {
            // A null entity shows the empty view instead of touching the list or the page count.
            loadingView.showEmpty(false);
        }
    }

    /**
     * The same key is read back in getLayoutId.
     */
    private static final String TAG_PARAM_1 = "is_in_channel";//频道key

    /**
     * Packs the tab, channel and channel-auth values into the arguments. The channel flag goes
     * under TAG_PARAM_1.
     */
    public static HomeTopicFragment newInstance(int tabId, int channelId, boolean isInChannel
            , ChannelAuthEntity channelAuth) {
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        args.putInt("channel_id", channelId);
        args.putBoolean(TAG_PARAM_1, isInChannel);
        args.putSerializable("channel_auth", channelAuth);
        HomeTopicFragment fragment = new HomeTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void loadData() {
        loading = true;
        // The stored "select_name" preference, or "" when none is stored, goes with the tab,
        // channel, page and cursor in every topic request.
        String verCode = PreferenceManager.getInstance().getString("select_name", "");
        call = ApiClient.getInstance().create(TopicApi.class).getTopicData(tabId, channelId, page, cursor, verCode, ValueUtils.Companion.getExtraParams());
        // 请求服务器更新
        call.enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // onAfter clears the loading flag and calls onRequestFinished. Both steps are
                // wrapped so an exception there is only printed.
                try {
                    loading = false;
                    onRequestFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable
                    throwable, int code) {
                try {
                    // A request cancelled by resetPaging or onDestroyView has nothing to show.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // A failed first page swaps the screen for the failure view with a retry that
                    // reloads the same page. A failed later page only resets the footer, so
                    // scrolling can try again.
                    if (page == 1) {
                        loadingView.showFailed(false, code);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadingView.showLoading(false);
                                loadData();
                            }
                        });
                    } else {
                        // footer: has more
                        adapter.setFooterState(1104);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int ret) {
                try {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Code 1211 shows an empty view with the topic-error text on any page. Any
                    // other code shows the retry view only on page 1.
                    if (ret == 1211) {//tag失效
                        loadingView.showEmptyWithMessage(getString(R.string.pai_topic_error), false);
                    } else {
                        if (page == 1) {
                            loadingView.showFailed(false, data.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingView.showLoading(false);
                                    loadData();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                try {
                    loadingView.dismissLoadingView();
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (data.getData() != null) {
                        onModuleDataLoaded(data.getData());
                        // hasMore follows hasModuleData on every successful reply, and the
                        // load-more listener reads it.
                        if (data.getData().hasModuleData()) {
                            // footer: has more
                            adapter.setFooterState(1104);
                            hasMore = true;
                        } else {
                            // footer: no more
                            adapter.setFooterState(1105);
                            hasMore = false;
                        }
                        // A first page with no module data but a valid topic stops here, before
                        // the cursor and showEntity. So page stays 1 and the list is not redrawn.
                        // Inside a channel the empty view is shown only when this is not the
                        // current channel.
                        if (page == 1 && !data.getData().hasModuleData()) {//没有feed数据
                            if (data.getData().getExt() != null && data.getData().getExt().getTopic() != null) {//ext中topic为有效数据

                                if (isInChannel) {
                                    if (!ChannelFragment.isCurrentChannel(HomeTopicFragment.this)) {//非当前频道，显示为空

                                        loadingView.showEmpty(false);
                                    }
                                } else {
                                    loadingView.showEmpty(false);
                                }


                                return;


                            }
                        }
                        // The server's cursor is kept for the next request. resetPaging, also used
                        // by onRefresh, puts it back to "0".
                        cursor = data.getData().getCursors();
                        // If the first page has no module data and no topic, it still reaches
                        // showEntity and is drawn and cached.
                        showEntity(data.getData(), true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public final void scrollToTop() {
        if (recyclerView != null) {
            // Same two-span check as in smoothRefreshFromTop, but it jumps without animation.
            int[] arr = layoutManager.findFirstVisibleItemPositions(new int[2]);
            if (arr[0] > 11) {
                recyclerView.scrollToPosition(11);
            }
            recyclerView.scrollToPosition(0);
        }
    }

    public final void resetPaging() {
        page = 1;
        cursor = "0";
        // Cancelling the old request keeps a late reply from an older page or cursor out of the
        // fresh load. Its onFail returns early because the call is cancelled.
        if (call != null)
            call.cancel();
    }

    @Override
    public void onDestroyView() {
        // The request is cancelled before the views go away, and the bus registration made in init
        // is removed.
        if (call != null)
            call.cancel();
        super.onDestroyView();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
    }

    @Override
    public void refreshFromTop() {
        try {
            scrollToTop();
            if (behavior != null) {
                behavior.show();
            }
            // As in smoothRefreshFromTop, the spinner comes on at once and the reload is delayed
            // 500 ms, and it is skipped if a refresh is already showing.
            if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        resetPaging();
                        loadData();
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onEvent(LoginEvent event) {
        swipeRefreshLayout.setRefreshing(true);
        // onRefresh resets page to 1 and cursor to "0", cancelling any running request.
        onRefresh();
    }

    public void onEvent(TagEvent event) {
        // Only a channel fragment whose channelInfo tag equals the event's tag reloads. It
        // restarts paging, jumps to the top and requests page 1.
        if (isInChannel && channelInfo != null && event.getTag().equals(channelInfo.getTag())) {//添加或取消当前频道标签
            resetPaging();
            scrollToTop();
            loadData();
        }
    }

}
