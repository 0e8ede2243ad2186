package service;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PrivateStatusEntity;
import com.qianfanyun.base.entity.user.UserInfoEntity;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * User calls made as rxjava chains (see RxResultTransformer, BaseObserver).
 */
public interface UserService {

    /**
     * 当前登录用户信息（含登录状态 login_status）
     *
     * @param token 登录令牌
     */
    @GET("user/user-info")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo(@Query("token") String token);

    /**
     * 关注/取消关注用户
     *
     * @param uid    被关注用户ID
     * @param follow 1 关注，0 取消关注
     */
    @FormUrlEncoded
    @POST("user/follow")
    Call<BaseEntity<String>> followUser(@Field("uid") String uid, @Field("follow") int follow);

    /**
     * The account's privacy facts, with the account-cancellation agreement.
     */
    @GET("user/private-status")
    Call<BaseEntity<PrivateStatusEntity.Data>> getPrivateStatus();
}
