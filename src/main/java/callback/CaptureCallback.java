package callback;

import android.graphics.Bitmap;

/**
 * Told about a capture of a web page into a picture: started, done (isComplete: the whole page is
 * in it) or failed.
 */
public interface CaptureCallback {

    void onStart();

    void onSuccess(Bitmap bitmap, boolean isComplete);

    void onFail(int code, String message);
}
