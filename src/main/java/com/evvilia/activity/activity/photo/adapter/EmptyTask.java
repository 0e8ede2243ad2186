package com.evvilia.activity.activity.photo.adapter;

/**
 * Posted on download failure; run does nothing, so state and label stay as they were.
 */
public class EmptyTask implements Runnable {
    public final DownloadProgressCallback callback;

    public EmptyTask(DownloadProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

    }
}
