/*
 * A screen of reward records built on WalletRecordsActivity. It names the screen, makes the
 * adapter, requests each page from WalletApi.getRewardRecords and hands loaded pages and footer
 * states to that adapter, while the base class decides when to load.
 */
package com.evvilia.activity.activity.My.wallet;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.entity.my.MyRewardBalanceEntity;
import com.evvilia.activity.fragment.adapter.MyRewardBalanceAdapter;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.WalletApi;
import network.ApiClient;
import retrofit2.Call;

/**
 * The rewards the user got for posts and other content, newest first, page by page.
 */
public class MyRewardDetailActivity extends WalletRecordsActivity<MyRewardBalanceEntity.MyRewardBalanceData> {

    public MyRewardBalanceAdapter adapter;

    @Override
    public String getScreenTitle() {
        return "奖励明细";
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The handler lets the footer retry reload the page. init calls this before the first
        // load, so adapter is set before showPage or setFooterState use it.
        adapter = new MyRewardBalanceAdapter(this, handler, 0);
        return adapter;
    }

    @Override
    public Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> requestPage(int page) {
        return ApiClient.getInstance().create(WalletApi.class).getRewardRecords(page);
    }

    @Override
    public void showPage(List<MyRewardBalanceEntity.MyRewardBalanceData> records, boolean first) {
        if (first) {
            adapter.setData(records);
        } else {
            adapter.addData(records);
        }
    }

    @Override
    public void setFooterState(int state) {
        adapter.setFooterState(state);
    }
}
