/*
 * Declares two form-encoded POSTs under tbk/: one fetches a link and the other checks
 * authorization. Each takes an int platform and wraps its result in BaseEntity.
 */
package api;

import com.evvilia.activity.entity.WaiMaiAuthorizationEntity;
import com.evvilia.activity.entity.WaiMaiLinkEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TaobaoLinkApi {
    @FormUrlEncoded
    @POST("tbk/tbk-link")
    Call<BaseEntity<WaiMaiLinkEntity>> getTbkLink(
            @Field("platform") int platform
    );

    @FormUrlEncoded
    @POST("tbk/check-auth")
    Call<BaseEntity<WaiMaiAuthorizationEntity>> getTbkIsAuthorization(
            @Field("platform") int platform
    );
}
