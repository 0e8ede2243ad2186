package download;

import okhttp3.Call;

/**
 * Hears how a download goes. Callers use one of two forms: onStart / onProgress (percent) /
 * onSuccess / onFailure, or onStartDownload / onDownloadProgress (bytes) / onDownloadSuccess /
 * onDownloadFailure / onCancel. The downloader reports each event in both forms; a listener
 * overrides the form it uses.
 */
public interface DownloadListener {

    default void onStart() {
    }

    default void onProgress(int percent) {
    }

    default void onSuccess(String path) {
    }

    default void onFailure(String error) {
    }

    default void onStartDownload(Call call) {
    }

    default void onDownloadProgress(long current, long total, boolean finished) {
    }

    default void onDownloadSuccess(String path) {
    }

    default void onDownloadFailure(String error) {
    }

    default void onCancel() {
    }
}
