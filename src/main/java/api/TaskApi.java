package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The user's tasks (reward tasks of the task center).
 */
public interface TaskApi {

    /**
     * 完成任务
     *
     * @param type 任务类型：2 关注用户，4 回复帖子
     */
    @FormUrlEncoded
    @POST("task/finish")
    Call<BaseEntity<Void>> finishTask(@Field("type") int type);
}
