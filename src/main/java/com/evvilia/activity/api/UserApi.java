package com.evvilia.activity.api;

import com.evvilia.activity.entity.SimpleReplyEntity;
import com.evvilia.activity.entity.UsersEntity;
import com.evvilia.activity.entity.login.VerifyCodeEntiry;
import com.evvilia.activity.net.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import network.ApiClient;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older screens' user requests, each answered through an ApiCallback (UserLoginApi's paths).
 */
public class UserApi<T> {

    /**
     * Whether a picture code must be typed before an SMS code is sent (data.open 1).
     */
    public void checkImageVerifyOpen(ApiCallback<VerifyCodeEntiry> callback) {
        DataRequest.send(service().imageVerifyCode(new HashMap<String, Object>()), callback);
    }

    /**
     * Sends an SMS login code to phone; code is the typed picture code or null.
     */
    public void sendSmsCode(String phone, String code, ApiCallback<SimpleReplyEntity> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("type", 2);
        DataRequest.send(service().sendVerifyCode(params), callback);
    }

    /**
     * Logs in with phone and the SMS code sent to it.
     */
    public void quickLogin(String phone, String code, ApiCallback<UsersEntity> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", code);
        DataRequest.send(service().verifyCodeLogin(params), callback);
    }

    private static Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public interface Service {
        @POST("user/image-verify-code")
        Call<VerifyCodeEntiry> imageVerifyCode(@Body Map<String, Object> params);

        @POST("user/send-verify-code")
        Call<SimpleReplyEntity> sendVerifyCode(@Body Map<String, Object> params);

        @POST("user/verifycode-login")
        Call<UsersEntity> verifyCodeLogin(@Body Map<String, Object> params);
    }
}
