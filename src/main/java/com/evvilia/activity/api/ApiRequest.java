package com.evvilia.activity.api;

import com.evvilia.activity.entity.gift.GiftDialogApiEntity;
import com.evvilia.activity.entity.gift.GiftSendApiEntity;
import com.evvilia.activity.net.ApiCallback;

import network.ApiClient;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The gift panel's requests (GiftDialog), each answered through an ApiCallback; T is the answer's
 * type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ApiRequest<T> {

    /**
     * The server calls behind ApiRequest.
     */
    public interface Service {

        /** 礼物面板：可送的礼物（gid、name、cover、gold）与自己的金币（gold） */
        @GET("gift/dialog-list")
        Call<GiftDialogApiEntity> getGiftList();

        /** 送 num 个礼物 gift_id 给 to_uid（type、target_id 送礼的地方，fid 版块）；回答 is_pay、order_id */
        @FormUrlEncoded
        @POST("gift/send")
        Call<GiftSendApiEntity> sendGift(@Field("gift_id") int gid, @Field("num") int num, @Field("type") int type,
                @Field("target_id") int targetId, @Field("to_uid") int toUid, @Field("fid") int fid);
    }

    private static Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public void getGiftList(ApiCallback callback) {
        DataRequest.send(service().getGiftList(), callback);
    }

    public void sendGift(int gid, int num, int type, int targetId, int toUid, int fid, ApiCallback callback) {
        DataRequest.send(service().sendGift(gid, num, type, targetId, toUid, fid), callback);
    }
}
