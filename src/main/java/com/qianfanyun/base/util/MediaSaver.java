package com.qianfanyun.base.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;

import com.wangjing.utilslibrary.video.VideoUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import config.AppConfig;

/**
 * Saves a downloaded video into the gallery: copies it into AppConfig.videoDirectory under its own
 * name and has the media scanner pick it up. The copy runs on a background thread; the callback
 * is called on the main thread.
 */
public final class MediaSaver {

    private MediaSaver() {
    }

    public static void saveVideo(final Context context, final String path, final VideoUtils.Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File source = new File(path);
                File dir = new File(AppConfig.videoDirectory);
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("no video folder");
                }
                File target = new File(dir, source.getName());
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, null, null);
                main.post(callback::onSuccess);
            } catch (IOException e) {
                main.post(callback::onFail);
            }
        }, "MediaSaver").start();
    }
}
