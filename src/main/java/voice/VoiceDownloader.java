/*
 * Looks up the voice content once and reuses its local file if that file still exists. Otherwise
 * it sets the message's status, starts a Downloader job and passes each listener event on to the
 * caller's callback. The content's path and status are updated before the caller hears of success
 * or failure.
 */
package voice;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import java.io.File;

import download.DownloadListener;
import download.Downloader;

/**
 * Fetches a voice message's audio: its local file when there is one, else a download of its url,
 * recording the file and download_status (1 downloading, 2 done, 3 failed) on the message.
 */
public final class VoiceDownloader {

    public static final VoiceDownloader INSTANCE = new VoiceDownloader();

    private VoiceDownloader() {
    }

    public void download(QfMessage message, final DownloadCallback callback) {
        final QfVoiceMessageContent content = (QfVoiceMessageContent) message.getContentObject();
        // Content that getContentObject gives as null fails at once, with no status change.
        if (content == null) {
            callback.onFailure("not a voice message");
            return;
        }
        // A recorded path whose file was deleted falls through to a fresh download.
        if (content.getLocal_path() != null && new File(content.getLocal_path()).exists()) {
            callback.onSuccess(content.getLocal_path());
            return;
        }
        // The status is set to 1 before the download starts, so readers see it as downloading even
        // before onStart.
        content.setDownload_status(1);
        Downloader.getInstance().download(String.valueOf(content.getUrl()), new DownloadListener() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onProgress(int percent) {
                callback.onProgress(percent);
            }

            @Override
            public void onSuccess(String path) {
                // The path is stored first, so a later call finds the file and skips the download.
                content.setLocal_path(path);
                content.setDownload_status(2);
                callback.onSuccess(path);
            }

            @Override
            public void onFailure(String error) {
                content.setDownload_status(3);
                callback.onFailure(error);
            }
        });
    }
}
