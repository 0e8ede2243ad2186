package com.evvilia.activity.net;

import okhttp3.Request;

/**
 * Hears one request of DataRequest: onBefore, then onSuccess or onError (with the HTTP status, -1
 * with no reply), then onAfter.
 */
public abstract class ApiCallback<T> {

    public void onBefore(Request request) {
    }

    public void onSuccess(T response) {
    }

    public void onError(Request request, Exception e, int errCode) {
    }

    public void onAfter() {
    }
}
