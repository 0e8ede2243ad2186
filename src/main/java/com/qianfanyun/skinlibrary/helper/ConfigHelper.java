package com.qianfanyun.skinlibrary.helper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.evvilia.activity.R;

import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Base_setting;
import com.qianfanyun.skinlibrary.bean.config.Login;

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

    /**
     * The name anonymous posts show.
     */
    public static String getAnonymous(Context context) {
        return context.getString(R.string.anonymous_name);
    }

    /**
     * The login pages' config, or null when the config has none.
     */
    public static Login getLoginConfig(Context context) {
        Base_setting base = ConfigProvider.getInstance(context).getConfig().getBase_setting();
        return base == null ? null : base.getLogin();
    }

    /**
     * The login pages' style: "1" plain white pages, "2" (the default) pages over a background image.
     */
    public static String getLoginStyle(Context context) {
        Login login = getLoginConfig(context);
        return login == null || login.getStyle() == null ? "2" : login.getStyle();
    }

    /**
     * Whether the login pages have a white status bar (style "1").
     */
    public static boolean isLoginStatusWhite(Context context) {
        return "1".equals(getLoginStyle(context));
    }
}
