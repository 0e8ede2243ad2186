// Stand-in for the live streaming SDK (qiniu pili, not served) as the app drives it: never streams.
package liveutil;

import streaming.StreamingListener;

/**
 * The app's hold on the live stream. No camera is
 * opened and nothing is sent. It keeps the stream's state (push address, camera side) for the
 * live screen.
 */
public final class LiveManager {
    private static String pushUrl;
    private static StreamingListener listener;
    private static boolean frontCamera = true;

    private LiveManager() {
    }

    public static void startStreaming(String url, StreamingListener streamingListener) {
        pushUrl = url;
        listener = streamingListener;
    }

    public static void restartStreaming() {
        startStreaming(pushUrl, listener);
    }

    public static void stopStreaming() {
        pushUrl = null;
    }

    public static boolean isStreaming() {
        return pushUrl != null;
    }

    public static void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** Stops mixing background music into the stream; true when it is stopped. */
    public static boolean stopAudioMixing() {
        return true;
    }
}
