package imageviewer;

import java.io.File;

/** Told when an image view has shown its image file (file, and the address it came from). */
public interface FileReadyListener {
    void onFileReady(File file, String url);
}
