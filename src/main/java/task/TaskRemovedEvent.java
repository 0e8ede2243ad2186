package task;

import upload.UploadTask;

/**
 * Posted on the app bus when an upload task has been cancelled and removed from UploadTaskManager.
 */
public class TaskRemovedEvent {

    private final UploadTask task;

    public TaskRemovedEvent(UploadTask task) {
        this.task = task;
    }

    public UploadTask getTask() {
        return task;
    }
}
