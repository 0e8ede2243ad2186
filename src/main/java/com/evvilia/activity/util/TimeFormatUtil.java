/*
 * Compares the year and day of year of the date with now on the default calendar to pick a
 * pattern, then formats with a new Locale.CHINA formatter on each call.
 */
package com.evvilia.activity.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Chat timestamps: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else
 * "yyyy-MM-dd HH:mm".
 */
public final class TimeFormatUtil {

    private TimeFormatUtil() {
    }

    public static String formatTime(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // The year is checked first, so 31 Dec seen on 1 Jan takes this branch, not "yesterday".
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
