package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps BaseEntity replies: ret 0 passes data on; any other ret ends the chain with a
 * RetException carrying the reply, which BaseObserver turns into onOtherRet. Ret 0 without data
 * ends it with an IllegalStateException (rxjava emits no null), which BaseObserver passes to onFail.
 */
public class RxResultTransformer {

    public static <T> ObservableTransformer<BaseEntity<T>, T> handleResult() {
        return upstream -> upstream.flatMap(entity -> {
            if (entity.getRet() != 0) {
                return Observable.<T>error(new RetException(entity));
            }
            if (entity.getData() == null) {
                return Observable.<T>error(new IllegalStateException("ret 0 without data"));
            }
            return Observable.just(entity.getData());
        });
    }

    /** A reply whose ret is not 0. */
    public static class RetException extends RuntimeException {
        public final BaseEntity<?> entity;

        public RetException(BaseEntity<?> entity) {
            super("ret " + entity.getRet() + ": " + entity.getText());
            this.entity = entity;
        }
    }
}
