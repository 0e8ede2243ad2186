package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Liking pai posts (and their replies). */
public interface ContentLikeService {

    /** Toggles the current user's like of content id (isReply 1: id is a reply); type 1 a pai post. */
    @FormUrlEncoded
    @POST("pai/like")
    Call<BaseEntity<Void>> likeContent(@Field("id") String id, @Field("is_reply") int isReply, @Field("type") int type);
}
