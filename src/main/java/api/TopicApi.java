package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The topic column of a channel.
 */
public interface TopicApi {

    /**
     * One page of the topic feed; ext.topic describes the topic.
     */
    @GET("home/topic-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTopicData(@Query("tab_id") int tab_id,
                                                               @Query("channel_id") int channel_id,
                                                               @Query("page") int page,
                                                               @Query("cursor") String cursor,
                                                               @Query("select_name") String select_name,
                                                               @Query("extra_params") String extra_params);
}
