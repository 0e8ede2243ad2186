package upload;

import com.evvilia.activity.MyApplication;

import java.util.ArrayList;
import java.util.List;

import task.TaskRemovedEvent;

/**
 * A post being published in the background with its files, one FileUploadTask each. Its progress
 * counts 1 per file: the total is the number of files, the current value the sum of their
 * progress.
 */
public abstract class UploadTask {

    public static final int STATE_WAITING = 0;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_FINISHED = 3;
    public static final int STATE_CANCELLED = 4;

    public int taskState = STATE_WAITING;
    public final List<FileUploadTask> fileUploadTasks = new ArrayList<>();

    public int getTaskState() {
        return taskState;
    }

    public List<FileUploadTask> getFileUploadTasks() {
        return fileUploadTasks;
    }

    public double getTotalProgress() {
        return fileUploadTasks.size();
    }

    public double getCurrentProgress() {
        double current = 0;
        for (FileUploadTask fileUploadTask : fileUploadTasks) {
            current += fileUploadTask.progress;
        }
        return current;
    }

    /**
     * Gives the task up: it is marked cancelled, leaves UploadTaskManager and TaskRemovedEvent is
     * posted.
     */
    public void cancel() {
        taskState = STATE_CANCELLED;
        UploadTaskManager.getInstance().taskList.remove(this);
        MyApplication.getBus().post(new TaskRemovedEvent(this));
    }
}
