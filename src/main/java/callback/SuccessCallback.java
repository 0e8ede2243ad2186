package callback;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * An HttpCallback for callers that only act on success; failures get only the app's own handling.
 */
public abstract class SuccessCallback<T extends BaseEntity> extends HttpCallback<T> {

    public abstract void onSuccess(T response);

    @Override
    public void onSuc(T response) {
        onSuccess(response);
    }
}
