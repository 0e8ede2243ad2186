/*
 * Declares the Retrofit endpoints for the meet feature: choosing users, greetings, browsing and
 * recommending profiles, notices, like lists and deleting records. Each method returns an
 * unexecuted Call. Every method except likeList wraps its payload in BaseEntity, while likeList
 * parses the response directly into MyLikeEntity.
 */
package api;

import com.evvilia.activity.entity.NoticeEntity;
import com.evvilia.activity.entity.my.MyLikeEntity;
import com.evvilia.activity.entity.pai.PaiFriendChooseEntity;
import com.evvilia.activity.entity.pai.PaiFriendMeetEntity;
import com.evvilia.activity.entity.pai.PaiFriendRecommendAdEntity;
import com.evvilia.activity.entity.pai.PaiFriendRecommendEntity;
import com.evvilia.activity.entity.pai.PaiHiEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MeetApi {
    /**
     * Sends a form-encoded POST; all four arguments are primitive ints, so every field is always
     * sent, even when it is zero.
     */
    @FormUrlEncoded
    @POST("meet/choice")
    Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> choiceV2(@Field("user_id") int user_id, @Field("type") int type, @Field("times") int times, @Field("position") int position);

    @GET("meet/hi-list")
    Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> hiList(@Query("uid") int uid);

    @POST("meet/say-hi")
    Call<BaseEntity<PaiChatEntity.PaiChatData>> sayhi(@Query("uid") int uid, @Query("notifytext_id") int notifytextId,@Query("type") int type);

    /**
     * Sends last_user_id alongside page, while meetViewAgain below uses its own path with only
     * page and returns the same PaiFriendMeetData type.
     */
    @GET("meet/view")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> meetView(@Query("page") int page, @Query("last_user_id") int last_user_id);
    @GET("meet/view-again")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> meetViewAgain(@Query("page") int page);

    @GET("meet/list")
    Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> recommendFriend(@Query("page") int page, @Query("gender") int gender,@Query("is_recommend")int is_recommend);

    @GET("meet/recommend-ad")
    Call<BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>>> recommendFriendAd();

    /**
     * Takes coordinates as strings, so callers choose their format, and Retrofit leaves a null
     * value out of the URL.
     */
    @GET("meet/notice")
    Call<BaseEntity<NoticeEntity.NoticeEntityData>> noticelist(@Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * A page of a like list: type 0 who like me, 1 whom I like, 2 both.
     */
    @GET("meet/like-list")
    Call<MyLikeEntity> likeList(@Query("type") int type, @Query("page") int page);

    @FormUrlEncoded
    @POST("meet/record-delete")
    Call<BaseEntity<Void>> deleteMeetRecord(@Field("mureid") int mureid);
}
