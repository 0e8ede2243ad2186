package com.qianfanyun.base.business.photo;

/**
 * Camera settings shared by the pickers.
 */
public class CameraConfig {

    /**
     * Where the camera is used: the photo feed (pai) or a forum post.
     */
    public enum CAMERA_USE_MODE {
        PAI, FORUM
    }

    /**
     * A video filter's name to show: its file name without the extension ("candy.png" gives
     * "candy").
     */
    public static String getFilterName(String filterName) {
        return filterName == null ? "" : filterName.replaceFirst("\\.[^.]*$", "");
    }
}
