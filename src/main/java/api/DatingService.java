package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The dating profile calls.
 */
public interface DatingService {

    /**
     * Sets the current user's dating nickname.
     */
    @FormUrlEncoded
    @POST("dating/nickname")
    Call<BaseEntity<Object>> updateDatingNickname(@Field("nickname") String nickname);
}
