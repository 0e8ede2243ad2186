package com.evvilia.activity.activity.pangolin;

import android.os.Bundle;

import com.evvilia.activity.entity.CloudDataEntity;
import com.evvilia.activity.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import api.CloudSearchApi;
import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * Cloud games: the hot ones (show_type), or those played when history is 1. It asks the server for the game
 * service's link (third-part/thunder-game-index-link) and opens it in the in-app web page; a failed call shows
 * the load-failed view, whose tap asks again.
 */
public class CloudGameActivity extends BaseActivity {

    public int history;
    public int show_type;

    @Override
    public void init(Bundle savedInstanceState) {
        history = getIntent().getIntExtra("history", 0);
        show_type = getIntent().getIntExtra("show_type", 0);
        setContentView(mLoadingView);
        load();
    }

    public void load() {
        mLoadingView.showLoading();
        ApiClient.getInstance().create(CloudSearchApi.class).getThunderGameIndexLink(show_type, history)
                .enqueue(new HttpCallback<BaseEntity<CloudDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<CloudDataEntity.DataEntity> response) {
                        SystemWebviewActivity.jump(CloudGameActivity.this, response.getData().getLink());
                        finish();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<CloudDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                        failed(httpCode);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<CloudDataEntity.DataEntity> response, int ret) {
                        failed(ret);
                    }
                });
    }

    public void failed(int code) {
        mLoadingView.showFailed(code);
        mLoadingView.setOnFailedClickListener(v -> load());
    }
}
