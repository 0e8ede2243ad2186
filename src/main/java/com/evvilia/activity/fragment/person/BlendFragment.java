/*
 * Lists a user's content of one type in a RecyclerView, a page at a time. onViewCreated sets up
 * the list and a scroll listener that asks for page + 1 at the bottom. onRetry shows the loading
 * view and asks for page 1. load sends the user id, type and page; its reply either replaces the
 * list (page 1) or is appended, and it updates page and hasMore. The fields page, loading and
 * hasMore are shared by the listener and the callback, and they decide whether a further request
 * is sent.
 */
package com.evvilia.activity.fragment.person;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.infoflowmodule.delegateadapter.ForumPlateTopDelegateAdapter;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;
import service.UserApi;

/**
 * A content tab of a user's home page (type 1 posts, 4 and 5 other lists): the user's content as
 * feed modules, one page at a time; scrolling to the end loads the next page.
 */
public class BlendFragment extends BaseScrollFragment {

    public RecyclerView rvContent;
    public ForumPlateTopDelegateAdapter adapter;
    /**
     * Last page that loaded successfully; the scroll listener asks for the one after it.
     */
    public int page = 1;
    public boolean loading;
    /**
     * Starts true and turns false once a reply brings no items.
     */
    public boolean hasMore = true;

    public static BlendFragment newInstance(int uid, int type) {
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putInt("type", type);
        BlendFragment fragment = new BlendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_blend;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvContent = rootView.findViewById(R.id.rv_content);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        rvContent.setLayoutManager(layoutManager);
        adapter = new ForumPlateTopDelegateAdapter(context, rvContent.getRecycledViewPool(), layoutManager);
        rvContent.setAdapter(adapter);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom; with page 2 loaded, scrolling
                // down there calls load(3).
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && hasMore) {
                    load(page + 1);
                }
            }
        });
        initData();
    }

    @Override
    public View getScrollableView() {
        return rvContent;
    }

    @Override
    public void onRetry() {
        loadingView.showLoading(false);
        load(1);
    }

    public void load(final int page) {
        // Set before the request and cleared in onAfter, so the scroll listener starts only one
        // request at a time.
        loading = true;
        Bundle args = getArguments();
        ApiClient.getInstance().create(UserApi.class).getUserContents(args.getInt("uid"), args.getInt("type"), page)
                .enqueue(new HttpCallback<BaseEntity<List<ModuleItemEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<ModuleItemEntity>> response) {
                List<ModuleItemEntity> items = response.getData();
                // The parameter shadows the field, so the qualified name is needed to store it.
                BlendFragment.this.page = page;
                // A null list and an empty list both end paging.
                hasMore = items != null && !items.isEmpty();
                if (page == 1) {
                    adapter.setData(items);
                } else {
                    adapter.addData(items);
                }
                // A later empty page keeps the content shown; only an empty first page shows the
                // empty view.
                if (page == 1 && !hasMore) {
                    loadingView.showEmpty(false);
                } else {
                    loadingView.showContent();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<ModuleItemEntity>>> call, Throwable t, int httpCode) {
                showFailed(page, httpCode);
            }

            @Override
            public void onOtherRet(BaseEntity<List<ModuleItemEntity>> response, int ret) {
                showFailed(page, ret);
            }

            @Override
            public void onAfter() {
                loading = false;
            }
        });
    }

    /**
     * A failed first page covers the tab with a retry message; a failed later page is tried again
     * on the next scroll to the end.
     */
    private void showFailed(int page, int code) {
        if (page == 1) {
            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
            loadingView.showFailed(false, code);
        }
    }
}
