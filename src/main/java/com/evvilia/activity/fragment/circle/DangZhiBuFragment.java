/*
 * onLazyLoad asks for the user's tribe status, and its reply picks one of three outcomes: the
 * empty view, the server's alert with buttons, or the feed of tribe_id. loadFeed pages that feed
 * into ForumPlateTopDelegateAdapter. The fields tribeId, page, loading and noMore are shared
 * between loadFeed and the scroll listener, and they decide when the next page may be requested.
 * failed shows the error view only while no page has been loaded, and its retry starts again from
 * the status request.
 */
package com.evvilia.activity.fragment.circle;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.infoflowmodule.delegateadapter.ForumPlateTopDelegateAdapter;
import com.evvilia.activity.entity.MyTribeStatusEntity;
import com.evvilia.activity.fragment.PlainTabFragment;
import com.evvilia.activity.util.JumpUtils;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

import api.TribeApi;
import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * The user's party branch (党支部), the tribe tab for a logged-in user. It asks for the user's tribe
 * (tribe/my-tribe-status): an answer with an alert_obj shows its message and its buttons (each opens its
 * direct link); one that names the user's tribe_id shows that tribe's feed (tribe/index), a page at a time
 * as the list is scrolled to its end, a row opening its post.
 */
public class DangZhiBuFragment extends PlainTabFragment {

    /**
     * Stays 0 until the status names a tribe, and the scroll listener does not load while it is 0.
     */
    public int tribeId;
    /**
     * The next page to request, 1-based. It advances only after a non-empty page, so a failed
     * request asks for the same page again.
     */
    public int page = 1;
    /**
     * True while a feed request is in flight. onAfter clears it after each outcome.
     */
    public boolean loading;
    /**
     * Set by the first empty page, after which scrolling requests nothing more.
     */
    public boolean noMore;
    public TextView tvMessage;
    public LinearLayout llButtons;
    public ForumPlateTopDelegateAdapter adapter;

    public static DangZhiBuFragment newInstance(boolean isInMaintab) {
        Bundle args = new Bundle();
        args.putBoolean("isInMaintab", isInMaintab);
        DangZhiBuFragment fragment = new DangZhiBuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dang_zhibu;
    }

    @Override
    public void initData() {
        super.initData();
        tvMessage = mRootView.findViewById(R.id.tv_message);
        llButtons = mRootView.findViewById(R.id.ll_buttons);
        RecyclerView feed = mRootView.findViewById(R.id.recyclerView);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        feed.setLayoutManager(layoutManager);
        adapter = new ForumPlateTopDelegateAdapter(mContext, feed.getRecycledViewPool(), layoutManager);
        feed.setAdapter(adapter);
        feed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(android.support.v7.widget.RecyclerView view, int dx, int dy) {
                // Loads when scrolling down with the last row visible. For example, with 20 items
                // and position 19 visible, the next page is requested.
                if (dy > 0 && tribeId > 0 && !loading && !noMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadFeed();
                }
            }
        });
    }

    @Override
    public void onLazyLoad() {
        mLoadingView.showLoading(false);
        ApiClient.getInstance().create(TribeApi.class).getTribeStatus().enqueue(new HttpCallback<BaseEntity<MyTribeStatusEntity>>() {
            @Override
            public void onSuc(BaseEntity<MyTribeStatusEntity> response) {
                MyTribeStatusEntity status = response.getData();
                // The reply may come after the fragment is detached, so nothing is shown then.
                if (!isAdded()) {
                    return;
                }
                mLoadingView.dismissLoadingView();
                if (status == null) {
                    mLoadingView.showEmpty(false);
                } else if (status.alert_obj != null) {
                    showAlert(status.alert_obj);
                } else if (status.tribe_id > 0) {
                    tribeId = status.tribe_id;
                    loadFeed();
                } else {
                    mLoadingView.showEmpty(false);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<MyTribeStatusEntity>> call, Throwable t, int httpCode) {
                failed(httpCode);
            }

            @Override
            public void onOtherRet(BaseEntity<MyTribeStatusEntity> response, int ret) {
                failed(ret);
            }
        });
    }

    /**
     * Shows the server's message and a button for each of its buttons.
     */
    public void showAlert(MyTribeStatusEntity.AlertObjBean alert) {
        tvMessage.setText(alert.message);
        tvMessage.setVisibility(View.VISIBLE);
        llButtons.removeAllViews();
        // Null buttons count as none, so only the message is shown.
        for (final MyTribeStatusEntity.AlertObjBean.ButtonsBean button : alert.buttons == null
                ? new ArrayList<MyTribeStatusEntity.AlertObjBean.ButtonsBean>() : alert.buttons) {
            TextView view = new TextView(mContext);
            view.setText(button.text);
            view.setGravity(Gravity.CENTER);
            // Padding values are in pixels, not dp.
            view.setPadding(32, 16, 32, 16);
            view.setTextColor(getResources().getColor(R.color.qf_skin_color_main));
            view.setOnClickListener(v -> JumpUtils.openUrl(mContext, button.direct, false));
            llButtons.addView(view);
        }
        llButtons.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the next page of the tribe's feed; an empty page is the last.
     */
    public void loadFeed() {
        // Set before the request so that scroll events during it do not start a second request.
        loading = true;
        ApiClient.getInstance().create(TribeApi.class).getTribeHomeRec(tribeId, null, String.valueOf(page), null)
                .enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        if (!isAdded()) {
                            return;
                        }
                        List<ModuleItemEntity> feed = response.getData() == null ? null : response.getData().getFeed();
                        if (feed == null || feed.isEmpty()) {
                            noMore = true;
                            // An empty first page means the tribe has no feed, so the empty view
                            // is shown. An empty later page just ends paging.
                            if (page == 1) {
                                mLoadingView.showEmpty(false);
                            }
                        } else {
                            adapter.addData(feed);
                            // Advanced only when rows arrived, so the page number counts loaded
                            // pages plus one.
                            page++;
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                        failed(httpCode);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                        failed(ret);
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                    }
                });
    }

    public void failed(int code) {
        // After the first page, errors are ignored and the rows already loaded stay. Before that,
        // the error view is shown and its retry reruns onLazyLoad, including the status request.
        if (!isAdded() || page > 1) {
            return;
        }
        mLoadingView.showFailed(false, code);
        mLoadingView.setOnFailedClickListener(v -> onLazyLoad());
    }
}
