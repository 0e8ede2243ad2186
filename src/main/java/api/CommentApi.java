package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.PaiCommentEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Comments of posts. */
public interface CommentApi {

    /** One page (from 1) of the comments on post tid, oldest first. */
    @GET("comment/list")
    Call<BaseEntity<List<PaiCommentEntity>>> getCommentList(@Query("tid") int tid, @Query("page") int page);
}
