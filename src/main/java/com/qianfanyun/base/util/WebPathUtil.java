package com.qianfanyun.base.util;

import com.wangjing.utilslibrary.LoginStateUtil;

import java.io.File;

/**
 * Where web pages keep their cached files: "webview" in the app's cache folder.
 */
public class WebPathUtil {

    public static String getPath() {
        File dir = new File(LoginStateUtil.getContext().getCacheDir(), "webview");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
