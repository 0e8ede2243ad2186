package com.qianfanyun.base.util;

import android.content.Context;

import com.qianfanyun.base.entity.BaseEntity;

import api.TaskApi;
import callback.HttpCallback;
import network.ApiClient;
import user.UserSession;

/**
 * Tells the server the logged-in user did a task (type 2 followed a user, 4 replied to a post), so
 * the task center can reward it.
 */
public class TaskUtil {

    public static final TaskUtil INSTANCE = new TaskUtil();

    public void finishTask(Context context, int type) {
        if (!UserSession.getInstance().isLogin()) {
            return;
        }
        ApiClient.getInstance().create(TaskApi.class).finishTask(type).enqueue(new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> response) {
            }
        });
    }
}
