/*
 * A retrofit GET call fetching the site's base settings as a BaseEntity reply.
 */
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SettingApi {

    /**
     * 站点基础设置
     */
    @GET("setting/base")
    Call<BaseEntity<BaseSettingDataEntity>> getBaseSetting();
}
