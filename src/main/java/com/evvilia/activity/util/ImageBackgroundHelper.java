package com.evvilia.activity.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import image.ImageLoader;

/**
 * The login pages' background image.
 */
public class ImageBackgroundHelper {

    /**
     * Loads the background the config names (base_setting.login.background) into view; without one
     * the layout's own stays.
     */
    public static void loadBackground(ImageView view) {
        Login login = ConfigHelper.getLoginConfig(view.getContext());
        if (login != null && !TextUtils.isEmpty(login.getBackground())) {
            ImageLoader.INSTANCE.loadImage(view, login.getBackground());
        }
    }
}
