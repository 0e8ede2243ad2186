/*
 * Keeps the loaded ranking in tribes, which both the inline adapter and load share. page, loading
 * and noMore gate the scroll listener the same way they gate load. onLazyLoad shows the loading
 * view and runs the same load as scrolling does. failed shows the error view only while nothing
 * has been loaded.
 */
package com.evvilia.activity.fragment.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.evvilia.activity.entity.ZhiBuEntity;
import com.evvilia.activity.entity.ZhiBuResponseEntity;
import com.evvilia.activity.fragment.PlainTabFragment;
import com.evvilia.activity.util.JumpUtils;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.TribeApi;
import callback.HttpCallback;
import image.ImageLoader;
import network.ApiClient;
import retrofit2.Call;

/**
 * The list of party branches (支部), the tribe tab for a user who is not logged in: the tribe ranking
 * (tribe/rank), a page at a time as the list is scrolled to its end, until a short page. A row shows
 * the place, cover, name with its badge and the score with its unit, and opens its direct link.
 */
public class ZhiBuListFragment extends PlainTabFragment {

    /**
     * Sent as the page size and compared with the reply's length to detect the last page.
     */
    public static final int PER_PAGE = 10;

    public final List<ZhiBuEntity> tribes = new ArrayList<>();
    public int page = 1;
    public boolean loading;
    public boolean noMore;

    /**
     * Binds rows straight from tribes and inflates item_bottom_popularity for each row.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bottom_popularity, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The name gets the badge appended after a space only when the badge is non-empty. The
            // score is followed by its unit, or by nothing when the unit is null.
            final ZhiBuEntity tribe = tribes.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_rank)).setText(String.valueOf(tribe.index));
            ImageLoader.INSTANCE.loadImage((ImageView) holder.itemView.findViewById(R.id.iv_avatar), tribe.cover);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(tribe.badge) ? tribe.name : tribe.name + " " + tribe.badge);
            ((TextView) holder.itemView.findViewById(R.id.tv_value)).setText(tribe.score + (tribe.unit == null ? "" : tribe.unit));
            // tribe is captured per bind, so each row opens its own link.
            holder.itemView.setOnClickListener(v -> JumpUtils.openUrl(mContext, tribe.direct, false));
        }

        @Override
        public int getItemCount() {
            return tribes.size();
        }
    };

    public static ZhiBuListFragment newInstance(boolean isInMaintab) {
        Bundle args = new Bundle();
        args.putBoolean("isInMaintab", isInMaintab);
        ZhiBuListFragment fragment = new ZhiBuListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Whatever this layout holds, it must contain a RecyclerView with id recyclerView, which
        // initData looks up.
        return R.layout.fragment_chat;
    }

    @Override
    public void initData() {
        super.initData();
        RecyclerView list = mRootView.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(android.support.v7.widget.RecyclerView view, int dx, int dy) {
                // Loads when scrolling down with the last row visible, unless a request is in
                // flight or the last page has come.
                if (dy > 0 && !loading && !noMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load();
                }
            }
        });
    }

    @Override
    public void onLazyLoad() {
        mLoadingView.showLoading(false);
        // The first request takes the same path as later pages, starting from page 1.
        load();
    }

    /**
     * Loads the next page of the ranking; a page shorter than PER_PAGE is the last.
     */
    public void load() {
        // Set before the request so scrolling during it does not start another. onAfter clears it.
        loading = true;
        ApiClient.getInstance().create(TribeApi.class).getZhiBuRank("", page, PER_PAGE).enqueue(new HttpCallback<BaseEntity<ZhiBuResponseEntity>>() {
            @Override
            public void onSuc(BaseEntity<ZhiBuResponseEntity> response) {
                if (!isAdded()) {
                    return;
                }
                List<ZhiBuEntity> list = response.getData() == null ? null : response.getData().list;
                // Fewer rows than PER_PAGE ends paging, so 10 rows mean more may follow and 9 rows
                // are the last page. A null list also ends it.
                noMore = list == null || list.size() < PER_PAGE;
                if (list != null) {
                    tribes.addAll(list);
                    // Advanced whenever a list came back, even an empty one, which has already set
                    // noMore.
                    page++;
                }
                adapter.notifyDataSetChanged();
                // The empty view shows only when no row has been loaded across all pages.
                if (tribes.isEmpty()) {
                    mLoadingView.showEmpty(false);
                } else {
                    mLoadingView.dismissLoadingView();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ZhiBuResponseEntity>> call, Throwable t, int httpCode) {
                failed(httpCode);
            }

            @Override
            public void onOtherRet(BaseEntity<ZhiBuResponseEntity> response, int ret) {
                failed(ret);
            }

            @Override
            public void onAfter() {
                loading = false;
            }
        });
    }

    public void failed(int code) {
        // Once rows are shown, errors are ignored and the rows stay. Otherwise the error view's
        // retry runs onLazyLoad again.
        if (!isAdded() || !tribes.isEmpty()) {
            return;
        }
        mLoadingView.showFailed(false, code);
        mLoadingView.setOnFailedClickListener(v -> onLazyLoad());
    }
}
