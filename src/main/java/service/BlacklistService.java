package service;

import com.evvilia.activity.MyApplication;
import com.qianfanyun.base.entity.BaseEntity;

import blacklist.BlacklistChangeEvent;
import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * Changes the current user's blacklist on the server; once it has changed, the app bus hears a
 * BlacklistChangeEvent.
 */
public class BlacklistService {

    /**
     * type "0" adds user uid to the blacklist, "1" removes them; the reply goes to callback.
     */
    public void update(final String type, final String uid, final HttpCallback<BaseEntity<Void>> callback) {
        ApiClient.getInstance().create(UserApi.class).updateBlacklist(type, uid).enqueue(new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> response) {
                callback.onSuc(response);
                MyApplication.getBus().post(new BlacklistChangeEvent(Integer.parseInt(uid), "0".equals(type) ? 1 : 0));
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int httpCode) {
                callback.onFail(call, t, httpCode);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> response, int ret) {
                callback.onOtherRet(response, ret);
            }

            @Override
            public void onAfter() {
                callback.onAfter();
            }
        });
    }
}
