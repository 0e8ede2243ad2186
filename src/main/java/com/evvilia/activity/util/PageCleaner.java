package com.evvilia.activity.util;

import com.wangjing.utilslibrary.LoginStateUtil;

import java.io.File;

/**
 * The folder where post pages keep files only while open (posters and screenshots made to share);
 * clear() empties it when a post page closes.
 */
public class PageCleaner {

    private static final PageCleaner INSTANCE = new PageCleaner();

    public static PageCleaner getInstance() {
        return INSTANCE;
    }

    public File getTempDir() {
        File dir = new File(LoginStateUtil.getContext().getCacheDir(), "page_temp");
        dir.mkdirs();
        return dir;
    }

    public void clear() {
        File[] files = getTempDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
