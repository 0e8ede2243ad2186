/*
 * Retrofit calls for the current user's wallet: its summary, paged asset and reward records, and a
 * password change. Each method only builds a Call whose reply is wrapped in BaseEntity; the caller
 * runs it and reads ret and data.
 */
package api;

import com.evvilia.activity.entity.my.MyAssetBalanceEntity;
import com.evvilia.activity.entity.my.MyRewardBalanceEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both record lists return one page per call as a plain list; changePassword is the only
 * form-encoded POST, sending the two passwords as fields.
 */
public interface WalletApi {

    /**
     * 我的钱包
     */
    @GET("wallet/detail")
    Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> getWalletDetail();

    /**
     * 资产明细
     * @param type 0 余额，1 奖励金，2 金币
     * @param page 页码，从 1 开始
     */
    @GET("wallet/asset-records")
    Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> getAssetRecords(
            @Query("type") int type,
            @Query("page") int page
    );

    /**
     * 我收到的打赏
     * @param page 页码，从 1 开始
     */
    @GET("wallet/reward-records")
    Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> getRewardRecords(
            @Query("page") int page
    );

    /**
     * Changes the logged-in user's password (both in plain text).
     */
    @FormUrlEncoded
    @POST("user/change-password")
    Call<BaseEntity<String>> changePassword(@Field("old_password") String oldPassword, @Field("new_password") String newPassword);
}
