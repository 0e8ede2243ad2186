/*
 * Declares two Retrofit GET endpoints: one fetches search card content for a numeric module, and
 * the other fetches a game index link for a show_type and history value. Both return unexecuted
 * Calls whose payload is wrapped in BaseEntity.
 */
package api;

import com.evvilia.activity.entity.CloudDataEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CloudConCardEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CloudSearchApi {
    /**
     * 获取搜索卡片内容
     * @param module
     */
    @GET("search/cloud-content")
    Call<BaseEntity<CloudConCardEntity>> getCloudContent(@Query("module") int module);

    /**
     *获取雷鸣云游戏url
     * @param show_type
     * @param history
     */
    @GET("third-part/thunder-game-index-link")
    Call<BaseEntity<CloudDataEntity.DataEntity>> getThunderGameIndexLink(@Query("show_type") int show_type,
                                                                         @Query("history") int history);

}
