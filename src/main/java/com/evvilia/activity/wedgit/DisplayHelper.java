/*
 * Reads the application context's display metrics to report screen size, density and dpi, and
 * converts between dp and pixels with rounding. One lazily created instance holds the application
 * context rather than the caller's context.
 */
package com.evvilia.activity.wedgit;

import android.content.Context;

/**
 * 屏幕相关信息工具类
 */
public class DisplayHelper {
    public static DisplayHelper instance;
    public Context appContext;

    public DisplayHelper(Context context) {
        appContext = context.getApplicationContext();
    }

    public static DisplayHelper getInstance(Context context) {
        if (instance == null) {
            instance =  new DisplayHelper(context);
        }
        return instance;
    }
    // dp转px
    public int dpToPx(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 3.0 gives
        // 30.5, which becomes 30.
        return (int) ((dp * getDensity(appContext)) + 0.5);
    }
    public int dpToPxInt(int dp) {
        return (int) ((dp * getDensity(appContext)) + 0.5);
    }

    // 根据屏幕宽度进行等比例缩放
    public int scaleToScreenWidth(int origin) {
        // Scales against a 480 px reference width using integer division: 100 on a 1080 px wide
        // screen gives 100 * 1080 / 480 = 225.
        return origin * getScreenWidth() / 480;
    }

    public float getDensity(Context context) {
       return context.getResources().getDisplayMetrics().density;
    }

    public int getScreenWidthPercent() {
      // A screen 1080 px wide gives 108000 / 480 = 225, that is, 225 percent of the 480 px
      // reference width.
      return (getScreenWidth() * 100) / 480;

    }

    public int getDensityDpi() {
        return appContext.getResources().getDisplayMetrics().densityDpi;
    }

    public int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;

    }

    public int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;

    }

    public float getXDpi() {
        return appContext.getResources().getDisplayMetrics().xdpi;
    }

    public float getYDpi() {
        return appContext.getResources().getDisplayMetrics().ydpi;
    }

    public int pxToDp(float px) {
        final float scale = getDensity(appContext);
        // Adding 0.5 rounds to nearest. Example: 28 px at density 2.75 is about 10.18 + 0.5, giving 10.
        return (int) ((px / scale) + 0.5);
    }

    public int pxToDpInt(int px) {
        final float scale = getDensity(appContext);
        return (int) ((px / scale) + 0.5);
    }

}
