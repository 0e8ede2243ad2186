package callback;

import com.qianfanyun.base.entity.BaseEntity;

import neterror.NetErrorDispatcher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The app's retrofit callback for BaseEntity replies: ret 0 goes to onSuc; any other ret goes to
 * onOtherRet and then to the app's NetErrorHandler (through NetErrorDispatcher); an HTTP error or
 * a transport failure goes to onFail with the HTTP status (NetErrorDispatcher.NO_RESPONSE when
 * none). onAfter always runs last.
 */
public abstract class HttpCallback<T extends BaseEntity> implements Callback<T> {

    public abstract void onSuc(T response);

    /** The hooks below do nothing unless a caller needs them. */
    public void onFail(Call<T> call, Throwable t, int httpCode) {
    }

    public void onOtherRet(T response, int ret) {
    }

    public void onAfter() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            T body = response.body();
            if (!response.isSuccessful() || body == null) {
                fail(call, new HttpException(response), url(response));
            } else if (body.getRet() == 0) {
                onSuc(body);
            } else {
                onOtherRet(body, body.getRet());
                NetErrorDispatcher.INSTANCE.handleRet(body.getRet(), body.getText(), url(response));
            }
        } finally {
            onAfter();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            fail(call, t, call == null ? "" : call.request().url().toString());
        } finally {
            onAfter();
        }
    }

    private void fail(Call<T> call, Throwable t, String url) {
        onFail(call, t, NetErrorDispatcher.httpCode(t));
        NetErrorDispatcher.INSTANCE.handleError(url, t.getMessage());
    }

    /** The url the request went to (after ApiClient moved it onto the current host). */
    private static String url(Response<?> response) {
        return response.raw().request().url().toString();
    }
}
