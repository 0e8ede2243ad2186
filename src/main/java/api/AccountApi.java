package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The login that switching to a kept account repeats (the same endpoint as UserLoginApi.login).
 */
public interface AccountApi {

    /**
     * 登录：username, password (Base64), encode = 1
     */
    @POST("user/login")
    Call<BaseEntity<UserDataEntity>> login(@Body Map<String, Object> params);

    /**
     * Applies to cancel the logged-in account (the site reviews it).
     */
    @POST("user/apply-delete")
    Call<BaseEntity<String>> applyDeleteAccount();
}
