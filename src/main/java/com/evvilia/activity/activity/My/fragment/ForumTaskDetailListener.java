/*
 * Opens the upload detail screen for a newer-style forum publish task when its row is tapped; the
 * adapter only supplies the context used to start that screen.
 */
package com.evvilia.activity.activity.My.fragment;

import android.view.View;

import com.evvilia.activity.activity.My.UploadFileDetailActivity;

import upload.PublishForumTask;

class ForumTaskDetailListener implements View.OnClickListener {
    private final PublishUploadingAdapter adapter;
    private final PublishForumTask task;

    public ForumTaskDetailListener(PublishUploadingAdapter adapter, PublishForumTask publishForumTask) {
        this.adapter = adapter;
        task = publishForumTask;
    }

    @Override
    public void onClick(View v) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), task);
    }

}
