package com.wangjing.utilslibrary;

import android.content.res.Resources;

/**
 * Reads the app's build flags, which are kept as resources (most as strings, e.g. debug is the
 * string "true" or "false"), through the context LoginStateUtil holds.
 */
public class FeatureFlagUtil {

    public static String getString(int resId) {
        return LoginStateUtil.getContext().getString(resId);
    }

    /**
     * A bool resource is read as it is; any other resource is read as text, true only for "true"
     * (case ignored).
     */
    public static boolean getBoolean(int resId) {
        Resources resources = LoginStateUtil.getContext().getResources();
        if ("bool".equals(resources.getResourceTypeName(resId))) {
            return resources.getBoolean(resId);
        }
        return Boolean.parseBoolean(resources.getString(resId).trim());
    }
}
