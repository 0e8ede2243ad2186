/*
 * Starts the original-image download when a page's button is clicked: it marks the entity as
 * downloading, shows 0%, and passes big_src and its cache path to the download manager with a
 * DownloadProgressCallback that updates this listener's entity and views.
 */
package com.evvilia.activity.activity.photo.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import download.DownloadManager;

import com.evvilia.activity.photoview.PhotoImageView.PhotoImageView;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

public class DownloadClickListener implements View.OnClickListener {
    public final PhotoSeeAndSaveChatAdapter adapter;
    public final PhotoPreviewEntity entity;
    public final TextView stateView;
    public final RelativeLayout layout;
    public final PhotoImageView imageView;

    public DownloadClickListener(PhotoSeeAndSaveChatAdapter adapter, PhotoPreviewEntity entity, TextView stateView, RelativeLayout layout, PhotoImageView imageView) {
        this.adapter = adapter;
        this.entity = entity;
        this.stateView = stateView;
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // Only state 0 starts a download, so clicks while downloading (1) or done (2) do nothing;
        // after a failure, EmptyTask puts the state back to 0.
        if (entity.state == 0) {// 未下载
            entity.state = 1;
            stateView.setText("0%");
            // 开始下载
            String cachePath = adapter.getLocalFilePath(entity.big_src);
            DownloadManager.instance.download(entity.big_src, cachePath, new DownloadProgressCallback(this));
        }
    }
}
