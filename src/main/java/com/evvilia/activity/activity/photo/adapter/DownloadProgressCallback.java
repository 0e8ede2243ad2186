/*
 * Receives download events for one DownloadClickListener and updates its entity and views.
 * Progress below 100 shows a percentage and also stores it in the entity, so a recreated page can
 * show it again. At 100 the entity is marked done and the button is hidden after a second. Success
 * posts the image swap and failure posts a reset, both to the UI thread.
 */
package com.evvilia.activity.activity.photo.adapter;

import androidx.annotation.NonNull;

import download.DownloadListener;

import com.wangjing.utilslibrary.HandlerUtil;
import com.wangjing.utilslibrary.LogUtil;

public class DownloadProgressCallback implements DownloadListener {
    public final DownloadClickListener clickListener;

    public DownloadProgressCallback(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(@NonNull String path) {
        HandlerUtil.getInstance().runOnUiThread(new ShowDownloadedImageTask(this, path));
    }

    @Override
    public void onProgress(int progress) {
        if (progress == 100) {
            clickListener.entity.state = 2;
            clickListener.stateView.setText("已完成");
            // The 1000 ms delay keeps the completed label visible for one second before
            // HideProgressTask removes the button.
            HandlerUtil.getInstance().runOnUiThreadDelayed(new HideProgressTask(this), 1000);
        } else {
            String value = progress + "%";
            clickListener.entity.progress = value;
            clickListener.stateView.setText(value);
        }
    }

    @Override
    public void onFailure(@NonNull String error) {
        LogUtil.info("PicDownloader............." + error);
        HandlerUtil.getInstance().runOnUiThread(new EmptyTask(this));
    }
}
