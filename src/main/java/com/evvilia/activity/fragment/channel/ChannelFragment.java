/*
 * initData sets up the feed list with a VirtualLayoutManager and ForumPlateTopDelegateAdapter and
 * registers on the app bus. onDestroyView unregisters. onLazyLoad requests the channel for
 * getChannelId(), and showChannel then picks one of two modes. Tab mode fills tabsView and puts
 * the picked tab's column into fl_channel_content through showTab. Feed mode hides the tabs, drops
 * any column and refills the adapter. Errors show the loading view's failed state, and clicking it
 * runs onLazyLoad again. The login events reuse the same path, so every load goes through
 * showChannel.
 */
package com.evvilia.activity.fragment.channel;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.infoflowmodule.delegateadapter.ForumPlateTopDelegateAdapter;
import com.evvilia.activity.entity.ChannelModuleEntity;
import com.evvilia.activity.fragment.PlainTabFragment;
import com.evvilia.activity.fragment.home.HomeTopicFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.util.List;

import api.HomeChannelApi;
import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * A channel (频道) tab. Built from a module's bundle ("cid", "top_tab_name", ...) or from a
 * channel id. Shown the first time, it loads the channel (home/channel): its title, and its feed
 * (a row opens its post) or, when the channel has column tabs, the tabs, each a HomeTopicFragment.
 * A login, logout or account switch loads it again, as its content is the user's.
 */
public class ChannelFragment extends PlainTabFragment {

    /**
     * Used only in feed mode; showChannel clears it on each feed-mode load.
     */
    public ForumPlateTopDelegateAdapter adapter;
    /**
     * One TextView per tab, each tagged with its ColumnEditEntity so showTab can find the picked
     * one.
     */
    public LinearLayout tabsView;

    public static ChannelFragment newInstance(Bundle bundle, boolean showTitleBar) {
        // Copies the module's bundle so adding show_title_bar leaves the caller's bundle
        // unchanged.
        Bundle args = new Bundle(bundle);
        args.putBoolean("show_title_bar", showTitleBar);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the id under channel_id, which getChannelId reads only when no cid is present.
     */
    public static ChannelFragment newInstanceByChannel(int channelId, boolean isInMaintab, String channelName, boolean showTitleBar) {
        Bundle args = new Bundle();
        args.putInt("channel_id", channelId);
        args.putBoolean("isInMaintab", isInMaintab);
        args.putString("top_tab_name", channelName);
        args.putBoolean("show_title_bar", showTitleBar);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Whether the column fragment sits in a channel that is shown now.
     */
    public static boolean isCurrentChannel(androidx.fragment.app.Fragment column) {
        // Gives false for a column with no parent, a parent of another type, or a hidden channel.
        android.support.v4.app.Fragment parent = column.getParentFragment();
        return parent instanceof ChannelFragment && parent.isVisible();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void initData() {
        super.initData();
        tabsView = mRootView.findViewById(R.id.ll_channel_tabs);
        RecyclerView feed = mRootView.findViewById(R.id.rv_channel_feed);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        feed.setLayoutManager(layoutManager);
        adapter = new ForumPlateTopDelegateAdapter(mContext, feed.getRecycledViewPool(), layoutManager);
        feed.setAdapter(adapter);
        // Paired with unregister in onDestroyView. The bus delivers events to the onEvent methods
        // below.
        MyApplication.getBus().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(LoginEvent event) {
        // Reloads only after the first lazy load has run.
        if (lazyLoaded) {
            onLazyLoad();
        }
    }

    public void onEvent(LoginOutEvent event) {
        if (lazyLoaded) {
            onLazyLoad();
        }
    }

    /**
     * The channel's id: the module's "cid", else the "channel_id" it was made with.
     */
    public int getChannelId() {
        Bundle args = getArguments();
        if (args == null) {
            return 0;
        }
        // cid arrives as a string and is parsed, so "12" gives 12 and a non-numeric cid throws
        // NumberFormatException. With neither key present, getInt gives 0.
        return args.getString("cid") != null ? Integer.parseInt(args.getString("cid")) : args.getInt("channel_id");
    }

    @Override
    public void onLazyLoad() {
        mLoadingView.showLoading(false);
        ApiClient.getInstance().create(HomeChannelApi.class).getChannel(String.valueOf(getChannelId()), null, null)
                .enqueue(new HttpCallback<BaseEntity<ChannelModuleEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ChannelModuleEntity> response) {
                        // The reply can arrive after the fragment is detached, so the views are
                        // touched only while it is added.
                        if (isAdded() && response.getData() != null) {
                            showChannel(response.getData());
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ChannelModuleEntity>> call, Throwable t, int httpCode) {
                        failed(httpCode);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ChannelModuleEntity> response, int ret) {
                        failed(ret);
                    }
                });
    }

    /**
     * Ignored once detached. The failed view's click reruns the whole load.
     */
    private void failed(int code) {
        if (!isAdded()) {
            return;
        }
        mLoadingView.showFailed(false, code);
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLazyLoad();
            }
        });
    }

    public void showChannel(ChannelModuleEntity channel) {
        ChannelModuleEntity.ExtBean ext = channel.getExt();
        List<ColumnEditEntity> tabs = ext == null ? null : ext.getTabs();
        // The title is updated only when ext is present.
        if (ext != null) {
            setTitleText(tvTabTitle, ext.getTitle());
        }
        mLoadingView.dismissLoadingView();
        if (tabs != null && !tabs.isEmpty()) {
            tabsView.setVisibility(View.VISIBLE);
            // Clears the previous load's tabs so a reload does not duplicate them.
            tabsView.removeAllViews();
            for (final ColumnEditEntity tab : tabs) {
                TextView view = new TextView(mContext);
                view.setText(tab.getTitle());
                view.setGravity(Gravity.CENTER);
                view.setTag(tab);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTab(tab);
                    }
                });
                // Width 0 with weight 1 splits the row equally, so with 4 tabs each takes a
                // quarter.
                tabsView.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            // The first tab is picked on every load. Returning here leaves the feed adapter
            // untouched in tab mode.
            showTab(tabs.get(0));
            return;
        }
        tabsView.setVisibility(View.GONE);
        // A column left from an earlier tab-mode load would cover the feed, so it is removed.
        android.support.v4.app.Fragment column = getChildFragmentManager().findFragmentById(R.id.fl_channel_content);
        if (column != null) {
            getChildFragmentManager().beginTransaction().remove(column).commitAllowingStateLoss();
        }
        // Clearing before addData makes a reload replace the feed instead of appending to it.
        adapter.cleanData();
        if (channel.getFeed() == null || channel.getFeed().isEmpty()) {
            mLoadingView.showEmpty(false);
        } else {
            adapter.addData(channel.getFeed());
        }
    }

    /**
     * Shows the column of tab (its HomeTopicFragment) under the tabs, the tab marked as picked.
     */
    public void showTab(ColumnEditEntity tab) {
        for (int i = 0; i < tabsView.getChildCount(); i++) {
            TextView view = (TextView) tabsView.getChildAt(i);
            // The tag is the same object passed to the listener, so a reference comparison marks
            // exactly one tab.
            view.setSelected(view.getTag() == tab);
            view.setTextColor(getResources().getColor(view.isSelected() ? R.color.color_333333 : R.color.color_999999));
        }
        // A new HomeTopicFragment replaces the current one on each pick. Committing with state
        // loss allowed lets this run after the state is saved, at the risk of the change not being
        // restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_channel_content, HomeTopicFragment.newInstance(tab.getId(), getChannelId(), true, null)).commitAllowingStateLoss();
    }
}
