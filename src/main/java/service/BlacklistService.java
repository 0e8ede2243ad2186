package service;

import com.qianfanyun.base.entity.BaseEntity;

import callback.HttpCallback;
import network.ApiClient;

/**
 * Changes the current user's blacklist on the server.
 */
public class BlacklistService {

    /**
     * type "0" adds user uid to the blacklist, "1" removes them; the reply goes to callback.
     */
    public void update(String type, String uid, HttpCallback<BaseEntity<Void>> callback) {
        ApiClient.getInstance().create(UserApi.class).updateBlacklist(type, uid).enqueue(callback);
    }
}
