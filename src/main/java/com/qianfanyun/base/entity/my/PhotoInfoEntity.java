package com.qianfanyun.base.entity.my;

import java.io.Serializable;

/**
 * One photo of a user's dating album or album: its urls (url a thumbnail, big_url the full
 * picture, video_url for a video), size, and how it may be shown to the viewer (maskStatus: 1
 * blurred, 2 blurred until the viewer completes their profile, 3 clear). An entry with no url is
 * a placeholder for a photo the viewer may not see.
 */
public class PhotoInfoEntity implements Serializable {
    private String url;
    private String big_url;
    private String video_url;
    private int width;
    private int height;
    private int maskStatus;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMaskStatus() {
        return maskStatus;
    }

    public void setMaskStatus(int maskStatus) {
        this.maskStatus = maskStatus;
    }
}
