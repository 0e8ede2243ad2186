package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Following users. */
public interface FollowService {

    /** The current user follows (follow 1) or unfollows (0) user uid. */
    @FormUrlEncoded
    @POST("user/follow")
    Call<BaseEntity<String>> follow(@Field("uid") String uid, @Field("follow") int follow);
}
