package com.evvilia.activity.api;

import com.evvilia.activity.entity.packet.ReceiveRedPacketEntity;
import com.evvilia.activity.net.ApiCallback;

import network.ApiClient;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The red packet requests of the older dialogs, each answered through an ApiCallback.
 */
public class DataRequest2<T> extends DataRequest<T> {

    public interface RedPacketService {
        /**
         * Opens red packet pid for the logged-in user.
         */
        @FormUrlEncoded
        @POST("redpacket/receive")
        Call<ReceiveRedPacketEntity> receive(@Field("pid") int pid);
    }

    public void receiveRedPacket(int pid, ApiCallback<ReceiveRedPacketEntity> callback) {
        send(ApiClient.getInstance().create(RedPacketService.class).receive(pid), callback);
    }
}
