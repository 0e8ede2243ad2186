package api;

import com.evvilia.activity.entity.forum.RankInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Rankings of a live room. */
public interface RankApi {

    /** One page (from 1) of room id's ranking of a kind (6: popularity contributors). */
    @GET("live/rank-list")
    Call<BaseEntity<RankInfoEntity>> getRankList(@Query("id") int id, @Query("type") int type, @Query("page") int page);
}
