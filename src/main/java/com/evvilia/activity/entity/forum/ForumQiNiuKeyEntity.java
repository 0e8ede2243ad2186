package com.evvilia.activity.entity.forum;

/**
 * A picture or video (type 1) of a reply: its file or uploaded address (url; "add" marks the add
 * tile), size, and the editor item it belongs to (position).
 */
public class ForumQiNiuKeyEntity {

    public String url;
    public int width;
    public int height;
    public int type;
    public int position;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
