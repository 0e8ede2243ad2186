package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.entity.forum.ReplyResultEntity;
import com.qianfanyun.base.entity.forum.TaskReplyInfo;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Forum calls. The int keys are always sent; a null fid or cursor is left out.
 */
public interface ForumService {

    /**
     * 版块首页：头部模块、筛选、分类与标签
     *
     * @param page   页码
     * @param typeid 分类ID，0 为全部
     * @param fid    版块ID
     * @param tab_id 标签ID，0 为默认标签
     * @param sortid 排序方式
     * @param cursor 分页游标，首页为 null
     */
    @GET("forum/plate")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getForumPlate(
            @Query("page") int page,
            @Query("typeid") int typeid,
            @Query("fid") String fid,
            @Query("tab_id") int tab_id,
            @Query("sortid") int sortid,
            @Query("cursor") String cursor
    );

    /**
     * 帖子详情：帖子页面（HTML）与其参数
     *
     * @param headers    请求头（screen-width：屏幕宽度，像素）
     * @param tid        帖子ID
     * @param page       回复页码
     * @param filterType 回复筛选类型，0 为全部
     * @param showHost   1 只看楼主
     * @param sort       回复排序方式
     * @param fromOut    1 外部打开
     * @param pid        定位到的回复ID，"0" 为不定位
     * @param reverse    1 倒序
     */
    @GET("forum/post-detail")
    Call<BaseEntity<PostData>> getPostDetail(
            @HeaderMap Map<String, String> headers,
            @Query("tid") String tid,
            @Query("page") int page,
            @Query("filter_type") int filterType,
            @Query("show_host") int showHost,
            @Query("sort") int sort,
            @Query("from_out") int fromOut,
            @Query("pid") String pid,
            @Query("reverse") int reverse
    );

    /**
     * 收藏/取消收藏帖子
     *
     * @param tid       帖子ID
     * @param isCollect 1 收藏，0 取消收藏
     */
    @FormUrlEncoded
    @POST("forum/collect")
    Call<BaseEntity<Void>> collect(@Field("tid") int tid, @Field("is_collect") int isCollect);

    /**
     * 点赞/取消点赞
     *
     * @param isLike   1 点赞，0 取消
     * @param touid    作者ID
     * @param targetId 帖子ID
     * @param title    帖子标题
     * @param type     点赞对象类型，3 为帖子
     */
    @FormUrlEncoded
    @POST("forum/thumbs-up")
    Call<BaseEntity<ThumbsUpEntity>> thumbsUp(@Field("is_like") int isLike, @Field("touid") String touid,
            @Field("target_id") String targetId, @Field("title") String title, @Field("type") int type);

    /**
     * 能否匿名回复（fid、tid）
     */
    @GET("forum/check-anonymous")
    Call<BaseEntity<CheckAnonymous>> checkAnonymous(@QueryMap Map<String, Object> params);

    /**
     * 帖子的回帖奖励任务
     *
     * @param tid 帖子ID
     */
    @GET("forum/reply-task")
    Call<BaseEntity<TaskReplyInfo>> getReplyTaskInfo(@Query("tid") int tid);

    /**
     * 回复帖子（tid、fid、pid 回复的楼层，"0" 为回复楼主、content、is_anonymous）
     */
    @FormUrlEncoded
    @POST("forum/reply")
    Call<BaseEntity<ReplyResultEntity>> reply(@FieldMap Map<String, Object> params);

    /**
     * 删除帖子（作者或管理员）
     */
    @FormUrlEncoded
    @POST("forum/delete-thread")
    Call<BaseEntity<Void>> deleteThread(@Field("tid") String tid, @Field("fid") String fid);

    /**
     * 关注/取消关注版块
     *
     * @param follow 1 关注，0 取消
     */
    @FormUrlEncoded
    @POST("forum/follow")
    Call<BaseEntity<Void>> followForum(@Field("fid") String fid, @Field("follow") int follow);
}
