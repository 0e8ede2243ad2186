package api;

import com.evvilia.activity.entity.forum.RankInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.reward.RewardInfoEntity;
import com.qianfanyun.base.entity.reward.RewardResultEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * gold is a float and is sent as its string form, e.g. 1.5f becomes "1.5" and 2f becomes "2.0".
 * targetid is an int here, while getRewardList takes its id as a String. Both use 1 for a post and
 * 2 for a comment.
 */
public interface RewardApi {
    /**
     * 14.打赏
     * @param rewardtype 打赏类型
     * @param targetid 打赏目标内容ID,例如帖子ID
     * @param targettype 打赏目标类型1-帖子,2-评论/回复
     * @param targetlink 打赏目标链接
     * @param targetsource 打赏目标模板:1-社区
     * @param touid 被打赏用户ID
     * @param gold 打赏数量
     * @param desc 打赏描述
     */
    @FormUrlEncoded
    @POST("reward/reward")
    Call<BaseEntity<RewardResultEntity>> reward(
            @Field("rewardtype") int rewardtype,
            @Field("targetid") int targetid,
            @Field("targettype") int targettype,
            @Field("targetlink") String targetlink,
            @Field("targetsource") int targetsource,
            @Field("touid") int touid,
            @Field("gold") float gold,
            @Field("desc") String desc
    );

    /**
     * 19.获取帖子/评论打赏记录
     * @param type 1帖子，2评论
     * @param id 帖子：关联主键id，评论：关联主键id
     * @param page 页码
     */
    @GET("reward/reward-list")
    Call<BaseEntity<RankInfoEntity>> getRewardList(
            @Query("type") int type,
            @Query("id") String id,
            @Query("page") int page
    );

    /**
     * 21.获取打赏用户详情
     * @param uid 用户ID
     */
    @GET("reward/user-info")
    Call<BaseEntity<RewardInfoEntity>> getUserInfo(
            @Query("uid") int uid
    );
}
