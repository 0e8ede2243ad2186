/*
 * Fetches a url with OkHttp into a file at a given path and tells a DownloadListener each event in
 * both of its callback forms, always by posting to the main thread. download builds the call,
 * posts the start events and then enqueues it. The callback streams the body into the temporary
 * file, posts progress when the whole percent changes, and renames the file at the end. Every
 * failure route goes through fail.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into a file on OkHttp's thread, reporting start, progress and the result to the
 * listener on the main thread. A file is written to a ".tmp" beside the target and renamed when
 * complete, so the target exists only once whole.
 */
public final class DownloadManager {

    public static final DownloadManager instance = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Every listener call is posted through this handler, so callbacks run on the UI thread
     * whatever thread OkHttp uses.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private DownloadManager() {
    }

    public void download(String url, final String path, final DownloadListener listener) {
        Call call;
        try {
            // A url the builder cannot parse throws here and is reported as a failure before
            // anything starts.
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            fail(listener, "bad url: " + url);
            return;
        }
        final Call started = call;
        // The start events are posted before enqueue, so they reach the main queue ahead of any
        // progress or result.
        main.post(() -> {
            listener.onStart();
            listener.onStartDownload(started);
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call arrives here too and is reported as "canceled" instead of the
                // exception text.
                fail(listener, call.isCanceled() ? "canceled" : String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(listener, "HTTP " + response.code());
                        return;
                    }
                    File target = new File(path);
                    File temp = new File(path + ".tmp");
                    if (target.getParentFile() != null) {
                        target.getParentFile().mkdirs();
                    }
                    // contentLength is -1 when the length is unknown; every percent is then 0, so
                    // one progress event is posted before success.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // The long multiply avoids overflow; for example, with total 20000,
                            // the first 8192-byte read gives 819200 / 20000 = 40.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // 100 is held back so completion is reported once, after the rename,
                            // with finished true.
                            if (percent != lastPercent && percent < 100) {
                                lastPercent = percent;
                                final long current = done;
                                main.post(() -> {
                                    listener.onDownloadProgress(current, total, false);
                                    listener.onProgress(percent);
                                });
                            }
                        }
                    }
                    // The inner try has already closed the output, so the target appears only when
                    // whole.
                    if (!temp.renameTo(target)) {
                        fail(listener, "can't write " + path);
                        return;
                    }
                    final long size = done;
                    main.post(() -> {
                        // size is passed as both values, so the event reads as complete even when
                        // the length was unknown.
                        listener.onDownloadProgress(size, size, true);
                        listener.onProgress(100);
                        listener.onSuccess(path);
                        listener.onDownloadSuccess(path);
                    });
                } catch (IOException e) {
                    fail(listener, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private void fail(DownloadListener listener, String error) {
        main.post(() -> {
            listener.onFailure(error);
            listener.onDownloadFailure(error);
        });
    }
}
