package imageviewer;

import android.app.Dialog;

/**
 * The picture viewer a page opened; close() shuts it.
 */
public class ImageViewerManager {

    private static final ImageViewerManager INSTANCE = new ImageViewerManager();

    /**
     * The open viewer, set by the viewer while it is shown.
     */
    public Dialog viewer;

    public static ImageViewerManager getInstance() {
        return INSTANCE;
    }

    public void close() {
        if (viewer != null && viewer.isShowing()) {
            viewer.dismiss();
        }
        viewer = null;
    }
}
