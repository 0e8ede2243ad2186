package com.evvilia.activity.net;

import android.content.Context;

import com.wangjing.utilslibrary.LoginStateUtil;

/**
 * The app's folders.
 */
public class AppPath {

    /**
     * Scratch files of an editor (compressed videos), removed when it closes.
     */
    public static final String TEMP_DIR = tempDir();

    private static String tempDir() {
        Context context = LoginStateUtil.getContext();
        return (context == null ? System.getProperty("java.io.tmpdir") : context.getCacheDir().getPath()) + "/temp/";
    }
}
