package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RedPacketApi {

    /**
     * 发红包，从钱包余额中扣款；返回红包ID
     * @param targettype 目标类型（SendPacketEntity.RedPacketTargetType）
     * @param targetid 目标ID：单聊为对方用户ID，群聊为群ID，帖子为帖子ID
     * @param amount 总金额（元）
     * @param num 个数
     * @param msg 祝福语
     */
    @FormUrlEncoded
    @POST("redpacket/send")
    Call<BaseEntity<Integer>> send(
            @Field("targettype") int targettype,
            @Field("targetid") int targetid,
            @Field("amount") String amount,
            @Field("num") int num,
            @Field("msg") String msg
    );
}
