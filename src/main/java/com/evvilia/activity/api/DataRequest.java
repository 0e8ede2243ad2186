/*
 * Wraps Retrofit calls so every request reports through an ApiCallback: onBefore with the request
 * first, then onSuccess or onError, and onAfter last in every case. send is static and shared by
 * the other request classes; getMyLikeList builds its call from MeetApi.
 */
package com.evvilia.activity.api;

import com.evvilia.activity.entity.my.MyLikeEntity;
import com.evvilia.activity.net.ApiCallback;

import java.io.IOException;

import api.MeetApi;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The requests of the older list pages, each answered through an ApiCallback.
 */
public class DataRequest<T> {

    /**
     * type 0: who like the user, 1: whom they like, 2: both.
     */
    public void getMyLikeList(int type, int page, ApiCallback<MyLikeEntity> callback) {
        send(ApiClient.getInstance().create(MeetApi.class).likeList(type, page), callback);
    }

    public static <E> void send(Call<E> call, final ApiCallback<E> callback) {
        // onBefore runs synchronously on the caller's thread, before the call is queued.
        callback.onBefore(call.request());
        call.enqueue(new Callback<E>() {
            @Override
            public void onResponse(Call<E> call, Response<E> response) {
                // A 2xx answer with a null body counts as an error carrying the HTTP code; for
                // example, a 204 gives "HTTP 204" and code 204.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(call.request(), new IOException("HTTP " + response.code()), response.code());
                }
                callback.onAfter();
            }

            @Override
            public void onFailure(Call<E> call, Throwable t) {
                // -1 marks a failure with no HTTP code, such as a network or parse error; Errors
                // and other non-Exception throwables are wrapped in an Exception.
                callback.onError(call.request(), t instanceof Exception ? (Exception) t : new Exception(t), -1);
                callback.onAfter();
            }
        });
    }
}
