// Stand-in for the qiniu pili streaming SDK's session listener (not served).
package streaming;

/** Told by the streaming layer when a stream must be restarted or recording audio failed. */
public interface StreamingListener {
    void onRestartStreamingHandled(int code);

    void onRecordAudioFailedHandled(int code);
}
