package com.evvilia.activity.api;

import com.evvilia.activity.callback.ResponseCallback;
import com.evvilia.activity.entity.reward.RewardListEntity;

import network.ApiClient;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The paged list requests of the list dialogs, each answered through a ResponseCallback.
 */
public class ListLoader<T> {

    public interface Service {
        /** 第 page 页打赏（每页 10 条，新的在前）：type 1 帖子、2 评论，id 其主键；分 cash 与 gold 两组 */
        @GET("reward/list")
        Call<RewardListEntity> rewardList(@Query("id") int id, @Query("type") int type, @Query("page") int page);
    }

    public void loadRewardList(int id, int type, int page, ResponseCallback<RewardListEntity> callback) {
        DataRequest.send(ApiClient.getInstance().create(Service.class).rewardList(id, type, page), callback);
    }
}
