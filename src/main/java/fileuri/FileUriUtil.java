/*
 * Builds a file-scheme Uri from a path; the context is not used.
 */
package fileuri;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Uris for local files.
 */
public final class FileUriUtil {

    private FileUriUtil() {
    }

    public static Uri fromPath(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
