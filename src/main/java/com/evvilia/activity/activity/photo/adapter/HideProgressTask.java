/*
 * Runnable posted one second after a download reaches 100%; it hides the original-image button
 * layout of that listener's page.
 */
package com.evvilia.activity.activity.photo.adapter;

import android.view.View;

public class HideProgressTask implements Runnable {
    public final DownloadProgressCallback callback;

    public HideProgressTask(DownloadProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.clickListener.layout.setVisibility(View.GONE);
    }
}
