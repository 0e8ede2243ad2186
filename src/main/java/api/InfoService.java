package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Calls on a content (info) item from its share panel.
 */
public interface InfoService {

    /**
     * 收藏/取消收藏内容（已收藏则取消）
     */
    @FormUrlEncoded
    @POST("info/collect")
    Call<BaseEntity<Void>> collect(@Field("id") String id);

    /**
     * 删除内容（作者）
     */
    @FormUrlEncoded
    @POST("info/delete")
    Call<BaseEntity<Void>> delete(@Field("id") int id);
}
