/*
 * Either forwards to another user's home or pages through dating profiles, depending on the
 * intent. In the forwarding case, init stops after starting PersonHomeActivity. Otherwise it
 * builds a two-column grid and calls load for page 1. The footer state is set to 1103 before each
 * request and to 1104, 1105 or 1106 when the request ends. The scroll listener only calls load
 * again while the state is 1104, and the field page carries the next page number between calls.
 */
package com.evvilia.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import androidx.appcompat.widget.Toolbar;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.evvilia.activity.entity.pai.PaiFriendRecommendEntity;
import com.evvilia.activity.fragment.adapter.JiaoyouFragmentAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

import api.MeetApi;
import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * The dating home (shequ://encounter): the others' dating profiles, ten a page (meet/list), in
 * JiaoyouFragmentAdapter's grid; the next page loads at the list's end or on the footer's retry.
 * Opened for one user (extra "user_id", from a dating list's row), it is that user's home opened
 * at their dating profile (PersonHomeActivity's enter_type "enter_jiayou").
 */
public class DatingHomeActivity extends BaseActivity {

    /**
     * Shared by the scroll listener and the request callbacks, which read and set its footer
     * state.
     */
    public JiaoyouFragmentAdapter adapter;
    /**
     * Next page to request. It only advances after a successful response, so a retry after a
     * failure asks for the same page again.
     */
    public int page = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        // Any non-null "user_id" means forwarding: the activity finishes and returns before any
        // layout is set or request is made.
        String userId = getIntent().getStringExtra("user_id");
        if (userId != null) {
            startActivity(new Intent(this, PersonHomeActivity.class).putExtra("uid", userId).putExtra("enter_type", "enter_jiayou"));
            finish();
            return;
        }
        setContentView(R.layout.activity_wallet_records);
        setBaseBackToolbar((Toolbar) findViewById(R.id.tool_bar), "交友");
        final RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new JiaoyouFragmentAdapter(this);
        // Hooked to the adapter's load-more callback, so the footer can start the next page
        // through the same load as scrolling does.
        adapter.setLoadMoreListener(this::load);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Loads only when scrolling has stopped, the last page was full (state 1104) and
                // the list cannot scroll further down. For example, page 1 returning 10 profiles
                // sets 1104, so reaching the end asks for page 2; returning 7 sets 1105, and
                // scrolling loads nothing more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getFooterState() == 1104 && !view.canScrollVertically(1)) {
                    load();
                }
            }
        });
        load();
    }

    public void load() {
        // Set before the request goes out, so while it is in flight the state is not 1104 and the
        // scroll listener cannot start a second one.
        adapter.setFooterState(1103);
        ApiClient.getInstance().create(MeetApi.class).recommendFriend(page, 0, 0).enqueue(new HttpCallback<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>>() {
            @Override
            public void onSuc(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> entity) {
                ModuleDataEntity.DataEntity data = new ModuleDataEntity.DataEntity();
                data.setFeed(new ArrayList<ModuleItemEntity>());
                // Each profile is wrapped in its own ModuleItemEntity because the adapter takes
                // its rows as a feed of module items.
                for (PaiFriendRecommendEntity.PaiFriendRecommendData profile : entity.getData()) {
                    ModuleItemEntity item = new ModuleItemEntity();
                    item.setData(profile);
                    data.getFeed().add(item);
                }
                // Page 1 replaces whatever the adapter showed; any later page is appended.
                if (page == 1) {
                    adapter.setData(data);
                } else {
                    adapter.addData(data);
                }
                page++;
                // Ten is the page size, so a shorter page means the server has no more: for
                // example, 4 items gives 1105.
                adapter.setFooterState(data.getFeed().size() < 10 ? 1105 : 1104);
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> call, Throwable t, int httpCode) {
                // Both failure paths leave page unchanged and only set state 1106.
                adapter.setFooterState(1106);
            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> response, int ret) {
                adapter.setFooterState(1106);
            }
        });
    }
}
