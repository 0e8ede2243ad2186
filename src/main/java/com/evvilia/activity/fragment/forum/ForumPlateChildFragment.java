/*
 * Shows one tab's forum feed in a RecyclerView and pages through it. newInstance packs the ids
 * into arguments, and onCreate copies them into fields that every request then sends. onCreateView
 * builds the list with a scroll listener that calls load at the end. onViewCreated subscribes to
 * the bus and loads page 1, and onDestroyView unsubscribes and drops the view. The fields page,
 * loading and noMore are shared by the scroll listener, the event handlers and the request
 * callback, and together they decide whether another request is sent.
 */
package com.evvilia.activity.fragment.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.activity.infoflowmodule.delegateadapter.ForumPlateTopDelegateAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

import api.ForumService;
import callback.HttpCallback;
import event.ForumRefreshEvent;
import event.ForumSortSelectedEvent;
import event.RefreshCompleteEvent;
import event.TypeSelectedEvent;
import network.ApiClient;

/**
 * One tab page of a forum plate: the tab's feed (forum/plate with the tab's id), loaded a page at
 * a time as the list is scrolled to its end. It reloads from the first page on the plate's pull
 * to refresh for its tab (then posts RefreshCompleteEvent), on a picked theme type, and on a sort
 * order picked for its page index.
 */
public class ForumPlateChildFragment extends Fragment {

    public String fid;
    public int typeId;
    public int tabId;
    public int sortId;
    public int index;

    /**
     * Next page to request; it rises only after a non-empty page has been added.
     */
    public int page = 1;
    /**
     * True from the moment a request is sent until its onAfter, which keeps the scroll listener
     * from starting a second request.
     */
    public boolean loading;
    /**
     * Set by an empty or missing feed, and cleared by each reload from page 1.
     */
    public boolean noMore;

    public RecyclerView recyclerView;
    public VirtualLayoutManager layoutManager;
    public ForumPlateTopDelegateAdapter adapter;
    public final ForumService forumApi = ApiClient.getInstance().create(ForumService.class);

    public static ForumPlateChildFragment newInstance(String fid, int typeId, int tabId, int sortId, int index) {
        Bundle args = new Bundle();
        args.putString("fid", fid);
        args.putInt("typeid", typeId);
        args.putInt("tab_id", tabId);
        args.putInt("sortid", sortId);
        args.putInt("index", index);
        ForumPlateChildFragment fragment = new ForumPlateChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are used without a null check, so the fragment has to be made through
        // newInstance.
        Bundle args = getArguments();
        fid = args.getString("fid");
        typeId = args.getInt("typeid");
        tabId = args.getInt("tab_id");
        sortId = args.getInt("sortid");
        index = args.getInt("index");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getActivity());
        layoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ForumPlateTopDelegateAdapter(getActivity(), recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(android.support.v7.widget.RecyclerView view, int dx, int dy) {
                // Fires only while scrolling down with the last item in view: with 20 items, a
                // last visible position of 19 starts a load.
                if (dy > 0 && !loading && !noMore
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(false);
                }
            }
        });
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded so that a fragment already on the bus is not registered a second time.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        refresh();
    }

    @Override
    public void onDestroyView() {
        MyApplication.getBus().unregister(this);
        recyclerView = null;
        // With adapter null, a reply that arrives after the view is gone returns at its first
        // check.
        adapter = null;
        super.onDestroyView();
    }

    /**
     * Loads the feed again from its first page.
     */
    public void refresh() {
        page = 1;
        noMore = false;
        load(false);
    }

    /**
     * Loads the next page (page 1 replaces the list). notifyRefreshed posts RefreshCompleteEvent
     * when the load ends, however it ends.
     */
    public void load(final boolean notifyRefreshed) {
        loading = true;
        // The page this request is for, kept so onSuc can tell whether a reload has started since.
        final int requested = page;
        forumApi.getForumPlate(requested, typeId, fid, tabId, sortId, null).enqueue(
                new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        // Drops stale replies: if page 3 is in flight and a refresh sets page back
                        // to 1, the page 3 reply finds requested != page and is ignored.
                        if (adapter == null || requested != page) {
                            return;
                        }
                        List<ModuleItemEntity> feed = response.getData() == null ? null : response.getData().getFeed();
                        // Page 1 replaces the list, so the old items are cleared before the new
                        // ones are added.
                        if (requested == 1) {
                            adapter.cleanData();
                        }
                        if (feed == null || feed.isEmpty()) {
                            noMore = true;
                        } else {
                            adapter.addData(feed);
                            page++;
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Cleared here and not in onSuc, so after a failed request the next scroll
                        // to the end asks for the same page again.
                        loading = false;
                        if (notifyRefreshed) {
                            MyApplication.getBus().post(new RefreshCompleteEvent());
                        }
                    }
                });
    }

    @SuppressWarnings("unused")
    public void onEvent(ForumRefreshEvent event) {
        // Matched by tabId, while a sort choice is matched by index; a type choice reaches every
        // tab.
        if (event.getTabId() == tabId) {
            page = 1;
            noMore = false;
            load(true);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(TypeSelectedEvent event) {
        // No tab check here: each tab on the bus takes the new type and reloads.
        typeId = event.getTypeId();
        refresh();
    }

    @SuppressWarnings("unused")
    public void onEvent(ForumSortSelectedEvent event) {
        if (event.getTabIndex() == index) {
            sortId = event.getSortId();
            refresh();
        }
    }
}
