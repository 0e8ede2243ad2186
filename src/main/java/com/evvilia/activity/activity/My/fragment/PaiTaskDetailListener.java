/*
 * Opens the upload detail screen for a pai publish task when its row is tapped; the adapter
 * provides the context used to start it.
 */
package com.evvilia.activity.activity.My.fragment;

import android.view.View;

import com.evvilia.activity.activity.My.UploadFileDetailActivity;
import com.evvilia.activity.entity.pai.PaiPublishTask;

class PaiTaskDetailListener implements View.OnClickListener {
    private final PublishUploadingAdapter adapter;
    /**
     * The task is package-visible, while the adapter stays private.
     */
    final PaiPublishTask paiPublishTask;

    public PaiTaskDetailListener(PublishUploadingAdapter adapter, PaiPublishTask paiPublishTask) {
        this.adapter = adapter;
        this.paiPublishTask = paiPublishTask;
    }

    @Override
    public void onClick(View v) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), paiPublishTask);
    }
}
