package com.evvilia.activity.entity.photo;

/** A picked image: its file path and whether it is chosen. */
public class SelectImageEntity {
    public String path;
    public boolean choose;

    public String getPath() {
        return path;
    }

    public boolean isChoose() {
        return choose;
    }
}
