package com.evvilia.activity.callback;

import com.evvilia.activity.net.ApiCallback;

/**
 * Hears one ListLoader request (the ApiCallback steps under the name the list dialogs use).
 */
public abstract class ResponseCallback<T> extends ApiCallback<T> {
}
