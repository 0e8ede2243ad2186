package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.SettingEMChatEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The account settings calls. */
public interface SettingService {

    /**
     * 聊天消息免打扰：action 1 忽略该项通知，0 恢复
     */
    @FormUrlEncoded
    @POST("setting/ignore-notice")
    Call<BaseEntity<SettingEMChatEntity>> setIgnoreNotice(@Field("item") int item, @Field("action") int action);
}
