package service;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.gift.GiftEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's gifts.
 */
public interface GiftApi {

    /**
     * The gifts that can be sent.
     */
    @GET("gift/list")
    Call<BaseEntity<List<GiftEntity>>> getGiftList();

    /**
     * The current user sends gift gift_id to user to_uid, for a target of a kind (type, e.g. 4 a
     * home page) with id target_id.
     */
    @FormUrlEncoded
    @POST("gift/send")
    Call<BaseEntity<String>> sendGift(@Field("gift_id") int giftId, @Field("type") int type, @Field("to_uid") int toUid,
                                      @Field("target_id") int targetId);
}
