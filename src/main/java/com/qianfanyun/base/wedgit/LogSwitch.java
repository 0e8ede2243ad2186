package com.qianfanyun.base.wedgit;

import com.evvilia.activity.R;
import com.tencent.mmkv.MMKV;
import com.wangjing.utilslibrary.FeatureFlagUtil;

/**
 * The log switch: on in debug builds (the debug flag), or when turned on at run time (MMKV key
 * "log_switch").
 */
public class LogSwitch {

    public static final String KEY = "log_switch";

    public static boolean isEnabled() {
        return FeatureFlagUtil.getBoolean(R.string.debug) || MMKV.defaultMMKV().decodeBool(KEY, false);
    }
}
