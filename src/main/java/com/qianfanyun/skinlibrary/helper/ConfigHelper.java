package com.qianfanyun.skinlibrary.helper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.evvilia.activity.R;

import config.AppConfig;

/**
 * The skin's colours.
 */
public class ConfigHelper {

    public static int getColorMainInt(Context context) {
        return ContextCompat.getColor(context, R.color.qf_skin_color_main);
    }

    /**
     * The name of the site's local circle (its pai section).
     */
    public static String getPaiName(Context context) {
        return AppConfig.PAI_NAME;
    }
}
