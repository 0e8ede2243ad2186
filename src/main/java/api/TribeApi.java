package api;

import com.evvilia.activity.entity.MyTribeStatusEntity;
import com.evvilia.activity.entity.ZhiBuResponseEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Go by the wire keys, not the Java names. getTribeDetail sends siteId as side_id. getSubjectList
 * sends type as tribe_id, name as cate_id, page as me and page2 as page. In getTribeHomeRec, page
 * and cursor are Strings, so a null value is omitted, whereas getZhiBuRank's int page and perPage
 * are always sent.
 */
public interface TribeApi {

    /**
     * 3.部落详情
     *
     * @param siteId
     */
    @GET("tribe/view")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTribeDetail(
            @Query("side_id") String siteId
    );

    /**
     * 7.活动报名用户列表
     *
     * @param id
     * @param page
     */
    @GET("tribe/activity-user-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getSignUser(
            @Query("activity_id") String id,
            @Query("page") int page
    );

    /**
     * 9.部落首页推荐列表
     *
     * @param tribe_id
     * @param subject_id
     * @param page
     * @param cursor
     */
    @GET("tribe/index")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTribeHomeRec(
            @Query("tribe_id") int tribe_id,
            @Query("subject_id") String subject_id,
            @Query("page") String page,
            @Query("cursor") String cursor
    );

    /**
     * 10.部落排行榜
     *
     * @param name
     * @param page
     * @param perPage
     */
    @GET("tribe/rank")
    Call<BaseEntity<ZhiBuResponseEntity>> getZhiBuRank(
            @Query("name") String name,
            @Query("page") int page,
            @Query("perPage") int perPage
    );

    /**
     * 11.申请部落状态
     *
     */
    @GET("tribe/my-tribe-status")
    Call<BaseEntity<MyTribeStatusEntity>> getTribeStatus(
    );

    /**
     * 17.获取活动列表信息
     *
     * @param type 部落ID
     * @param name 分类ID
     * @param page me
     * @param page2 页码
     */
    @GET("home/activities")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getSubjectList(
            @Query("tribe_id") String type,
            @Query("cate_id") String name,
            @Query("me") String page,
            @Query("page") String page2
    );
}
