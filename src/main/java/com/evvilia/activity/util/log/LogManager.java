package com.evvilia.activity.util.log;

import android.content.Context;
import android.util.Log;

import com.wangjing.utilslibrary.LoginStateUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's event log (IM connection events, request failures, ...): each entry is a content and a
 * short title, written to the Android log under the tag "LogManager" and added to the day's log file
 * in dir() (yyyy-MM-dd.log), which LogUploadManager sends when the server asks.
 */
public class LogManager {

    public static final LogManager INSTANCE = new LogManager();

    private static final String TAG = "LogManager";

    private LogManager() {
    }

    /** The folder of the app's log files. */
    public static File dir(Context context) {
        return new File(context.getFilesDir(), "log");
    }

    /**
     * Writes one entry: the title on the first line, the content below it.
     */
    public synchronized void log(String content, String title) {
        Log.i(TAG, title + "\n" + content);
        Date now = new Date();
        File dir = dir(LoginStateUtil.getContext());
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now) + ".log"), true)) {
            out.write(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(now) + " " + title + "\n" + content + "\n");
        } catch (IOException e) {
            Log.e(TAG, "log file not written", e);
        }
    }
}
