/*
 * Opens the upload detail screen for an old-style forum task when its row is tapped, using the
 * adapter's context to start it.
 */
package com.evvilia.activity.activity.My.fragment;

import android.view.View;

import com.evvilia.activity.activity.My.UploadFileDetailActivity;
import com.evvilia.activity.entity.forum.OldPublishForumTask;

class ForumTaskClickListener implements View.OnClickListener {
    private final PublishUploadingAdapter adapter;
    /**
     * Unlike the adapter field, the task is package-visible.
     */
    final OldPublishForumTask task;

    public ForumTaskClickListener(PublishUploadingAdapter adapter, OldPublishForumTask oldPublishForumTask) {
        this.adapter = adapter;
        task = oldPublishForumTask;
    }

    @Override
    public void onClick(View v) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), task);
    }
}
