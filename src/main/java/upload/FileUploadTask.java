package upload;

import com.qianfanyun.base.entity.photo.FileEntity;

/**
 * The upload of one file of an UploadTask: how far it is (0 to 1) and whether it was stopped.
 */
public class FileUploadTask {

    public final FileEntity file;
    public double progress;
    public boolean stopped;

    public FileUploadTask(FileEntity file) {
        this.file = file;
    }

    /**
     * Stops the upload; the file stays where it got to.
     */
    public void stopUpload() {
        stopped = true;
    }
}
