/*
 * Loads the data for sid from the server and shows it in a vertical list. init copies six intent
 * extras into fields and uses the shared wallet-records layout for the toolbar and list. It wires
 * a VirtualLayoutManager to ForumPlateTopDelegateAdapter and then calls load. load shows the
 * loading view and calls getTribeDetail(sid). On success it sets the title and the feed; both
 * failure callbacks go through failed, whose tap handler calls load again, so retries repeat the
 * whole cycle.
 */
package com.evvilia.activity.activity.Forum;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.infoflowmodule.delegateadapter.ForumPlateTopDelegateAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import api.TribeApi;
import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * A classified-info post (sid) at the reply reply_id; isFromChat when opened from a chat (scenario). It loads
 * the tribe sid (tribe/view) and shows its name and its feed (a row opens its post); a failed call shows the
 * load-failed view, whose tap asks again.
 */
public class SidePostActivity extends BaseActivity {

    /**
     * Sent as-is to getTribeDetail on every load; null when the intent has no "sid".
     */
    public String sid;
    public String reply_id;
    public String scenario;
    public boolean isFromChat;
    public String pagettitle;
    public String toComment;
    public Toolbar toolbar;
    public ForumPlateTopDelegateAdapter adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        sid = getIntent().getStringExtra("sid");
        reply_id = getIntent().getStringExtra("reply_id");
        scenario = getIntent().getStringExtra("scenario");
        isFromChat = getIntent().getBooleanExtra("isFromChat", false);
        pagettitle = getIntent().getStringExtra("pagettitle");
        toComment = getIntent().getStringExtra("toComment");
        setContentView(R.layout.activity_wallet_records);
        toolbar = findViewById(R.id.tool_bar);
        // pagettitle is only the title shown until a successful load replaces it with the forum's
        // name.
        setBaseBackToolbar(toolbar, pagettitle);
        RecyclerView feed = findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        feed.setLayoutManager(layoutManager);
        // The adapter is given the list's recycled view pool and the same layout manager set on
        // the list, so its delegate adapters share them.
        adapter = new ForumPlateTopDelegateAdapter(this, feed.getRecycledViewPool(), layoutManager);
        feed.setAdapter(adapter);
        load();
    }

    public void load() {
        // Shown on the first call and again on each retry from the failed view.
        mLoadingView.showLoading(false);
        ApiClient.getInstance().create(TribeApi.class).getTribeDetail(sid).enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                // Replaces the intent's title with the name from the response's ext data.
                toolbar.setTitle(response.getData().getExt().getForum().getName());
                adapter.setData(response.getData().getFeed());
                // The loading view is dismissed only after the feed is handed to the adapter.
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                // Transport failures pass the HTTP code to failed.
                failed(httpCode);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                // A response with a non-success ret passes that ret to the same failed view.
                failed(ret);
            }
        });
    }

    public void failed(int code) {
        mLoadingView.showFailed(code);
        // The listener is set again on each failure; tapping it calls load, which shows the
        // loading view and repeats the request.
        mLoadingView.setOnFailedClickListener(v -> load());
    }
}
