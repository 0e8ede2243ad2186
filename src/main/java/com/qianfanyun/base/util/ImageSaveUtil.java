package com.qianfanyun.base.util;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.wangjing.utilslibrary.LoginStateUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves pictures into the phone's album (the public Pictures folder), from a local file or an
 * http(s) address. The work runs on a background thread; the callback is called on the main
 * thread.
 */
public final class ImageSaveUtil {

    /**
     * Told the saved picture's path, or why it could not be saved.
     */
    public interface SaveCallback {
        void onSuccess(String path);

        void onError(String errorMessage);
    }

    private ImageSaveUtil() {
    }

    /**
     * Copies (or downloads) the picture into the album under its own file name and has the media
     * scanner pick it up.
     */
    public static void save(final String pathOrUrl, final SaveCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (pathOrUrl == null || pathOrUrl.isEmpty()) {
            main.post(() -> callback.onError("图片保存失败"));
            return;
        }
        new Thread(() -> {
            try {
                final File saved = copyToAlbum(pathOrUrl);
                MediaScannerConnection.scanFile(LoginStateUtil.getContext(), new String[]{saved.getPath()}, null, null);
                main.post(() -> callback.onSuccess(saved.getPath()));
            } catch (IOException e) {
                main.post(() -> callback.onError("图片保存失败"));
            }
        }, "ImageSaveUtil").start();
    }

    private static File copyToAlbum(String pathOrUrl) throws IOException {
        boolean remote = pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://");
        String name = pathOrUrl.substring(pathOrUrl.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (name.isEmpty() || remote && !name.contains(".")) {
            name = System.currentTimeMillis() + ".jpg";
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("no album folder");
        }
        File target = new File(dir, name);
        HttpURLConnection connection = null;
        try {
            InputStream in;
            if (remote) {
                connection = (HttpURLConnection) new URL(pathOrUrl).openConnection();
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                in = connection.getInputStream();
            } else {
                in = new FileInputStream(pathOrUrl);
            }
            try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return target;
    }

    public static void saveImage(String pathOrUrl, SaveCallback callback) {
        save(pathOrUrl, callback);
    }
}
