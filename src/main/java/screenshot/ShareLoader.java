package screenshot;

import android.content.Context;

/**
 * Offers to share what the user is reading when they take a screenshot: start() watches for
 * screenshots (ScreenShotListenManager) and tells the listener each one's path.
 */
public class ShareLoader {

    /**
     * Told the path of a screenshot the user just took.
     */
    public interface ScreenshotListener {
        void onScreenshot(String path);
    }

    private static ShareLoader instance;

    private final ScreenShotListenManager manager;
    private ScreenshotListener listener;

    private ShareLoader(Context context) {
        manager = new ScreenShotListenManager(context);
    }

    public static synchronized ShareLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ShareLoader(context);
        }
        return instance;
    }

    public void setListener(ScreenshotListener listener) {
        this.listener = listener;
    }

    public void start() {
        manager.startListen(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String path) {
                if (listener != null) {
                    listener.onScreenshot(path);
                }
            }
        });
    }
}
