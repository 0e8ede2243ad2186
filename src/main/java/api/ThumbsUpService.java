package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Liking forum threads. */
public interface ThumbsUpService {

    /** isLike 1 likes, 0 unlikes thread targetId of author touid; type 3 a thread. */
    @FormUrlEncoded
    @POST("forum/thumbs-up")
    Call<BaseEntity<ThumbsUpEntity>> thumbsUp(@Field("is_like") int isLike, @Field("touid") String touid,
            @Field("target_id") String targetId, @Field("title") String title, @Field("type") int type);
}
