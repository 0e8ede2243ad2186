package com.qianfanyun.base.util;

import android.widget.ImageView;

/** Shows users' avatars, with the default avatar until (or instead of) the image. */
public final class AvatarLoader {
    public static final AvatarLoader INSTANCE = new AvatarLoader();

    private AvatarLoader() {
    }

    public void load(ImageView view, String url) {
        ImageLoadUtil.INSTANCE.loadAvatar(view, url);
    }
}
