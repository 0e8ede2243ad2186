package task;

import upload.UploadTask;

/**
 * Posted on the app bus when an upload task has made progress or changed state.
 */
public class TaskChangedEvent {

    private final UploadTask task;

    public TaskChangedEvent(UploadTask task) {
        this.task = task;
    }

    public UploadTask getTask() {
        return task;
    }
}
