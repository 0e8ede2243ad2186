/*
 * refresh() rebuilds a static list from the folder and getTempVideos() returns that same list, so
 * it stays empty until refresh runs and a held reference changes on later refreshes.
 */
package com.evvilia.activity.service;

import com.evvilia.activity.entity.pai.TempVideoEntity;
import com.wangjing.utilslibrary.LoginStateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The videos kept on the device (mp4 files in the app's temp_video folder), newest first. */
public final class TempVideoService {
    private static final List<TempVideoEntity> videos = new ArrayList<>();

    private TempVideoService() {
    }

    /** Reads the folder again. */
    public static void refresh() {
        videos.clear();
        File[] files = new File(LoginStateUtil.getContext().getFilesDir(), "temp_video").listFiles((dir, name) -> name.endsWith(".mp4"));
        // listFiles gives null when the folder is missing or unreadable; the list then stays
        // empty.
        if (files == null) {
            return;
        }
        // Comparing b to a sorts by modification time, newest first.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            videos.add(new TempVideoEntity(file.getPath()));
        }
    }

    public static List<TempVideoEntity> getTempVideos() {
        return videos;
    }
}
