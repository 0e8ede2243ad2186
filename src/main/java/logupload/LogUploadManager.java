package logupload;

import android.app.Application;
import android.util.Log;

import com.evvilia.activity.util.log.LogManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import api.UploadLogApi;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;
import okio.BufferedSource;
import okio.Okio;

/**
 * Sends the app's log files (LogManager's) to the server when the server asks for them (the "uploadlog" IM
 * command), through UploadLogApi, and drops the files the server took.
 */
public final class LogUploadManager {

    private static final LogUploadManager INSTANCE = new LogUploadManager();

    private Application application;

    private LogUploadManager() {
    }

    public static LogUploadManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * Sends every log file in one upload (file name: its text) and deletes them once the server took them
     * (code 0); force is true when the server asked, as every upload here is.
     */
    public void upload(boolean force) {
        final File[] files = LogManager.dir(application).listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        Map<String, String> parts = new HashMap<>();
        for (File file : files) {
            try (BufferedSource in = Okio.buffer(Okio.source(file))) {
                parts.put(file.getName(), in.readUtf8());
            } catch (IOException e) {
                Log.e("LogUploadManager", "log file not read", e);
                return;
            }
        }
        ApiClient.getInstance().create(UploadLogApi.class).uploadLog("log/upload", parts)
                .subscribeOn(Schedulers.io())
                .subscribe(answer -> {
                    if (answer.code == 0) {
                        for (File file : files) {
                            file.delete();
                        }
                    }
                }, e -> Log.e("LogUploadManager", "log upload failed", e));
    }
}
