package upload;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the background publish/upload tasks (a PublishForumTask joins them when it starts) and
 * tracks the page in front, where their progress is shown.
 */
public final class UploadTaskManager {

    private static final UploadTaskManager INSTANCE = new UploadTaskManager();

    /**
     * The publish tasks not finished or cancelled yet, oldest first.
     */
    public final List<UploadTask> taskList = new CopyOnWriteArrayList<>();

    /**
     * The most recently started page that is not stopped yet, or null.
     */
    private Activity currentActivity;

    private UploadTaskManager() {
    }

    public static UploadTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    public synchronized void onActivityStopped(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
