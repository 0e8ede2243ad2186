/*
 * Builds a fresh one-item AlertDialog list on each show call and passes the given path or URL to
 * ImageSaveUtil. The outcome is reported as a toast through the stored activity.
 */
package com.evvilia.activity.wedgit.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.qianfanyun.base.util.ImageSaveUtil;

/**
 * The long-press menu of a previewed photo: save it to the album.
 */
public class DownloadDialog {

    private final Activity activity;

    public DownloadDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(final String pathOrUrl) {
        // The lambda ignores which item was tapped because the list has only one entry.
        new AlertDialog.Builder(activity).setItems(new String[]{"保存图片"}, (dialog, which) ->
                ImageSaveUtil.save(pathOrUrl, new ImageSaveUtil.SaveCallback() {
                    @Override
                    public void onSuccess(String path) {
                        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // The save helper's message is shown exactly as it gives it.
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                })).show();
    }
}
