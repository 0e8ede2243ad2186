package com.evvilia.activity.net.url;

import com.evvilia.activity.base.retrofit.HostManager;

/**
 * The full address of an image served by the site's host.
 */
public class ImageUrlBuilder {

    public static String build(String path) {
        return HostManager.HOST.endsWith("/") ? HostManager.HOST + path : HostManager.HOST + "/" + path;
    }
}
