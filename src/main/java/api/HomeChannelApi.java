/*
 * Declares the Retrofit GETs for the home page's top channel data and for switching tabs. Both
 * return ChannelModuleEntity wrapped in BaseEntity, and every argument is sent as a query
 * parameter.
 */
package api;

import com.evvilia.activity.entity.ChannelModuleEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit drops the String city and area_code values from the URL when they are null, while the
 * int ids, page and cursor of getTabData are always sent.
 */
public interface HomeChannelApi {

    /**
     * 首页顶部导航栏
     */
    @GET("home/channel")
    Call<BaseEntity<ChannelModuleEntity>> getChannel(@Query("cid") String cid,
                                                     @Query("city") String city,
                                                     @Query("area_code") String area_code);

    /**
     * 顶部切换
     */
    @GET("home/tab-data")
    Call<BaseEntity<ChannelModuleEntity>> getTabData(@Query("tab_id") int tab_id,
                                                     @Query("channel_id") int channel_id,
                                                     @Query("page") int page,
                                                     @Query("cursor") int cursor,
                                                     @Query("city") String city,
                                                     @Query("area_code") String area_code);
}
