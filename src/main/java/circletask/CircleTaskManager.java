package circletask;

import com.evvilia.activity.wedgit.previewredpacket.CircleTaskProgress;

import taskcenter.TaskCenterManager;

/**
 * Shows the reading task's progress on a post page's ring.
 */
public class CircleTaskManager {

    private static final CircleTaskManager INSTANCE = new CircleTaskManager();

    public static CircleTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Updates the ring of the page tid when the task counts for that page.
     */
    public void updateProgress(CircleTaskProgress view, String tid) {
        TaskCenterManager manager = TaskCenterManager.getInstance();
        if (view != null && tid != null && tid.equals(manager.pageId)) {
            view.setProgress(manager.getProgress());
        }
    }
}
