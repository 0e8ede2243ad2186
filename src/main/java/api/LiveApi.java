package api;

import com.evvilia.activity.entity.live.LiveEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The current user's live: start one (a room with its push address) and end it (its totals). */
public interface LiveApi {

    @FormUrlEncoded
    @POST("live/start")
    Call<BaseEntity<LiveEntity>> startLive(@Field("title") String title);

    @FormUrlEncoded
    @POST("live/end")
    Call<BaseEntity<LiveEntity>> endLive(@Field("id") int id);
}
