package screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the phone's pictures for a screenshot just taken (a new picture whose path says
 * "screenshot") and tells the listener its path.
 */
public class ScreenShotListenManager {

    /**
     * Told the path of a screenshot the user just took.
     */
    public interface OnScreenShotListener {
        void onShot(String path);
    }

    private final Context context;
    private ContentObserver observer;

    public ScreenShotListenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startListen(final OnScreenShotListener listener) {
        stopListen();
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                String path = newestScreenshot();
                if (path != null) {
                    listener.onShot(path);
                }
            }
        };
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    /**
     * The path of the newest picture when it is a screenshot added in the last 10 seconds, else null.
     */
    @SuppressWarnings("deprecation")
    private String newestScreenshot() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            boolean recent = System.currentTimeMillis() / 1000 - added <= 10;
            return path != null && recent && path.toLowerCase().contains("screenshot") ? path : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
