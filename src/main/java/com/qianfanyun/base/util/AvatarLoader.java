package com.qianfanyun.base.util;

import android.widget.ImageView;

import com.evvilia.activity.R;

import image.ImageLoader;
import image.ImageOptions;

/** Shows users' avatars, with the default avatar until (or instead of) the image. */
public final class AvatarLoader {
    public static final AvatarLoader INSTANCE = new AvatarLoader();

    private AvatarLoader() {
    }

    public void load(ImageView view, String url) {
        ImageLoader.INSTANCE.loadImage(view, url, ImageOptions.builder().placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar).build());
    }
}
