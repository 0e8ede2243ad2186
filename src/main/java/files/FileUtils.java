package files;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Deletes file, and everything in it when it is a folder.
     */
    public static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    public static void delete(File file) {
        deleteRecursive(file);
    }

    /**
     * Makes the folder at path (and its parents) if missing.
     */
    public static void createDirectory(String path) {
        new File(path).mkdirs();
    }
}
