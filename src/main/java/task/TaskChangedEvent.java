package task;

import upload.UploadTask;

/**
 * Posted on the app bus when a forum post's upload task has failed (state STATE_FAILED).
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
