package com.qianfanyun.base.wedgit.dialog.videodownload;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import download.DownloadListener;
import download.DownloadManager;

/**
 * Saves a video into the device's Movies folder, showing how far the download is; closes when it ends.
 */
public class DownVideoDialog extends DialogFragment {

    private String url;

    /**
     * Shows the dialog and downloads url.
     */
    @Override
    public void show(FragmentManager manager, String url) {
        this.url = url;
        super.show(manager, "down_video");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One the system made again (after a rotation) has no url: the download it showed goes on and
        // tells its end itself.
        if (url == null) {
            dismissAllowingStateLoss();
            return null;
        }
        final Context context = getContext().getApplicationContext();
        final TextView progress = new TextView(context);
        progress.setPadding(60, 60, 60, 60);
        progress.setText("正在下载 0%");
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name == null ? "video.mp4" : name);
        file.getParentFile().mkdirs();
        DownloadManager.instance.download(url, file.getPath(), new DownloadListener() {
            @Override
            public void onProgress(int percent) {
                progress.setText("正在下载 " + percent + "%");
            }

            @Override
            public void onSuccess(String path) {
                Toast.makeText(context, "视频已保存到 " + path, Toast.LENGTH_SHORT).show();
                close();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(context, "视频下载失败", Toast.LENGTH_SHORT).show();
                close();
            }
        });
        return progress;
    }

    private void close() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
