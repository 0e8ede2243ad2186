package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import neterror.NetErrorDispatcher;
import retrofit2.HttpException;

/**
 * Observer for chains ending in RxResultTransformer.handleResult(): data goes to onSuccess; a
 * reply with another ret goes to onOtherRet and then to the app's NetErrorHandler (through
 * NetErrorDispatcher); any other failure goes to onFail with the HTTP status
 * (NetErrorDispatcher.NO_RESPONSE when none). onAfter runs last, on completion or failure.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(Throwable e, int httpCode);

    public abstract void onOtherRet(BaseEntity data, int ret);

    public abstract void onAfter();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        try {
            if (e instanceof RxResultTransformer.RetException) {
                BaseEntity<?> entity = ((RxResultTransformer.RetException) e).entity;
                onOtherRet(entity, entity.getRet());
                // The request url is not known past the call adapter.
                NetErrorDispatcher.INSTANCE.handleRet(entity.getRet(), entity.getText(), "");
            } else {
                onFail(e, NetErrorDispatcher.httpCode(e));
                String url = e instanceof HttpException && ((HttpException) e).response() != null
                        ? ((HttpException) e).response().raw().request().url().toString() : "";
                NetErrorDispatcher.INSTANCE.handleError(url, e.getMessage());
            }
        } finally {
            onAfter();
        }
    }

    @Override
    public void onComplete() {
        onAfter();
    }
}
