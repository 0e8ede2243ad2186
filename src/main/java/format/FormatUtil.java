package format;

import filesize.FileSizeUtil;

/**
 * Text formats for the photo screens.
 */
public final class FormatUtil {

    private FormatUtil() {
    }

    public static String fileSize(long bytes) {
        return FileSizeUtil.formatSize(bytes);
    }
}
