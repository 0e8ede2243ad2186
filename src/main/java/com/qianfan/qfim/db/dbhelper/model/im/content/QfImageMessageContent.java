package com.qianfan.qfim.db.dbhelper.model.im.content;

/**
 * An image message's content: the full image url, its thumbnail (cover), its size in pixels and,
 * for a picture sent from this phone, the local file.
 */
public class QfImageMessageContent {

    private String url;
    private String cover;
    private int width;
    private int height;
    private String local_path;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }
}
