package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CouponBean;
import com.qianfanyun.base.entity.CouponEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's coupons.
 */
public interface CouponApi {

    /**
     * 我的优惠券（每页 10 张）
     *
     * @param type  0 可用，2 已使用，3 已删除，4 已过期
     * @param order 排序（CouponEntity.order 的 type）：0 最新领取，1 即将过期
     */
    @GET("coupon/list")
    Call<BaseEntity<CouponEntity>> getCouponList(@Query("type") int type, @Query("order") int order, @Query("page") int page);

    /**
     * 删除优惠券
     *
     * @param ids 用户优惠券ID，逗号分隔
     */
    @FormUrlEncoded
    @POST("coupon/delete")
    Call<BaseEntity<String>> deleteCoupons(@Field("ids") String ids);

    /**
     * 优惠券详情：用户的一张券（user_coupon_id），或为 0 时按券ID（coupon_id，未领取）
     */
    @GET("coupon/detail")
    Call<BaseEntity<CouponBean>> getCouponDetail(@Query("user_coupon_id") int userCouponId, @Query("coupon_id") int couponId);
}
