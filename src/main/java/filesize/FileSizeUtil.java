/*
 * Turns a byte count into short text with one decimal, dividing by 1024 per step and stopping at
 * gigabytes.
 */
package filesize;

import java.util.Locale;

/**
 * File sizes as text: "512B", "1.5K", "2.3M", "1.1G".
 */
public final class FileSizeUtil {

    private FileSizeUtil() {
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"K", "M", "G"};
        double size = bytes / 1024.0;
        int unit = 0;
        // 3221225472 bytes gives 3145728.0 K, then 3072.0 M, then 3.0G; the unit cap keeps larger
        // sizes in G.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}
