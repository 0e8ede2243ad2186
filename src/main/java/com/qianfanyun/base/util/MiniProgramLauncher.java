package com.qianfanyun.base.util;

import com.wangjing.utilslibrary.LogUtil;

/**
 * Opens a WeChat mini program (its id pid, at page path). WeChat's open SDK is not here, so the
 * request is kept as the last one asked for and logged.
 */
public class MiniProgramLauncher {

    public static String lastPid;
    public static String lastPath;

    public static void launch(String pid, String path) {
        lastPid = pid;
        lastPath = path;
        LogUtil.d("MiniProgramLauncher", "launch " + pid + " " + path);
    }
}
