package callback;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;

/**
 * An HttpCallback for callers that only act on success; failures get only the app's own handling.
 */
public abstract class SuccessCallback<T extends BaseEntity> extends HttpCallback<T> {

    public abstract void onSuccess(T response);

    @Override
    public void onSuc(T response) {
        onSuccess(response);
    }

    @Override
    public void onFail(Call<T> call, Throwable t, int httpCode) {
    }

    @Override
    public void onOtherRet(T response, int ret) {
    }

    @Override
    public void onAfter() {
    }
}
