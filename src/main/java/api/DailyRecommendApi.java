/*
 * Declares one Retrofit GET that returns the page of HomeHotEntity items named by the page query
 * parameter, wrapped in BaseEntity.
 */
package api;

import com.evvilia.activity.entity.home.HomeHotEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DailyRecommendApi {

    /**
     * 动态模块tab1获取推荐列表
     *
     * @param page
     */
    @GET("message/daily-recommend")
    Call<BaseEntity<List<HomeHotEntity>>> getDailyRecommend(@Query("page") int page);

}
