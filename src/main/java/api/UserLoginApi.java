/*
 * Declares the Retrofit endpoints for registration, password and verification-code login,
 * third-party login and account binding, mobile changes and password recovery. Most methods POST a
 * caller-built Map as the body, so callers choose the key names and the converter Retrofit was
 * configured with serializes them. Only four methods are GETs with no map. Every response is
 * wrapped in BaseEntity. The login-style calls register, login, loginWithVerifyCode,
 * checkloginstatus and thirdLogin return UserDataEntity, and each Call is sent only when it is
 * executed or enqueued.
 */
package api;

import com.evvilia.activity.entity.login.SelectCountryEntity;
import com.evvilia.activity.entity.login.VerifyMyPhoneTypeEntity;
import com.evvilia.activity.entity.login.v5_0.BindInfoEntity;
import com.evvilia.activity.entity.login.v5_0.ImgVerifyCodeEntity;
import com.evvilia.activity.entity.login.v5_0.NewUserInfoEntity;
import com.evvilia.activity.entity.login.v5_0.UmengTokenDecodeEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserLoginApi {

    /**
     * 61.注册
     * @param params
     */
    @POST("user/register")
    Call<BaseEntity<UserDataEntity>> register(@Body Map<String, Object> params);

    /**
     * 65.登录
     * @param params
     */
    @POST("user/login")
    Call<BaseEntity<UserDataEntity>> login(@Body Map<String, Object> params);

    /**
     * 86. 验证码登录
     * @param params
     */
    @POST("user/verifycode-login")
    Call<BaseEntity<UserDataEntity>> loginWithVerifyCode(@Body Map<String, Object> params);

    /**
     * 87. 更换手机号
     * @param params
     */
    @POST("user/change-mobile")
    Call<BaseEntity<String>> changeMobile(@Body Map<String, Object> params);

    /**
     * 88. 发送验证码
     * @param params
     */
    @POST("user/send-verify-code")
    Call<BaseEntity<String>> sendVerifyCode(@Body Map<String, Object> params);

    /**
     * 89. 验证码验证
     * @param params
     */
    @POST("user/check-verify-code")
    Call<BaseEntity<String>> checkVerifyCode(@Body Map<String, Object> params);

    /**
     * 90. 更新用户信息
     * @param params
     */
    @POST("user/update")
    Call<BaseEntity<NewUserInfoEntity>> updateUserInfo(@Body Map<String, Object> params);

    /**=========================U-5.0统一登陆==========================*/

    /**
     *  检查第三方登录状态
     * @param params
     */
    @POST("user/umeng-login")
    Call<BaseEntity<UserDataEntity>> checkloginstatus(@Body Map<String, Object> params);

    /**
     *  友盟token解密
     * @param params
     */
    @POST("user/umeng-token-decode")
    Call<BaseEntity<UmengTokenDecodeEntity>> umengTokenDecode(@Body Map<String, Object> params);

    /**
     * 查询是否是陌生登录
     * @param params
     */
    @POST("user/find-user-by-umeng")
    Call<BaseEntity<String>> findUserByUmeng(@Body Map<String, Object> params);

    /**
     * 陌生登录验证码
     * @param params
     */
    @POST("user/image-verify-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImgVerifyCode(@Body Map<String, Object> params);

    /**
     * 获取绑定账户信息
     * @param umeng
     */
    @GET("user/verify-my-phone-type")
    Call<BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData>> getVerifyMyPhoneType(@Query("umeng") int umeng);

    /**
     * 获取绑定账户信息
     */
    @GET("user/verify-my-phone-type")
    Call<BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData>> getSubVerifyMyPhoneType();

    /**
     * 第三方登录接口
     * @param params
     */
    @POST("user/third-login")
    Call<BaseEntity<UserDataEntity>> thirdLogin(@Body Map<String, Object> params);

    /**
     * 获取找回密码信息
     */
    @GET("init/login")
    Call<BaseEntity<FindPwdEntity>> getFindPwdEntity();

    /**
     * 找回密码接口
     * @param params
     */
    @POST("user/find-pwd")
    Call<BaseEntity<String>> findPwd(@Body Map<String, Object> params);



    /**
     * 获取手机列表
     */
    @GET("user/national-mobile")
    Call<BaseEntity<List<SelectCountryEntity.CountryDataEntity>>> getNationalMobile();

    /**
     * 微信/微博登录设置密码
     * @param params
     */
    @POST("user/bind-platform-account")
    Call<BaseEntity<String>> bindPlatformAccount(@Body Map<String, Object> params);

    /**
     * 在设置页面前获取 info
     * @param params
     */
    @POST("user/change-platform-pre")
    Call<BaseEntity<BindInfoEntity>> changePlatformPre(@Body Map<String, Object> params);

    /**
     * 解绑微信和微博接口
     * @param params
     */
    @POST("user/change-platform-unbind-user")
    Call<BaseEntity<String>> changePlatformUnbindUser(@Body Map<String, Object> params);
}
