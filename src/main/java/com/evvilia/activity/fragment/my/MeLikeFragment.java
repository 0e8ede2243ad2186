/*
 * Shows a paged list of like records in a pull-to-refresh RecyclerView, loaded by
 * DataRequest.getMyLikeList with a first argument of 1. initView sets up the adapter over dataList
 * and asks for page 1. A pull resets page to 1 and sets refreshing. An idle scroll that ends on
 * the last item asks for the current page, but only while no request is in flight. handleResult
 * turns each response into appended rows and a higher page, or into an empty or failed footer or
 * emptyView state.
 */
package com.evvilia.activity.fragment.my;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evvilia.activity.R;
import com.evvilia.activity.api.DataRequest;
import com.evvilia.activity.activity.My.adapter.MyLikeAdapter;
import com.qianfanyun.base.BaseFragment;
import com.evvilia.activity.entity.my.MyLikeEntity;
import com.evvilia.activity.net.ApiCallback;
import okhttp3.Request;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @class  我赞的  数据列表
 */
public class MeLikeFragment extends BaseFragment {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private DataRequest<MyLikeEntity> dataRequest;
    /**
     * Passed to the adapter in initView; handleResult empties it on a refresh, appends each
     * non-empty page and notifies the adapter.
     */
    private List<MyLikeEntity.MyLikeData> dataList;
    private MyLikeAdapter adapter;
    private boolean hasMore = true;
    private RefreshHandler refreshHandler = new RefreshHandler(this);
    /**
     * Page to request next. It starts at 1, a pull resets it to 1, and only a response with rows
     * moves it on. An empty or failed reply leaves it as is, so the next attempt repeats that
     * page. Example: one non-empty page loaded leaves page at 2.
     */
    private int page = 1;
    /**
     * When set, the next non-empty page replaces dataList rather than extending it; handleResult
     * clears the flag after doing so.
     */
    private boolean refreshing = false;
    /**
     * True while a page request is in flight, so load-more does not request the same page twice.
     */
    private boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_like;
    }

    @Override
    protected void initData() {

    }

    /**
     * The adapter and layout manager are created first, because initListeners' scroll listener
     * uses both and loadData's callback fills the adapter's list.
     */
    @Override
    public void initView() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        dataList = new ArrayList<>();
        adapter = new MyLikeAdapter(context, dataList, refreshHandler);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        initListeners();
        loadData();
        // emptyView is inherited from BaseFragment and may be null; errors then set footer state
        // 1106 instead.
        if (emptyView != null) {
            emptyView.showLoading(false);
        }
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page and refreshing are set before loadData, so this request fetches page 1 and
                // its rows replace the old ones.
                refreshing = true;
                page = 1;
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Triggers only when scrolling has stopped on the adapter's final position,
                // hasMore holds and loading is false. E.g. with 16 items lastVisible must be 15.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisible + 1 == adapter.getItemCount() && hasMore && !loading) {
                    adapter.setFooterState(1103);
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recorded during scrolling, because onScrollStateChanged receives no positions;
                // it keeps the position from the final movement.
                lastVisible = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadData() {
        // Created once on first use and shared by all later requests.
        if (dataRequest == null) {
            dataRequest = new DataRequest<>();
        }
        // Raised before sending, so scroll-to-bottom events during the wait do not start another
        // request.
        loading = true;
        dataRequest.getMyLikeList(1, page, new ApiCallback<MyLikeEntity>() {
            @Override
            public void onSuccess(MyLikeEntity result) {
                handleResult(result);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Lowers the in-flight guard so that a later idle-at-bottom scroll can request
                // again.
                loading = false;
                if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request call, Exception e, int errCode) {
                // On failure the retry click calls loadData again, still for the unchanged page.
                if (emptyView != null) {
                    emptyView.showFailed(false, errCode);
                    emptyView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            // Handles a response by ret. 0 holds rows or an empty page, and 1 is shown as a
            // failure with ret as the code. Any other value is dropped with no state change.
            public void handleResult(MyLikeEntity result){
                super.onSuccess(result);
                switch (result.getRet()){
                    case 0:
                        if (emptyView!=null&&emptyView.isShown()){
                            emptyView.dismissLoadingView();
                        }
                        // With rows, it clears first if refreshing, appends, advances page and
                        // sets footer 1104. Without rows it sets footer 1105 and leaves page
                        // alone.
                        if (result.getData()!=null&&result.getData().size()>0) {
                            if (refreshing) {
                                dataList.clear();
                                refreshing = false;
                            }
                            dataList.addAll(result.getData());
                            adapter.notifyDataSetChanged();
                            page++;
                            adapter.setFooterState(1104);
                        } else {
                            adapter.setFooterState(1105);
                            // A single adapter item of view type 1203 makes emptyView show the
                            // empty image and text.
                            if (adapter.getItemCount()==1&&adapter.getItemViewType(0)==1203){
                                emptyView.showEmpty(R.mipmap.draft_empty, "空空如也～", false);
                            }
                        }
                        break;
                    case 1:
                        if (emptyView!=null){
                            emptyView.showFailed(false, result.getRet());
                            emptyView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData();
                                }
                            });
                        } else {
                            adapter.setFooterState(1106);
                        }
                        break;
                    default:break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the RecyclerView when the fragment is destroyed.
        recyclerView.setAdapter(null);
    }

    /**
     * Given to MyLikeAdapter in initView. A message with what 1103 makes the enclosing fragment
     * run loadData for the current page; other codes do nothing. It handles messages on the Looper
     * of the thread that created the fragment.
     */
    public class RefreshHandler extends Handler {

        private WeakReference<MeLikeFragment> fragmentRef;

        RefreshHandler(MeLikeFragment fragment) {
            fragmentRef = new WeakReference<MeLikeFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1103://加载更多
                    if (fragmentRef != null) {
                        loadData();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
