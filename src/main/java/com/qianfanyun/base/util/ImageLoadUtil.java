package com.qianfanyun.base.util;

import android.widget.ImageView;

import com.evvilia.activity.R;

import image.ImageLoader;
import image.ImageOptions;

/**
 * Shortcuts for the app's usual image loads, through ImageLoader.
 */
public final class ImageLoadUtil {

    public static final ImageLoadUtil INSTANCE = new ImageLoadUtil();

    private ImageLoadUtil() {
    }

    /**
     * Shows a user's avatar, with the default avatar while it loads or when there is none.
     */
    public void loadAvatar(ImageView view, String url) {
        ImageLoader.INSTANCE.load(view, url, ImageOptions.Companion.builder()
                .placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build());
    }
}
