package com.evvilia.activity.fragment.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evvilia.activity.R;
import com.evvilia.activity.entity.MeetRecordListUserEntity;
import com.evvilia.activity.entity.my.MyMeetEntity;
import com.evvilia.activity.fragment.adapter.MyMeetFragmentAdapter;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.MeetApi;
import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * One page of 我的邂逅: the users of one like relation (type 0 who like me, 1 whom I like, 2 both,
 * 3 special remind) within the like-time filter; pull to refresh, the next page on scrolling to
 * the end. Each time the page shows, the listener hears its type.
 */
public class MyMeetFragment extends BaseLazyFragment {

    public interface TypeChangeListener {
        void onTypeChanged(int type);
    }

    public TypeChangeListener listener;
    public int type;
    /**
     * Days back a like may be (0: all).
     */
    public int filter;
    public int page = 1;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public MyMeetFragmentAdapter adapter;

    public static MyMeetFragment newInstance(Bundle args, TypeChangeListener listener) {
        MyMeetFragment fragment = new MyMeetFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_like_me;
    }

    @Override
    public void initData() {
        type = getArguments().getInt("type");
        swipeRefreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        // The footer's retry (message 1106) loads the page again.
        adapter = new MyMeetFragmentAdapter(mContext, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                load();
                return true;
            }
        }), type);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.footerState == 1104
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    load();
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        onUserVisible();
        refresh();
    }

    @Override
    public void onUserVisible() {
        if (listener != null) {
            listener.onTypeChanged(type);
        }
    }

    /**
     * Shows only the users liked within the last filter days (0: all), from the first page.
     */
    public void applyFilter(int filter) {
        this.filter = filter;
        if (adapter != null) {
            refresh();
        }
    }

    private void refresh() {
        page = 1;
        load();
    }

    private void load() {
        final int requestPage = page;
        adapter.setFooterState(1103);
        ApiClient.getInstance().create(MeetApi.class).myMeet(type, filter, requestPage).enqueue(new HttpCallback<BaseEntity<MyMeetEntity>>() {
            @Override
            public void onSuc(BaseEntity<MyMeetEntity> response) {
                MyMeetEntity data = response.getData();
                List<MeetRecordListUserEntity> list = data == null || data.getList() == null
                        ? new ArrayList<MeetRecordListUserEntity>() : data.getList();
                if (requestPage == 1) {
                    adapter.setDataWithType(list, data == null ? 0 : data.getList_type());
                } else {
                    adapter.addData(list);
                }
                page = requestPage + 1;
                adapter.setFooterState(list.isEmpty() ? 1105 : 1104);
            }

            @Override
            public void onFail(Call<BaseEntity<MyMeetEntity>> call, Throwable t, int httpCode) {
                adapter.setFooterState(1106);
            }

            @Override
            public void onOtherRet(BaseEntity<MyMeetEntity> response, int ret) {
                adapter.setFooterState(1106);
            }

            @Override
            public void onAfter() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
