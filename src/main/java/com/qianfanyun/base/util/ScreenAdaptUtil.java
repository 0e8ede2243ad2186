package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation by width: when the manifest gives the design width (meta-data
 * "design_width_in_dp"), the activity's density is set so the screen is that many dp wide; text
 * keeps the user's font scale. Without the meta-data nothing changes.
 */
public class ScreenAdaptUtil {

    public static final String META_DESIGN_WIDTH = "design_width_in_dp";

    public static void adapt(Activity activity) {
        int designWidth = getDesignWidth(activity);
        if (designWidth <= 0) {
            return;
        }
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float fontScale = appMetrics.scaledDensity / appMetrics.density;
        float density = (float) appMetrics.widthPixels / designWidth;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int getDesignWidth(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? 0 : meta.getInt(META_DESIGN_WIDTH, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
