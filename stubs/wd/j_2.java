package wd;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * Stand-in for rxjava2's io.reactivex.Observable under its obfuscated name wd.j_2 (api.UploadLogApi
 * returns it): an Observable that hands every subscriber on to the wrapped source.
 */
public final class j_2<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public j_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
