/*
 * Loads the user's chat groups page by page and shows them as text rows. init sets up the list,
 * covers it with the loading view and calls load(1); each successful page adds its groups to
 * groups and, while pages come back full, load calls itself with the next page number. Only after
 * the last page is the complete list handed to MyApplication and the adapter, which then shows
 * either the empty message or the rows. A failed page leaves earlier pages in groups until the
 * retry that failed sets up clears them and starts again at page 1.
 */
package com.evvilia.activity.activity.Chat;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Chat.adapter.TextRowAdapter;
import com.evvilia.activity.entity.chat.MyGroupEntity.MyGroupList;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.ChatGroupApi;
import callback.HttpCallback;
import network.ApiClient;

/**
 * The chat groups the user is in (chatgroup/my-group, page by page until a short page), kept as
 * MyApplication's group list; a tap opens the group's chat.
 */
public class MyGroupActivity extends BaseActivity {

    /**
     * A page with at least this many groups counts as full, so the next page is requested; a
     * shorter or empty page ends the loading. For example, pages of 20, 20 and 5 groups take three
     * requests and give 45 groups.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Holds the groups of every page loaded so far, in page order. Only the retry in failed
     * empties it, so load(1) must not run again without clearing it first.
     */
    public final List<MyGroupList.MyGroupData> groups = new ArrayList<>();

    public final TextRowAdapter<MyGroupList.MyGroupData> adapter = new TextRowAdapter<MyGroupList.MyGroupData>(this) {
        @Override
        protected CharSequence textOf(MyGroupList.MyGroupData group) {
            return group.name;
        }

        @Override
        protected void onItemClick(MyGroupList.MyGroupData group) {
            // group_id makes ChatActivity a group chat, and nickname and headimagename give it the
            // group's title and avatar up front.
            startActivity(new Intent(MyGroupActivity.this, ChatActivity.class).putExtra("group_id", group.im_group_id)
                    .putExtra("nickname", group.name).putExtra("headimagename", group.cover));
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_group);
        setBaseBackToolbar(findViewById(R.id.tool_bar), getString(R.string.my_group_title));
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        mLoadingView.showLoading(false);
        load(1);
    }

    public void load(final int page) {
        ApiClient.getInstance().create(ChatGroupApi.class).getMyGroup(page).enqueue(new HttpCallback<BaseEntity<MyGroupList>>() {
            @Override
            public void onSuc(BaseEntity<MyGroupList> response) {
                List<MyGroupList.MyGroupData> got = response.getData().list;
                groups.addAll(got);
                // On a full page nothing is shown yet, so the adapter and MyApplication only ever
                // receive the whole set.
                if (got.size() >= PAGE_SIZE) {
                    load(page + 1);
                    return;
                }
                MyApplication.setGroupEntityList(groups);
                adapter.setData(groups);
                if (groups.isEmpty()) {
                    mLoadingView.showEmpty(getString(R.string.my_group_empty), false);
                } else {
                    mLoadingView.dismissLoadingView();
                }
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<MyGroupList>> call, Throwable t, int httpCode) {
                failed(httpCode);
            }

            @Override
            public void onOtherRet(BaseEntity<MyGroupList> response, int ret) {
                failed(ret);
            }
        });
    }

    /**
     * A page failed: the loading view says so, and a tap on it loads the list again.
     */
    public void failed(int code) {
        mLoadingView.showFailed(code);
        // The retry starts over at page 1, so pages already added are dropped first and are not
        // added twice.
        mLoadingView.setOnFailedClickListener(v -> {
            groups.clear();
            mLoadingView.showLoading(false);
            load(1);
        });
    }
}
