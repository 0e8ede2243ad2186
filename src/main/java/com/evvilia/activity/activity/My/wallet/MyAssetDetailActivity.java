/*
 * Plugs one asset type into WalletRecordsActivity. The type comes from the launching intent and
 * chooses both the screen title and the records request. Each loaded page is handed to a
 * MyAssetBalanceAdapter. createAdapter must run before showPage or setFooterState, because both
 * use the adapter field it sets.
 */
package com.evvilia.activity.activity.My.wallet;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.entity.my.MyAssetBalanceEntity;
import com.evvilia.activity.fragment.adapter.MyAssetBalanceAdapter;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.WalletApi;
import network.ApiClient;
import retrofit2.Call;

/**
 * The records of one of the wallet's assets: the balance (type 0), the reward money (type 1) or
 * the site's coins (type 2), newest first, page by page.
 */
public class MyAssetDetailActivity extends WalletRecordsActivity<MyAssetBalanceEntity.MyAssetBalanceData> {
    /**
     * These are the values of the "type" extra, and the type is passed unchanged to the records
     * request.
     */
    public static final int TYPE_BALANCE = 0;
    public static final int TYPE_REWARD = 1;
    public static final int TYPE_GOLD = 2;

    public MyAssetBalanceAdapter adapter;

    /**
     * @param goldName the site's name for its coins, used in the title of type 2
     */
    public static void navToActivity(Context context, int type, String goldName) {
        Intent intent = new Intent(context, MyAssetDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("gold_name", goldName);
        context.startActivity(intent);
    }

    public int getType() {
        // When the extra is missing, the type falls back to the balance.
        return getIntent().getIntExtra("type", TYPE_BALANCE);
    }

    @Override
    public String getScreenTitle() {
        switch (getType()) {
            case TYPE_REWARD:
                return "奖励金明细";
            case TYPE_GOLD:
                // Example: a gold name of "金币" gives the title "金币明细". With no name the title is
                // just "明细".
                String goldName = getIntent().getStringExtra("gold_name");
                return (goldName == null ? "" : goldName) + "明细";
            // Any type other than 1 or 2, including a missing extra, gets the balance title.
            default:
                return "余额明细";
        }
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        adapter = new MyAssetBalanceAdapter(this, handler);
        return adapter;
    }

    @Override
    public Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> requestPage(int page) {
        return ApiClient.getInstance().create(WalletApi.class).getAssetRecords(getType(), page);
    }

    @Override
    public void showPage(List<MyAssetBalanceEntity.MyAssetBalanceData> records, boolean first) {
        // When first is true, the shown rows are replaced by this page. Otherwise the page is
        // appended after the rows already shown.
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
