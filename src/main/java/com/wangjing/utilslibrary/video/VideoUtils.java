package com.wangjing.utilslibrary.video;

/**
 * Video helpers' shared types.
 */
public final class VideoUtils {

    private VideoUtils() {
    }

    /**
     * Told whether a video job (such as saving to the gallery) worked.
     */
    public interface Callback {
        void onSuccess();

        void onFail();
    }
}
