/*
 * Watches a RecyclerView's scrolling and calls the callback's onLoadMore once a downward scroll
 * brings the last visible item within getThreshold() positions of the end. Each scroll asks the
 * callback whether loading is enabled, running or has more pages, so the callback keeps all paging
 * state.
 */
package com.qianfanyun.base.wedgit.PreLoader;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import loadmore.LoadMoreCallback;

/**
 * Scroll listener that asks for the next page when the list scrolls down near its end.
 */
public class RecyclerViewMoreLoader extends RecyclerView.OnScrollListener {
    private final LoadMoreCallback callback;

    public RecyclerViewMoreLoader(LoadMoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (dy <= 0 || manager == null || !callback.isLoadMoreEnabled() || callback.isLoading() || !callback.hasMore()) {
            return;
        }
        int last = -1;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span; the largest counts.
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        }
        // With 20 items and threshold 3, loading starts once position 16 is visible.
        if (last >= manager.getItemCount() - 1 - callback.getThreshold()) {
            callback.onLoadMore();
        }
    }
}
