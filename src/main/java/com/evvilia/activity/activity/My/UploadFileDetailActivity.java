package com.evvilia.activity.activity.My;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.base.BaseActivity;

import upload.UploadTask;
import upload.UploadTaskManager;

/**
 * The detail of a file upload.
 */
public class UploadFileDetailActivity extends BaseActivity {

    /**
     * Opens the detail of a running upload task, passed as its index in
     * UploadTaskManager.taskList (extra "task_index").
     */
    public static void naveToActivity(Context context, UploadTask task) {
        Intent intent = new Intent(context, UploadFileDetailActivity.class);
        intent.putExtra("task_index", UploadTaskManager.getInstance().taskList.indexOf(task));
        context.startActivity(intent);
    }
}
