/*
 * Opens the photo viewer on a click in the license list. The click builds a preview entry for
 * every path in the activity's list and starts the viewer at the clicked path's index.
 */
package com.evvilia.activity.activity.Setting;

import android.view.View;

import com.evvilia.activity.activity.photo.PhotoSeeAndSaveChatActivity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.util.ArrayList;
import java.util.List;

import listener.NoDoubleClickListener;

public class ImageClickListener extends NoDoubleClickListener {
    private final ImageAdapter adapter;
    private final String path;

    public ImageClickListener(ImageAdapter adapter, String s) {
        this.adapter = adapter;
        this.path = s;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // indexOf returns the first match, so duplicate paths open at their first occurrence, and
        // a path no longer in the list gives -1.
        int position = adapter.activity.imagePaths.indexOf(path);
        List<PhotoPreviewEntity> imgUrls = new ArrayList<>();
        // The preview list is rebuilt on each click in list order, so position points at the same
        // image in it.
        for (int i = 0; i < adapter.activity.imagePaths.size(); i++) {
            PhotoPreviewEntity photoPreviewEntity = new PhotoPreviewEntity();
            photoPreviewEntity.src = adapter.activity.imagePaths.get(i);
            imgUrls.add(photoPreviewEntity);
        }
        // An empty path list opens nothing.
        if (imgUrls.size() > 0) {
            PhotoSeeAndSaveChatActivity.navToActivity(ImageAdapter.contextOf(adapter), imgUrls, position, true);
        }
    }
}
