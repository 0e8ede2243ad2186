package com.evvilia.activity.activity.photo.adapter;

/**
 * Posted on download failure; run puts the entity back to not downloaded, so a click fetches the original again.
 */
public class EmptyTask implements Runnable {
    public final DownloadProgressCallback callback;

    public EmptyTask(DownloadProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.clickListener.entity.state = 0;
        callback.clickListener.stateView.setText("查看原图");
    }
}
