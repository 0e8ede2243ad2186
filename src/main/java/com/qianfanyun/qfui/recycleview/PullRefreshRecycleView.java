package com.qianfanyun.qfui.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The maker's list view: a vertical RecyclerView filling this layout, with the page size its
 * paged loading asks for.
 */
public class PullRefreshRecycleView extends FrameLayout {

    private final RecyclerView recyclerView;
    private int pageSize = 10;

    public PullRefreshRecycleView(Context context) {
        this(context, null);
    }

    public PullRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * This list has no pull-to-refresh or load-more; the switches only chain.
     */
    public PullRefreshRecycleView setPullRefreshEnabled(boolean enabled) {
        return this;
    }

    public PullRefreshRecycleView setLoadMoreEnabled(boolean enabled) {
        return this;
    }

    public void setQuickAdapter(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
    }

    /**
     * How many rows one page of paged loading holds.
     */
    public void setmPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Redraws the rows after the adapter's list changed.
     */
    public void notifyDataSetChanged() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }
}
