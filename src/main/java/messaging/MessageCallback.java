package messaging;

/**
 * Hears how sending one message goes: started, progress in percent, then success or failure.
 */
public interface MessageCallback {
    void onStart();

    void onProgress(int progress);

    void onSuccess(String result);

    void onFailure(String error);
}
