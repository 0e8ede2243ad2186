/*
 * Fetches visitors one page at a time with a cursor of page number plus the last visitor's user
 * id, and shows them in DatingFootprintAdapter. init builds the list and hands the adapter a
 * Handler. Each message the adapter sends through it calls load again. load shows the footer
 * state, requests the page, and on success replaces or extends the list and moves the cursor
 * forward.
 */
package com.evvilia.activity.activity.My;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import androidx.appcompat.widget.Toolbar;

import com.evvilia.activity.R;
import com.evvilia.activity.entity.MeetRecordListEntity;
import com.evvilia.activity.entity.pai.PaiFriendMeetEntity;
import com.evvilia.activity.fragment.adapter.DatingFootprintAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.MeetApi;
import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * Who visited the user's dating page (meet/view), the latest first, twenty a page after the last
 * visitor shown, in DatingFootprintAdapter; type "1" shows how often and when each came. The
 * footer's load more (1104) and load again (1106) load the next page.
 */
public class DatingFootprintActivity extends BaseActivity {

    public String type;
    public DatingFootprintAdapter adapter;
    /**
     * Next page to ask for. On page 1 the answer replaces the list rather than adding to it.
     */
    public int page = 1;
    /**
     * User id of the last visitor shown, 0 before the first answer. It is sent with the page so
     * the server continues after it.
     */
    public int lastUserId;

    @Override
    public void init(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.activity_wallet_records);
        setBaseBackToolbar((Toolbar) findViewById(R.id.tool_bar), "谁看过我");
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // A null or any other type value gives mode 0. Only "1" gives mode 1.
        adapter = new DatingFootprintAdapter(this, "1".equals(type) ? 1 : 0, new Handler(msg -> {
            load();
            return true;
        }));
        list.setAdapter(adapter);
        load();
    }

    public void load() {
        adapter.setFooterState(1103);
        ApiClient.getInstance().create(MeetApi.class).meetView(page, lastUserId).enqueue(new HttpCallback<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>>() {
            @Override
            public void onSuc(BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData> entity) {
                List<MeetRecordListEntity> visitors = entity.getData().getList();
                if (page == 1) {
                    // Handed a copy of the visitors, so later changes inside the adapter do not
                    // touch the answer's list.
                    adapter.setData(new ArrayList<>(visitors));
                    if (visitors.isEmpty()) {
                        mLoadingView.showEmpty("还没有人看过你", false);
                    }
                } else {
                    adapter.addData(visitors);
                }
                // The cursor moves only when the page had visitors, so an empty answer leaves page
                // and lastUserId as they were.
                if (!visitors.isEmpty()) {
                    page++;
                    lastUserId = Integer.parseInt(visitors.get(visitors.size() - 1).getUser().getData().getUser_id());
                }
                // A full page of 20 sets load more (1104). Fewer than 20, for example 7, sets
                // 1105.
                adapter.setFooterState(visitors.size() < 20 ? 1105 : 1104);
            }

            @Override
            public void onFail(Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> call, Throwable t, int httpCode) {
                // page and lastUserId are unchanged, so load again repeats the same request.
                adapter.setFooterState(1106);
            }

            @Override
            public void onOtherRet(BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData> response, int ret) {
                adapter.setFooterState(1106);
            }
        });
    }
}
