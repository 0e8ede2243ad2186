package logupload;

import android.app.Application;

/**
 * Sends the app's log files to the server when the server asks for them (the "uploadlog" IM
 * command). The upload API is not in the build yet: init and upload only record.
 */
public final class LogUploadManager {

    private static final LogUploadManager INSTANCE = new LogUploadManager();

    private Application application;
    /**
     * Set by upload: a log upload was asked for and has not been sent.
     */
    private volatile boolean uploadRequested;

    private LogUploadManager() {
    }

    public static LogUploadManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * Records that an upload was asked for; force is true when the server asked.
     */
    public void upload(boolean force) {
        uploadRequested = true;
    }
}
