package task;

import upload.UploadTask;

/**
 * Posted on the app bus when a forum post's upload task has published it (the post pages tell their
 * page's publish callback).
 */
public class TaskAddedEvent {

    private final UploadTask task;

    public TaskAddedEvent(UploadTask task) {
        this.task = task;
    }

    public UploadTask getTask() {
        return task;
    }

    /**
     * For a forum post the task published: the new post's tid, its forum and title.
     */
    private int tid;
    private int fid;
    private String title;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
