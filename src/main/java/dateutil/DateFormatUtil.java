package dateutil;

import java.util.Locale;

/**
 * Time helpers for chat rows.
 */
public final class DateFormatUtil {

    /**
     * Messages closer than this (5 minutes) share one timestamp.
     */
    public static final long INTERVAL_MILLIS = 5 * 60 * 1000L;

    private DateFormatUtil() {
    }

    /**
     * Seconds as "mm:ss", e.g. 75 gives "01:15".
     */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static boolean isWithinSameInterval(long time, long otherTime) {
        return Math.abs(time - otherTime) < INTERVAL_MILLIS;
    }

    /**
     * A time in milliseconds in the pattern (SimpleDateFormat), e.g. "yyyy-MM-dd".
     */
    public static String formatTimestamp(Long millis, String pattern) {
        return new java.text.SimpleDateFormat(pattern, Locale.getDefault()).format(new java.util.Date(millis));
    }
}
