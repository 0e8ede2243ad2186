package com.evvilia.activity.util;

/**
 * The app's own start-up step, run by MyApplication.onCreate once the database is ready. It records
 * that the start-up has run, so a second call does nothing.
 */
public class AppInitUtil {

    private static boolean initialized;

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
