package voice;

/**
 * Hears how a voice download goes; onSuccess gets the local audio file.
 */
public interface DownloadCallback {
    void onStart();

    void onProgress(int progress);

    void onSuccess(String audioPath);

    void onFailure(String errorMsg);
}
