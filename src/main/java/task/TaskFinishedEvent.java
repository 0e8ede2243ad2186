package task;

import upload.UploadTask;

/**
 * Posted on the app bus when an upload task has finished.
 */
public class TaskFinishedEvent {

    private final UploadTask task;

    public TaskFinishedEvent(UploadTask task) {
        this.task = task;
    }

    public UploadTask getTask() {
        return task;
    }

    /**
     * For a local-circle (pai) post the task published: the new post's id.
     */
    private int sid;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
