/*
 * Runs on the UI thread after a download succeeds: unless the adapter's activity is destroyed, it
 * marks the entity as downloaded and loads the saved file into that page's image view.
 */
package com.evvilia.activity.activity.photo.adapter;

public class ShowDownloadedImageTask implements Runnable {
    public final DownloadProgressCallback callback;
    public final String path;

    public ShowDownloadedImageTask(DownloadProgressCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        if (!PhotoSeeAndSaveChatAdapter.getActivity(callback.clickListener.adapter).isDestroyed()) {
            callback.clickListener.entity.state = 2;
            callback.clickListener.imageView.loadImage(path, false);// 加载大图
        }
    }
}
