package com.evvilia.activity.util;

import com.evvilia.activity.entity.pai.PaiHiEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.MeetApi;
import callback.HttpCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import network.ApiClient;
import retrofit2.Call;

/**
 * Loads the greetings one may send to a user (for the greeting picker).
 */
public class DatingHiUtil {

    public static final DatingHiUtil INSTANCE = new DatingHiUtil();

    /**
     * callback gets the reply and 0, the reply and its ret when the server refused, or null and
     * the HTTP status (-1 with no reply) when the request failed.
     */
    public static void requestHiList(int uid, final Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit> callback) {
        ApiClient.getInstance().create(MeetApi.class).hiList(uid).enqueue(new HttpCallback<BaseEntity<List<PaiHiEntity.PaiHiData>>>() {
            @Override
            public void onSuc(BaseEntity<List<PaiHiEntity.PaiHiData>> response) {
                callback.invoke(response, 0);
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> call, Throwable t, int httpCode) {
                callback.invoke(null, httpCode);
            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiHiEntity.PaiHiData>> response, int ret) {
                callback.invoke(response, ret);
            }
        });
    }
}
